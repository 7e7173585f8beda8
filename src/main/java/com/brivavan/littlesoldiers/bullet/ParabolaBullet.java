/*
 * Lobs a cannon shell along a precomputed arc to a fixed ground point, then deals splash damage
 * there. set fills per-step offset tables from the launch point. paint draws a dark shadow moving
 * in a straight line toward the target and the shell above it on the arc. The map calls logic once
 * per tick to advance one step, and the last step triggers execute. Instances come from a static
 * pool, and an instance becomes reusable only once clear is called.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class ParabolaBullet extends BaseBullet {

	public float xLoc[];
	public float yLoc[];
	public float yShadowLoc[];

	public float r;
	public float r2;
	/**
	 * Number of steps in every flight; each offset table has frames + 1 entries, one per step
	 * including the launch point.
	 */
	public static int frames = 16;
	private int step;
	public Playerr ani;

	public ParabolaBullet(int aniNo, PMap map, float x, float y, float tox, float toy, int r, int power, int angle) {
		xLoc = new float[frames + 1];
		yLoc = new float[frames + 1];
		yShadowLoc = new float[frames + 1];
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		this.map = map;
		set(aniNo, x, y, tox, toy, r, power, angle);

	}

	public ParabolaBullet set(int aniNo, float x, float y, float tox, float toy, int r, int power, int angle) {
		this.inUse = true;
		this.dead = false;
		this.step = 0;
		ani.setAction(aniNo, -1);
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.r = r;
		this.r2 = r * r;
		this.power = power;
		this.angle = angle;

		// Horizontal offsets grow linearly, so step 16 reaches tox exactly.
		float mx = (tox - x) / frames;
		for (int i = 0; i < xLoc.length; i++) {
			xLoc[i] = i * mx;
		}

		float initVy = -8f;
		float g = 1f;
		for (int i = 0; i < yLoc.length; i++) {
			// Vertical arc offset: with a zero angle, step 8 gives -64 + 32 = -32 (the peak) and
			// step 16 gives -128 + 128 = 0, back at launch height. A nonzero angle tilts the arc
			// by tan(angle) times the horizontal offset.
			yLoc[i] = i * initVy + i * i * g / 2f - (float) Math.tan(0.017453292f * angle) * xLoc[i];
		}
		// The shadow follows a straight line from launch y to toy, so it lands on the true target
		// point.
		float my = (toy - y) / frames;
		for (int i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = i * my;
		}
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		g.setColor(0f, 0f, 0f, 1f);
		ani.paint(g, this.x + xLoc[step] + offx, this.y + yShadowLoc[step] + offy);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, this.x + xLoc[step] + offx, this.y + yLoc[step] + offy);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		// Step stops at frames, and the following tick detonates, so impact comes on the 17th
		// logic call.
		if (step < frames) {
			step++;
		} else {
			execute();
		}
		ani.playAction();
	}

	@Override
	public void execute() {
		dead = true;
		for (Role role = map.roleList.start; role != null; role = role.next) {
			if (role instanceof BaseEnemy) {
				BaseEnemy enemy = (BaseEnemy) role;
				// Hits enemies strictly inside radius r of the target point, compared squared to
				// avoid a root. Only the inherited walkType matching the enemy's, or walkType 2,
				// qualifies.
				if ((tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y) * (toy - enemy.y) < r2 && (walkType == enemy.bean.walkType || walkType == 2)) {
					enemy.hurt(power, false);
				}
			}

		}
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, tox, toy));
		if (Global.enableSound) {
			SoundPlayer.play(Sys.soundRoot + "cannon_explo1");
		}
	}

	@Override
	public void clear() {
		// Only this frees the pool slot; execute marks the shell dead but leaves it in use.
		this.inUse = false;

	}

	private boolean inUse;

	private static int currIndex;

	private static ParabolaBullet[] nodes = new ParabolaBullet[16];

	/**
	 * Reuses the first empty or idle slot, otherwise doubles the array and retries into the first
	 * new slot.
	 */
	public static ParabolaBullet newObject(PMap map, int aniNo, float x, float y, float tox, float toy, int r, int power, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new ParabolaBullet(aniNo, map, x, y, tox, toy, r, power, angle);
				return nodes[i];
			} else if (!nodes[i].inUse) {
				return nodes[i].set(aniNo, x, y, tox, toy, r, power, angle);
			}
		}

		int newSize = nodes.length * 2;
		System.out.println("ParabolaBullet Pool Doble List: " + newSize);

		ParabolaBullet newNodes[] = new ParabolaBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, aniNo, x, y, tox, toy, r, power, angle);
	}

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
