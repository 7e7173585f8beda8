/*
 * Lobs a smoke bomb from (x, y) to (tox, toy), then leaves a smoke cloud there that hurts and
 * slows nearby enemies on every tick. set precomputes the flight as per-tick offset tables, logic
 * moves step through them while paint draws the bomb and its shadow, and on landing a particle
 * system is started and registered with the map manager. Instances come from a static pool through
 * newObject, which reuses an idle bomb of the same level. A bomb stays in use until its smoke
 * particles die.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class SmokeBomb extends BaseBullet {

	/**
	 * Flight length in ticks; the path tables hold frames + 1 entries, indexes 0 to 15, but paint
	 * and logic end the flight at index frames - 1.
	 */
	public static int frames = 15;

	/**
	 * Shared pool, doubled by newObject when no slot is free or reusable.
	 */
	private static SmokeBomb[] nodes = new SmokeBomb[16];
	private static int currIndex = 0;

	private boolean inUse;
	private float bulletPower;
	private int smokeRemain;

	public Playerr ani;
	public CatParticleSystem particle;
	/**
	 * Loaded once by the first constructor and shared by all bombs, one definition per level, so
	 * level must be 0, 1 or 2.
	 */
	public static ParticleSystemDef[] def;

	public float[] xLoc = new float[frames + 1];
	// 抛物线Y坐标
	public float[] yLoc = new float[frames + 1];
	public float[] yShadowLoc = new float[frames + 1];

	public int r;
	private float effect;
	private int step;
	private int level;

	public SmokeBomb(int level, PMap map, float x, float y, float tox, float toy, int r, float effect, int angle,
			int effTime, float power) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		if (def == null) {
			def = new ParticleSystemDef[3];
			for (int i = 0; i < def.length; i++) {
				def[i] = new ParticleSystemDef();
				try {
					def[i].read(CatFileReader.read(Sys.particleRoot + "PSmoke3_" + i + ".par").read());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		particle = def[level].createParticleSystem(false);
		set(level, x, y, tox, toy, r, effect, angle, effTime, power);
	}

	public SmokeBomb set(int level, float x, float y, float tox, float toy, int r, float effect, int angle, int effTime,
			float power) {
		this.inUse = true;
		dead = false;
		step = 0;
		this.level = level;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.r = r;
		this.effect = effect;
		this.angle = angle;
		this.smokeRemain = effTime;
		this.bulletPower = power;
		// Per-tick horizontal step; xLoc[i] is an offset from x, so xLoc[frames] equals tox - x.
		float vx = (tox - x) / frames;

		for (int i = 0; i < xLoc.length; i++) {
			xLoc[i] = vx * i;
		}

		ani.setAction(3, -1);

		float initialVy = -3.0f;
		float gravity = 0.2f;

		for (int i = 0; i < yLoc.length; i++) {
			// Arc offset from y: launch speed -3 and gravity 0.2, tilted by the launch angle
			// converted from degrees to radians; for i = 15 and angle 0 this gives -45 + 22.5 =
			// -22.5.
			yLoc[i] = initialVy * i + i * i * gravity / 2.0f - (float) Math.tan(0.017453292f * angle) * xLoc[i];
		}

		// The shadow moves in a straight line from y toward toy; the bomb is drawn at y + yLoc,
		// not on top of the shadow.
		float vy = (toy - y) / frames;

		for (int i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = vy * i;
		}

		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (step < frames - 1) {

			// The shadow is drawn first in dark translucent colour at ground position, then the
			// colour is reset to opaque white for the bomb at its arc height.
			g.setColor(0.0f, 0, 0, 0.8f);
			ani.paint(g, x + xLoc[step] + offx, y + yShadowLoc[step] + offy);
			g.setColor(1.0f, 1, 1, 1.0f);
			ani.paint(g, x + xLoc[step] + offx, y + yLoc[step] + offy);

		}
	}

	@Override
	public void logic() {

		if (!dead) {
			if (step < frames - 1) {
				step++;
				// Landing tick: the smoke starts at the target with an unbounded life cycle so it
				// lasts until execute shortens it, and its die handler frees this pool slot, so
				// the slot stays busy until the smoke has faded.
				if (step == frames - 1) {
					particle.setLifeCycle(Integer.MAX_VALUE);
					particle.setPosition(tox, toy);
					particle.onUpdate(0.1f);
					LSDefenseMapManager.addParticle(particle);
					particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {

						@Override
						public void handle() {
							// remove particle
							LSDefenseMapManager.removeParticle(particle);
							setInUse(false);
						}
					});
				}
			} else {
				// After landing, smokeRemain counts ticks; execute runs only on the tick it
				// reaches exactly 0, and damage is still dealt on that tick.
				smokeRemain--;
				if (smokeRemain == 0) {
					execute();
				}
				/** 伤害 */
				for (Role p = map.roleList.start; p != null; p = p.next) {
					if (p instanceof BaseEnemy) {
						BaseEnemy e = (BaseEnemy) p;
						// Squared distance from the landing point avoids a square root; an enemy
						// exactly r away is not hit.
						if ((tox - e.x) * (tox - e.x) + (toy - e.y) * (toy - e.y) < r * r) {
							// Enemies of a different walk type are skipped unless this bomb's
							// walkType is 2.
							if (walkType != e.bean.walkType && walkType != 2)
							
								continue;
							e.hurt(bulletPower, false);
							
							// Passes 1 - effect, so an effect of 0.3 gives 0.7.
							e.addBuffSpeed(1.0f - effect, 2);
						}

					}
				}

			}

			if (ani != null)
				ani.playAction();
		}
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	@Override
	public void execute() {
		// Setting dead stops logic, and a life cycle of 1 lets the particles die, which fires the
		// handler set on landing.
		dead = true;
		particle.setLifeCycle(1);
	}

	@Override
	public void clear() {
		inUse = false;
	}

	public static SmokeBomb newObject(int level, PMap pmap, float x, float y, float tox, float toy, int r, float effect,
			int angle, int effTime, float power) {
		// Slots fill from the front, so the first null ends the scan; an idle slot is reused only
		// when its level matches, because its particle system was built from that level's
		// definition.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new SmokeBomb(level, pmap, x, y, tox, toy, r, effect, angle, effTime, power);
				return nodes[i];
			} else if (!nodes[i].inUse && nodes[i].level == level) {
				return nodes[i].set(level, x, y, tox, toy, r, effect, angle, effTime, power);
			}
		}

		int newSize = nodes.length * 2;
		System.out.println("Smoke Pool Doble List: " + newSize);
		SmokeBomb[] newNodes = new SmokeBomb[newSize];
		for (int i = 0; i < nodes.length; i++)
			newNodes[i] = nodes[i];
		nodes = newNodes;

		// After doubling, the first null slot is at the old length, for example slot 16 of 32, so
		// the retry builds the new bomb there.
		return newObject(level, pmap, x, y, tox, toy, r, effect, angle, effTime, power);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Drops every bomb and its animation; the next newObject call constructs fresh instances.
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
