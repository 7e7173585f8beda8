/*
 * Reads wave rows from the given file path, eight fields per row including money, stores them in
 * the static datas and returns that array.
 */
package com.brivavan.littlesoldiers.def;

import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Level0Waves {

	public static LevelWaveBean[] datas;
	public static int[] types;

	public static LevelWaveBean[] load(String path) {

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
			datas = new LevelWaveBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				LevelWaveBean row = new LevelWaveBean();

				row.wave = din.readInt();
				row.enemyId = din.readInt();
				row.sum = din.readInt();
				row.divide = din.readInt();
				row.hpPercent = din.readFloat();
				row.entrance = din.readInt();
				row.delay = din.readInt();
				row.money = din.readInt();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		// On a read failure this returns whatever datas holds, which may be a previous file's rows
		// or a partly filled array.
		return datas;

	}
}
