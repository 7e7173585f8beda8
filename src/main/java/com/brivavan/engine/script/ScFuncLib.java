package com.brivavan.engine.script;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

/**
 * 脚本函数
 */
public class ScFuncLib {
	/**
	 * 震屏
	 *
	 * @param power 最大偏移像素
	 * @param time 持续步数
	 */
	public static void shock(int power, int time) {
		if (SimpleGame.instance != null) {
			SimpleGame.instance.shock(power, time);
		}
	}

	/**
	 * 读地图时放一个地图上的敌人，站在格子(tileX, tileY)中心
	 *
	 * @param id 敌人编号
	 * @param level 等级（保留）
	 */
	public static void loadEnemy(MapManager mm, int id, int level, int tileX, int tileY) {
		Role r = new Role();
		r.id = id;
		r.entity = mm.entity;
		r.map = mm.map;
		r.setLocation(tileX * PMap.tileWH + (PMap.tileWH >> 1), tileY * PMap.tileWH + (PMap.tileWH >> 1));
		r.setMoveStyle(Role.MOVE_PATH);
		mm.map.addRole(r);
	}
}
