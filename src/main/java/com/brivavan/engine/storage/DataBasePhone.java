/*
 * Writes and reads the same record format as DataBase, but in libGDX local storage rather than
 * external storage. It keeps its own private path, name and buffer fields and overrides every
 * method to use them, so the subclass copies are used whether the object is held as a DataBase or
 * as a DataBasePhone. A record stored here is found through local storage, not by a DataBase using
 * external storage.
 */
package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataBasePhone extends DataBase {
	private String databasePath;
	private String databaseName;
	private ByteArrayOutputStream bou;
	private DataOutputStream dou;

	/**
	 * Leaves this class's own streams null, and the superclass fields are left unset too, so the
	 * put methods need the two-argument constructor.
	 */
	public DataBasePhone() {}

	/**
	 * Only the subclass's own fields are set here; the implicit superclass constructor leaves the
	 * inherited path, name and streams null.
	 */
	public DataBasePhone(String path, String name) {
		databasePath = path;
		databaseName = name;
		bou = new ByteArrayOutputStream();
		dou = new DataOutputStream(bou);
	}

	/**
	 * Appends to this subclass's buffer only; an IOException is printed and not passed on.
	 */
	@Override
	public void putInt(int i) {
		try {
			dou.writeInt(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putLong(long l) {
		try {
			dou.writeLong(l);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putFloat(float i) {
		try {
			dou.writeFloat(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * putShort(int) keeps the low 16 bits and putByte(int) the low 8, so 300 written as a byte
	 * reads back as 44.
	 */
	@Override
	public void putShort(int i) {
		try {
			dou.writeShort(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putShort(short i) {
		try {
			dou.writeShort(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putChar(char c) {
		try {
			dou.writeChar(c);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putByte(byte i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putByte(short i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putByte(int i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putBool(boolean b) {
		try {
			dou.writeBoolean(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void putUTF(String str) {
		try {
			dou.writeUTF(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean storeRec() {

		try {

			// The folder is created first so that opening the file for writing can succeed.
			if (!Gdx.files.local(databasePath).exists()) {

				Gdx.files.local(databasePath).mkdirs();
			}

			dou.flush();
			bou.flush();

			byte[] b = bou.toByteArray();

			// write(false) truncates, so the local file ends up holding exactly this buffer.
			DataOutputStream dou = new DataOutputStream(Gdx.files.local(databasePath + databaseName).write(false));
			dou.write(b);
			dou.flush();
			dou.close();
			bou.close();
			this.dou.close();

			Gdx.app.debug("cat-engine", "Database store to " + Gdx.files.local(databasePath + databaseName).path() + " successful!");
			return true;
		} catch (Exception e) {
			// Any exception is logged and surfaces only as a false result.
			e.printStackTrace();
			Gdx.app.debug("cat-engine", "Database store to " + Gdx.files.local(databasePath + databaseName).path() + " failed!");
			return false;
		}
	}

	@Override
	public void delete() {
		if (Gdx.files.local(databasePath + databaseName).exists()) {
			Gdx.files.local(databasePath + databaseName).delete();
		}
	}

	@Override
	public byte[] getRec() {
		if (!Gdx.files.local(databasePath).exists()) {
			Gdx.files.local(databasePath).mkdirs();
		}
		byte[] b = null;

		try {
			DataInputStream din = new DataInputStream(Gdx.files.local(databasePath + databaseName).read());
			// The array is sized from available() and filled by readFully; a failure is printed
			// and leaves the result null.
			b = new byte[din.available()];
			din.readFully(b);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	@Override
	public DataInputStream getDataInputStream() {
		byte[] b = this.getRec();

		// Callers must handle null, which means the local file could not be read.
		if (b == null) {
			return null;
		}

		return new DataInputStream(new ByteArrayInputStream(b));
	}

	@Override
	public void mk() {

	}

	@Override
	public boolean exists() {
		return Gdx.files.local(this.databasePath + this.databaseName).exists();
	}

}
