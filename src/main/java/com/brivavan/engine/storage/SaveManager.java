/*
 * Saves and restores a game slot as one record: a timestamp, item values, money, mission states
 * and script constants, followed by whatever each registered Saveable writes. saveGame and
 * loadGame walk the same sequence, so they must change together, and needStore must hold the same
 * objects in the same order at load time as at save time. Each slot number is appended to the
 * record name to form its own file.
 */
package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.beans.Item;
import com.brivavan.engine.beans.Mission;
import com.brivavan.engine.script.bean.Calcable;
import com.brivavan.engine.script.bean.Const;
import com.brivavan.engine.util.CatLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

public class SaveManager {
	public Vector needStore = new Vector();

	public SimpleGame main;

	public SaveManager(SimpleGame main) {
		this.main = main;
	}

	public void saveGame(int which) {
		DataBase dataBase = new DataBase(Global.rmsPath, Global.rmsName + which);
		String date = getDate();
		dataBase.putUTF(date);
		String time = getTime();
		dataBase.putUTF(time);
		// 写入道具
		dataBase.putInt(Global.itemList.length);
		// Items go out as a count and then id/value pairs, so loading can address each item by its
		// id.
		for (int i = 0; i < Global.itemList.length; i++) {
			Item item = Global.itemList[i];
			dataBase.putInt(item.id);
			dataBase.putInt(item.getValue());
		}
		// 写入金币
		dataBase.putInt(Global.money);
		Gdx.app.debug("cat-engine", "put money" + Global.money);
		// 写入任务
		for (int i = 0; i < Global.missions.length; i++) {
			// Mission states are written without a count, so loading reads exactly as many as
			// Global.missions currently holds.
			Mission m = Global.missions[i];
			dataBase.putInt(m.state);
		}
		// 写入脚本
		int size = Global.sconst.size();
		Gdx.app.debug("cat-engine", "saved const = " + size);
		dataBase.putInt(size);
		// Constants are saved as name/value pairs; their enumeration order does not matter because
		// loading keys them by name.
		Enumeration enums = Global.sconst.elements();
		while (enums.hasMoreElements()) {
			Const c = (Const) enums.nextElement();
			dataBase.putUTF(c.name);
			dataBase.putInt(c.getValue());
		}

		// 写入其他
		for (int i = 0; i < needStore.size(); i++) {
			Saveable sub = ((Saveable) needStore.elementAt(i));
			sub.save(dataBase);
		}

		// 写入提交存档
		if (!dataBase.storeRec())
			return;
		// The slot details change only after storeRec succeeds, so a failed save leaves them as
		// they were.
		Global.rmsExists[which] = true;
		Global.rmsDate[which] = date;
		Global.rmsTime[which] = time;
	}

	private String getDate() {
		// The clock is fixed to GMT+8 whatever the device zone is; Calendar.MONTH counts from
		// zero, hence the +1.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		return c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH) + ".";
	}

	private String getTime() {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		int minute = c.get(Calendar.MINUTE);
		String sep = ":";
		// Appends a zero digit for single-digit minutes, so 9:05 becomes "9" + ":0" + "5".
		if (minute < 10)
			sep += 0;
		return c.get(Calendar.HOUR_OF_DAY) + sep + minute;
	}

	public boolean loadGame(int which) {
		DataBase dataBase = new DataBase(Global.rmsPath, Global.rmsName + which);
		DataInputStream din = dataBase.getDataInputStream();
		if (din == null)
			return false;
		try {
			// Settings are reset before reading; if reading fails partway, the fields already read
			// keep their new values and false is returned.
			main.mm.resetSettings();

			din.readUTF();
			din.readUTF();

			// 读取道具
			int size = din.readInt();
			for (int i = 0; i < size; i++) {
				int id = din.readInt();
				// Stored ids index itemList directly, so an id out of range throws an index
				// exception that the IOException handler does not catch.
				Item item = Global.itemList[id];
				item.setValue(din.readInt());
			}
			// 读取金币
			Global.money = din.readInt();
			// 读取任务
			for (int i = 0; i < Global.missions.length; i++) {
				Mission m = Global.missions[i];
				m.state = din.readInt();
			}
			// 读取脚本
			size = din.readInt();
			// Clearing first drops any constant absent from the save instead of keeping its
			// current value.
			Global.sconst.clear();
			for (int i = 0; i < size; i++) {
				String name = din.readUTF();
				int value = din.readInt();
				Calcable c = new Const(name, value);
				Global.sconst.put(name, c);
			}

			// 读取其他
			for (int i = 0; i < needStore.size(); i++) {
				Saveable sub = ((Saveable) needStore.elementAt(i));
				sub.load(din);
			}

			din.close();
			return true;
		} catch (IOException e) {
			CatLog.printError(e);
			return false;
		}
	}
}
