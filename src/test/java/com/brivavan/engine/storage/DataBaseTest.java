/*
 * Round-trips each kind of value through an external DataBase and a local DataBasePhone, and
 * checks how SaveManager marks slots when a save cannot be written. Only real files and a mocked
 * application are set up.
 */
package com.brivavan.engine.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.Global;

public class DataBaseTest {

	@BeforeClass
	public static void files() {
		Gdx.files = new LwjglFiles();
		Gdx.app = mock(Application.class);
	}

	/**
	 * Separate objects write and read, so values come back through storage; it starts by deleting
	 * any record left over.
	 */
	private static void roundTrip(DataBase written, DataBase read) throws Exception {
		written.delete();
		assertFalse(read.exists());
		assertNull(read.getRec());
		assertNull(read.getDataInputStream());
		written.putInt(75);
		written.putLong(1L << 40);
		written.putFloat(1.5f);
		written.putShort(-3);
		written.putByte(200);
		written.putChar('兵');
		written.putBool(true);
		written.putUTF("小小指挥官");
		written.storeRec();
		assertTrue(read.exists());
		// int 4, long 8, float 4, short 2, byte 1, char 2, boolean 1, then the UTF length 2 and 15
		// bytes for five characters at three bytes each.
		assertEquals(4 + 8 + 4 + 2 + 1 + 2 + 1 + 2 + 15, read.getRec().length);
		DataInputStream din = read.getDataInputStream();
		assertEquals(75, din.readInt());
		assertEquals(1L << 40, din.readLong());
		assertEquals(1.5f, din.readFloat(), 0);
		assertEquals(-3, din.readShort());
		// 200 comes back as the signed byte -56.
		assertEquals((byte) 200, din.readByte());
		assertEquals('兵', din.readChar());
		assertTrue(din.readBoolean());
		assertEquals("小小指挥官", din.readUTF());
		// Nothing follows the last value.
		assertEquals(-1, din.read());
		read.delete();
		assertFalse(read.exists());
		assertNull(read.getRec());
	}

	@Test
	public void externalRecordReadsBackWhole() throws Exception {
		String path = "brivavan/littlesoldier_test/";
		roundTrip(new DataBase(path, "rec"), new DataBase(path, "rec"));
		assertNull(new DataBase(path, "never").getRec());
	}

	@Test
	public void aSaveNotWrittenIsNotMarkedAndAMissingOneLoadsNothing() {
		Global.loadBin();
		SaveManager saves = new SaveManager(null);
		// the slot's file name is taken by a folder
		FileHandle blocked = Gdx.files.external(Global.rmsPath + Global.rmsName + 1);
		blocked.mkdirs();
		saves.saveGame(1);
		blocked.deleteDirectory();
		assertFalse(Global.rmsExists[1]);
		assertEquals("", Global.rmsTime[1]);
		saves.loadGame(1);
		// An ordinary slot is marked; its file is then removed.
		saves.saveGame(2);
		assertTrue(Global.rmsExists[2]);
		Gdx.files.external(Global.rmsPath + Global.rmsName + 2).delete();
	}

	@Test
	public void localRecordReadsBackWhole() throws Exception {
		String path = "target/brivavan/littlesoldier_test/";
		roundTrip(new DataBasePhone(path, "rec"), new DataBasePhone(path, "rec"));
		assertNull(new DataBasePhone(path, "never").getDataInputStream());
		// The local record writes nothing at the same external path.
		assertFalse(Gdx.files.external(path + "rec").exists());
	}
}
