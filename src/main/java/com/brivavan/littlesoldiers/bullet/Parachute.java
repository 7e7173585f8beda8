/*
 * Drops a supply box from the sky. After it lands and its animation finishes, a GiftBox enemy is
 * placed on the map at the drop point. set starts the box 500 pixels above its ground point, and
 * each logic tick lowers it. paint draws a dark copy at ground level as a shadow under the falling
 * box. Instances come from a static pool.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.EnemyHandler;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.enemy.GiftBox;

public class Parachute extends BaseBullet {

	public Playerr ani;

	/**
	 * Overwritten with 500 by set, so every drop starts from that height.
	 */
	public int height = 200;

	public Parachute(PMap map, float x, float y) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "GiftBox", true, true);
		set(x, y);
	}

	public Parachute set(float x, float y) {
		this.setInUse(true);
		this.dead = false;
		this.x = x;
		this.y = y;
		height = 500;
		ani.setAction(0, 1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (dead) {
			return;
		}
		g.setColor(0f, 0f, 0f, 0.8f);
		ani.paint(g, this.x + offx, this.y + offy);

		g.setColor(1f, 1f, 1f, 1f);
		// The box is drawn height pixels above its ground point.
		ani.paint(g, this.x + offx, this.y - height + offy);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		// Falls 10 per tick, so from 500 the height first drops below 300 on the 21st tick, and
		// the animation starts advancing from then on.
		height -= 10;
		if (height < 0) {
			height = 0;
		}
		if (height < 300) {
			ani.playAction();
		}

		if (ani.isEnd()) {
			execute();
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		this.dead = true;

		// The slot is freed at once because the GiftBox added below takes over on the map.
		this.setInUse(false);

		GiftBox box = new GiftBox(1, map.mm.entity, map);
		LSDefenseMapManager mm = (LSDefenseMapManager) map.mm;
		EnemyHandler h = mm.handler;
		box.setEntrance(0);
		box.wave = ((LSDefenseMapManager) map.mm).handler.wave;
		// Box HP is 1000 scaled by the level and difficulty percentage, e.g. 150 gives 1500.
		box.initHp(1000 * LevelData.diffHpPercent[mm.level][mm.diff] / 100f);
		box.setLocation(x, y);
		box.setMoveStyle(0);
		mm.map.roleList.add(box);

	}
	
	/**
	 * Same pool scheme as the other bullets: empty slot, idle slot, or double the array and retry.
	 */
	public static Parachute newObject(PMap map, float x, float y) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Parachute(map, x, y);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(x, y);
			}
		}

		int newSize = nodes.length * 2;
		System.out.println("Missile Pool Doble List: " + newSize);

		Parachute newNodes[] = new Parachute[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	private boolean inUse;

	private static int currIndex;

	private static Parachute[] nodes = new Parachute[32];

	private void release() {
		ani.clear();
		ani = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

}
