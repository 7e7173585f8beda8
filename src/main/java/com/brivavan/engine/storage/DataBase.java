/*
 * Buffers a record of primitives and strings in memory, then writes the whole buffer to one file
 * in libGDX external storage when storeRec runs. Reading loads that file back as bytes or as a
 * DataInputStream over them. Values must be read in the same order and types they were put. The
 * file path is databasePath followed directly by databaseName, so the path needs its own trailing
 * separator.
 */
package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataBase {
	private String databasePath;
	private String databaseName;
	private ByteArrayOutputStream bou;
	private DataOutputStream dou;

	/**
	 * Leaves the buffer streams null, so the put methods need an instance from the two-argument
	 * constructor.
	 */
	public DataBase() {}

	public DataBase(String path, String name) {
		this.databasePath = path;
		this.databaseName = name;
		bou = new ByteArrayOutputStream();
		dou = new DataOutputStream(bou);
	}

	/**
	 * Every put only appends to the in-memory buffer; an IOException is printed and swallowed, so
	 * the caller never learns a write failed.
	 */
	public void putInt(int i) {
		try {
			dou.writeInt(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void putLong(long l){
		try {
			dou.writeLong(l);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void putFloat(float i) {
		try {
			dou.writeFloat(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wider arguments keep only their low bits: writeShort keeps 16 and writeByte keeps 8, so
	 * putByte(300) stores 44.
	 */
	public void putShort(int i) {
		try {
			dou.writeShort(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putShort(short i) {
		try {
			dou.writeShort(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putChar(char c) {
		try {
			dou.writeChar(c);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putByte(byte i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putByte(short i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putByte(int i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putBool(boolean b) {
		try {
			dou.writeBoolean(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putUTF(String str) {
		try {
			dou.writeUTF(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean storeRec() {

		try {

			if (!Gdx.files.external(databasePath).exists()) {

				Gdx.files.external(databasePath).mkdirs();
			}

			dou.flush();
			bou.flush();

			byte[] b = bou.toByteArray();

			// write(false) replaces any earlier file contents instead of appending to them.
			DataOutputStream dou = new DataOutputStream(Gdx.files.external(databasePath + databaseName).write(false));
			dou.write(b);
			dou.flush();
			dou.close();
			bou.close();
			this.dou.close();

			Gdx.app.debug("cat-engine","Database Phone store to " + Gdx.files.absolute(databasePath + databaseName).path() + " successful!");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.debug("cat-engine", "Database Phone store to " + Gdx.files.absolute(databasePath + databaseName).path() + " failed!");
			return false;
		}
	}

	public void delete() {
		if (Gdx.files.external(databasePath + databaseName).exists()) {
			Gdx.files.external(databasePath + databaseName).delete();
		}
	}

	public byte[] getRec() {
		if (!Gdx.files.external(databasePath).exists()) {
			Gdx.files.external(databasePath).mkdirs();
		}
		byte[] b = null;

		try {
			DataInputStream din = new DataInputStream(Gdx.files.external(databasePath + databaseName).read());
			// The array is sized from available() and filled by readFully; if opening or reading
			// fails, the exception is printed and null is returned.
			b = new byte[din.available()];
			din.readFully(b);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	public DataInputStream getDataInputStream() {
		byte[] b = this.getRec();

		// A null from getRec passes straight through, so callers must check before reading.
		if (b == null) {
			return null;
		}

		return new DataInputStream(new ByteArrayInputStream(b));
	}

	public void mk() {

	}

	public boolean exists() {
		return Gdx.files.external(this.databasePath + this.databaseName).exists();
	}

}
