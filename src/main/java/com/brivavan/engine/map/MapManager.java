package com.brivavan.engine.map;

import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.storage.Saveable;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 地图子系统：地图、寻路与主角。
 * 开始一关：initDefaultStart()新建地图，map.loadMap()读入地图并切换为当前子系统，随即init()
 */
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

	/**
	 * 新建map
	 */
	protected abstract void initMap();

	/**
	 * 新建heroes
	 */
	protected void initHero() {
	}

	protected void drawNormal(Graphics g, float offx, float offy) {
	}

	/**
	 * 读入关卡或存档之前回到初始状态：释放旧地图，新建地图与寻路
	 */
	public void initDefaultStart() {
		if (map != null && !map.cleared) {
			map.clear();
		}
		initMap();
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

	/**
	 * 读RPG存档之前重置
	 */
	public void resetSettings() {
		initDefaultStart();
	}

	/**
	 * 地图上所有角色移动一步
	 */
	public void roleMove() {
		Role role = map.roleList.start;
		while (role != null) {
			Role next = role.next;
			role.move(map);
			role = next;
		}
	}

	public Role getMainHero() {
		return heroes[0];
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		drawNormal(g, offx, offy);
	}

	@Override
	public void save(DataBase dataBase) {
	}

	@Override
	public void load(DataInputStream din) throws IOException {
	}
}
