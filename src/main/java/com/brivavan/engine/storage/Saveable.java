/*
 * Objects that save state to a DataBase and load it from a stream.
 */
package com.brivavan.engine.storage;

import java.io.DataInputStream;
import java.io.IOException;

public interface Saveable {
	public void save(DataBase dataBase);

	public void load(DataInputStream din) throws IOException;
}
