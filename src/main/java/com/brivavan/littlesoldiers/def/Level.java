/*
 * Loads level definitions from Level.bin in the same header-then-rows layout as the other table
 * loaders, one LevelBean per row. Spawn and target points come from Paths.paths at the same row
 * index, so that table needs at least as many rows as the file, each with four paths.
 */
package com.brivavan.littlesoldiers.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Level {

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static LevelBean[] datas;
	public static int[] types;

	public static void load() {
		String path = Sys.defRoot + "Level.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len;
			len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen;
			dataLen = din.readInt();
			datas = new LevelBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				LevelBean row = new LevelBean();
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.money = din.readInt();
				row.waves = din.readInt();
				row.mapName = din.readUTF();
				row.bornX = new int[4];
				row.bornY = new int[4];
				row.targetX = new int[4];
				row.targetY = new int[4];
				// stored coordinates are read but replaced by the path endpoints
				for (int j = 0; j < 4; j++) {
					row.bornX[j] = din.readInt();
					row.bornY[j] = din.readInt();
					row.bornX[j] = Paths.paths[i][j][0];
					row.bornY[j] = Paths.paths[i][j][1];
				}

				for (int j = 0; j < 4; j++) {
					row.targetX[j] = din.readInt();
					row.targetY[j] = din.readInt();
					// Targets are the last two values of each path, for example indexes 8 and 9 of
					// a ten-value path; the file values are still read so the stream stays in
					// step.
					row.targetX[j] = Paths.paths[i][j][Paths.paths[i][j].length - 2];
					row.targetY[j] = Paths.paths[i][j][Paths.paths[i][j].length - 1];
				}
				row.flyType = din.readInt();
				row.lives = din.readInt();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public static class LevelBean {
		public String name;
		public String descript;
		public int money;
		public int waves;
		public String mapName;
		public int[] bornX;
		public int[] bornY;
		public int[] targetX;
		public int[] targetY;

		public int flyType;
		public int lives;
	}

}
