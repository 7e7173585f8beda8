/*
 * Loads the enemy definition table from Enemys.bin into static arrays, read as big-endian
 * DataInputStream values: an int count, that many type bytes, an int row count, then each row's
 * fields in the order assigned below.
 */
package com.brivavan.littlesoldiers.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Enemys {

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static EnemysBean[] datas;
	public static int[] types;

	public static void load() {
		String path = Sys.defRoot + "Enemys.bin";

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
			datas = new EnemysBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				EnemysBean row = new EnemysBean();
				// id is the row index, not a value from the file.
				row.id = i;
				row.name = din.readUTF();
				row.descript = din.readUTF();
				row.anim = din.readUTF();
				row.life = din.readByte();
				row.hp = din.readInt();
				row.shield = din.readInt();
				row.money = din.readInt();
				row.speed = din.readFloat();
				row.walkType = din.readInt();
				row.special = din.readInt();
				row.score = din.readInt();
				row.value = din.readInt();
				row.offsethp = din.readInt();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public static class EnemysBean {
		public int id;
		public String name;
		public String descript;
		public String anim;
		public byte life;
		public int hp;
		public int shield;
		public int money;
		public float speed;
		public int walkType;
		public int special;
		public int score;
		public int value;
		public int offsethp;

	}

}
