/*
 * Loads tower definitions from Tower.bin into static TowerBean rows, using the shared
 * header-then-rows layout. Each per-upgrade stat is a three-entry array, one entry per tower
 * level, read in the field order below.
 */
package com.brivavan.littlesoldiers.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class TurretDef {

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static TowerBean[] datas;
	public static int[] types;

	public static void load() {
		String path = Sys.defRoot + "Tower.bin";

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
			datas = new TowerBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				TowerBean row = new TowerBean();
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.area = din.readByte();
				row.anim = din.readUTF();
				row.bulletType = din.readInt();
				row.buildMoney = din.readInt();
				row.minatt = new int[3];
				row.maxatt = new int[3];
				// Minimum and maximum attack are interleaved per level in the file: min0, max0,
				// min1, max1, min2, max2.
				for (int j = 0; j < row.minatt.length; j++) {
					row.minatt[j] = din.readInt();
					row.maxatt[j] = din.readInt();
				}

				row.minsight = new int[3];
				row.maxsight = new int[3];
				// Sight values follow the same interleaved order.
				for (int j = 0; j < row.minsight.length; j++) {
					row.minsight[j] = din.readInt();
					row.maxsight[j] = din.readInt();
				}

				row.delay = new int[3];
				// From here each stat is stored as three consecutive values before the next stat
				// begins.
				for (int j = 0; j < row.delay.length; j++) {
					row.delay[j] = din.readInt();
				}

				row.money = new int[3];
				for (int j = 0; j < row.money.length; j++) {
					row.money[j] = din.readInt();
				}

				row.slowSum = new int[3];
				for (int j = 0; j < row.slowSum.length; j++) {
					row.slowSum[j] = din.readInt();
				}
				row.slowEff = new float[3];
				// Bounded by slowSum's length, which is also 3.
				for (int j = 0; j < row.slowSum.length; j++) {
					row.slowEff[j] = din.readFloat();
				}

				row.hurtRange = new int[3];
				for (int j = 0; j < row.hurtRange.length; j++) {
					row.hurtRange[j] = din.readInt();
				}

				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {

			// Failures are only printed; datas keeps the rows read so far.
			e.printStackTrace();
		}

	}

	/**
	 * One tower row; its arrays are indexed by upgrade level 0 to 2.
	 */
	public static class TowerBean {
		public String name;
		public String descript;
		public byte area;
		public String anim;
		public int bulletType;
		public int buildMoney;
		public int[] minatt;
		public int[] maxatt;

		public int[] minsight;
		public int[] maxsight;

		public int[] delay;
		public int[] money;

		public int[] slowSum;
		public float[] slowEff;

		public int[] hurtRange;

	}

}
