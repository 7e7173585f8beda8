/*
 * Static helpers for scripts. shock forwards to the running game only when one exists. loadEnemy
 * builds a role with the given id, places it at the centre of the given tile, sets path movement
 * and adds it to the manager's current map.
 */
package com.brivavan.engine.script;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

public class ScFuncLib {
	public static void shock(int power, int time) {
		if (SimpleGame.instance != null) {
			SimpleGame.instance.shock(power, time);
		}
	}

	public static void loadEnemy(MapManager mm, int id, int level, int tileX, int tileY) {
		Role r = new Role();
		r.id = id;
		r.entity = mm.entity;
		r.map = mm.map;
		// Centres the role on the tile: tile 3 with tileWH 60 gives 3 * 60 + 30 = 210.
		r.setLocation(tileX * PMap.tileWH + (PMap.tileWH >> 1), tileY * PMap.tileWH + (PMap.tileWH >> 1));
		r.setMoveStyle(Role.MOVE_PATH);
		mm.map.addRole(r);
	}
}
