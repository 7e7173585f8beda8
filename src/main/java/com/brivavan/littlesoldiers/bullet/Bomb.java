/*
 * A falling bomb that drops from its spawn point by a fixed height and then blasts every ground
 * enemy inside a circle. Its instances live in a static pool that grows when full. Callers get
 * bombs through newObject, run logic and paint each tick, and call clear to hand the object back
 * to the pool; releasePool drops every pooled object and its animation. logic and paint share x,
 * y, startY and height, where startY plus height is the landing line: the shadow is drawn there
 * and the fall stops there.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class Bomb extends BaseBullet {
	public Playerr ani;// 子弹动画
	public float height;// 飞行的最大高度
	public float startY;// 起始飞行高度
	private boolean inUsing;
	public float vy;
	public float x;
	public float y;
	/**
	 * Gravity added to vy each tick, so the drop after n ticks is 0.3 times n(n+1)/2; with height
	 * 150 the bomb reaches 148.8 at tick 31 and 158.4 at tick 32, is clamped to the landing line
	 * on tick 32, and explodes on tick 33.
	 */
	public float a = 0.3f;
	private int angleSet;
	public float radius;// 爆炸半径
	public Bomb(String spriteName, PMap map, int level, float x, float y, float height, float lineSpeed,
			float radius, int power) {
		ani = new Playerr(spriteName, true, true);
		set(level, map, x, y, height, lineSpeed, radius,power);
	}

	/**
	 * Resets every per-flight field so a pooled object acts like a new one; startY is taken from
	 * y, so the landing line always lies height below the spawn point, and returning this lets
	 * newObject hand it straight back.
	 */
	public Bomb set(int level, PMap map, float x, float y, float height, float lineSpeed, float radius, int power) {
		this.map = map;
		this.x = x;
		this.y = y;

		this.startY = y;
		this.height = height;
		this.lineSpeed = lineSpeed;
		this.radius = radius;
		this.power = power;
		vy = 0;
		angleSet = 0;
		dead = false;
		inUsing = true;
		ani.setAction(level, 1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (dead) {
			return;
		}
		// Shadow pass: the same frame is drawn in half-transparent black on the landing line, then
		// in full white at the bomb's current height.
		g.setColor(0, 0, 0, 0.5f);
		ani.paint(g, x + offx, startY + height + offy);
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		// The exact float compare works because the clamp below writes startY + height into y, so
		// detonation happens on the tick after the bomb reaches the ground.
		if (y == startY + height) {
			dead = true;
			if (Global.enableSound) {
				SoundPlayer.play(Sys.soundRoot + "bomb_explo");
			}
			Explo explo = Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y);
			LSDefenseMapManager.addExplo(explo);
			
			ScFuncLib.shock(6, 3);
			Role r = map.roleList.start;
			while (r!=null) {
				if (r instanceof BaseEnemy) {
					BaseEnemy e = (BaseEnemy) r;
					// Squared distances avoid a square root; the circle is centred on the landing
					// point and only enemies whose walkType is 0 are hit.
					if ((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) < radius * radius
							&& e.bean.walkType == 0) {
						e.hurt(power, false);
						// Each kill made by this bomb adds to the shared counter, and once it has
						// passed 1000, 10000 or 100000, getAchieve for 21, 22 or 23 is called
						// again on every later kill.
						if(e.hp<=0){
							LSDefenseCover.instance.bomberKilled++;
							if(LSDefenseCover.instance.bomberKilled>=1000){
								LSDefenseMapManager.instance.getAchieve(21);
							}
							if(LSDefenseCover.instance.bomberKilled>=10000){
								LSDefenseMapManager.instance.getAchieve(22);
							}
							if(LSDefenseCover.instance.bomberKilled>=100000){
								LSDefenseMapManager.instance.getAchieve(23);
							}
						}
					}
				}
				r = r.next;
			}
		}
		vy += a;
		y += vy;
		x += lineSpeed;
		angleSet++;
		// angleSet grows by one per tick and is negated, so the sprite keeps turning the same way
		// during the fall.
		ani.setRotate(-angleSet);
		if (y > startY + height) {
			y = startY + height;
		}
		ani.playAction();
	}

	@Override
	public void clear() {
		// Only marks the object as idle for newObject; dead and the animation stay as they are.
		this.inUsing = false;
	}

	// Pool
	private static int currIndex = 0;
	private static Bomb[] nodes = new Bomb[16];

	/**
	 * Reuses an idle bomb only if its animation came from the same path, after the .bin suffix is
	 * added; slots fill in order, so at the first null slot no later slot holds a bomb and a new
	 * one is built there. When all slots are busy the array doubles, e.g. 16 to 32, and the
	 * recursive call lands in slot 16.
	 */
	public static Bomb newObject(String spriteName, PMap map, int level, float x, float y, float height,
			float lineSpeed, float radius, int power) {
		if (!spriteName.endsWith(".bin")) {
			spriteName += ".bin";
		}
		int i = 0;
		for (i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Bomb(spriteName, map, level, x, y, height, lineSpeed, radius, power);
				return nodes[i];
			} else {
				if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(spriteName)) {
					return nodes[i].set(level, map, x, y, height, lineSpeed, radius,power);
				}
			}
		}
		int len = nodes.length * 2;
		System.out.println("Bomb Pool Doble List: " + len);
		Bomb[] b = new Bomb[len];
		for (i = 0; i < nodes.length; i++) {
			b[i] = nodes[i];
		}
		nodes = b;
		return newObject(spriteName, map, level, x, y, height, lineSpeed, radius,power);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Frees every pooled animation and empties each slot, so the next newObject builds fresh
	 * bombs; the array keeps its grown length.
	 */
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
