/*
 * Defines a map role built from an id, animation, entity and map, whose extraMove ignores its map
 * argument, changes nothing and returns true.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

// 看守地图的主角：不显示，不走动
public class Watcher extends Role {

	public Watcher(int id, Playerr ani, Entity entity, PMap map) {
		this.id = id;
		this.anim = ani;
		this.entity = entity;
		this.map = map;
	}

	@Override
	protected boolean extraMove(PMap map) {
		return true;
	}
}
