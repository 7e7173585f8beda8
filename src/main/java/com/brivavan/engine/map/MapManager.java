/*
 * Abstract map subsystem that owns the current map, the pathfinder built on it and the hero roles.
 * It registers itself on the game when constructed. initDefaultStart clears any live map, has the
 * subclass build a new one in initMap, and then builds a fresh Entity on it. init does this only
 * when no map exists yet, and then runs initHero.
 */
package com.brivavan.engine.map;

import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.Saveable;
import com.brivavan.j2me.lcdui.Graphics;

public abstract class MapManager extends BaseSystem implements Saveable {
	public SimpleGame game;
	public PMap map;
	public Entity entity;
	public Role[] heroes;
	public int heroSum = 1;

	public MapManager(SimpleGame game) {
		this.game = game;
		game.mm = this;
	}

	protected abstract void initMap();

	protected void initHero() {
	}

	protected void drawNormal(Graphics g, float offx, float offy) {
	}

	public void initDefaultStart() {
		// The cleared check keeps a map that was already cleared from being cleared a second time.
		if (map != null && !map.cleared) {
			map.clear();
		}
		initMap();
		// Entity keeps the map it was built with, so it has to be rebuilt after initMap replaces
		// the map.
		entity = new Entity(map);
	}

	@Override
	public void init() {
		if (map == null) {
			initDefaultStart();
		}
		initHero();
	}

	@Override
	public void clear() {
		if (map != null && !map.cleared) {
			map.clear();
		}
	}

	public void resetSettings() {
		initDefaultStart();
	}

	public void roleMove() {
		Role role = map.roleList.start;
		while (role != null) {
			// next is read before move, so a role that removes itself during its move does not
			// break the walk. RoleList.remove leaves the removed role's next unchanged.
			Role next = role.next;
			role.move(map);
			role = next;
		}
	}

	public Role getMainHero() {
		// Requires heroes to be set and to hold at least one entry.
		return heroes[0];
	}
}
