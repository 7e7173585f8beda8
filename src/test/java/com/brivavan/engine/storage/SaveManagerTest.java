package com.brivavan.engine.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.Headless;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.beans.Item;
import com.brivavan.engine.beans.Mission;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.script.bean.Calcable;
import com.brivavan.engine.script.bean.Const;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.junit.Test;

public class SaveManagerTest {
	private int stored = 42;

	@Test
	public void aSlotSavesAndLoadsBack() {
		Headless.init();
		String rmsName = Global.rmsName;
		Global.rmsName = "save_test";
		Global.rmsExists = new boolean[Global.RMS_SUM];
		Global.rmsDate = new String[Global.RMS_SUM];
		Global.rmsTime = new String[Global.RMS_SUM];
		Item sword = new Item();
		sword.setValue(3);
		Mission m = new Mission();
		m.state = 2;
		Global.itemList = new Item[] { sword };
		Global.missions = new Mission[] { m };
		Global.money = 150;
		Global.sconst = new Hashtable<String, Calcable>();
		Global.sconst.put("door", new Const("door", 7));
		SimpleGame game = new SimpleGame();
		MapManager mm = new MapManager(game) {
			protected void initMap() { map = new BlankMap(this); }
		};
		mm.initDefaultStart();
		PMap before = mm.map;
		SaveManager saves = new SaveManager(game);
		saves.needStore.addElement(new Saveable() {
			public void save(DataBase dataBase) { dataBase.putInt(stored); }
			public void load(DataInputStream din) throws IOException { stored = din.readInt(); }
		});
		saves.saveGame(1);
		assertTrue(Global.rmsExists[1]);
		sword.setValue(0);
		m.state = Global.money = stored = 0;
		Global.sconst.clear();
		saves.loadGame(1);
		assertEquals(3, sword.getValue());
		assertEquals(2, m.state);
		assertEquals(150, Global.money);
		assertEquals(7, ((Const) Global.sconst.get("door")).getValue());
		assertEquals(42, stored);
		// loading starts from a fresh map
		assertNotSame(before, mm.map);
		new DataBase(Global.rmsPath, Global.rmsName + 1).delete();
		Global.rmsName = rmsName;
	}
}
