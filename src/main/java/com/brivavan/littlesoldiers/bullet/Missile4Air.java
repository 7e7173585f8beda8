/*
 * Flies a homing missile at a moving enemy, accelerating each tick, then deals direct damage,
 * spawns a vehicle explosion and plays a sound on arrival. Instances come from a static pool:
 * newObject reuses any instance whose inUse flag is false or grows the array, and set
 * reinitialises it. At graphics level 0 each missile also drives a smoke particle system built
 * from a shared static definition. In that case the pool slot is released only when the particles
 * die, not when the missile hits. The map calls logic each tick and paint to draw it.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Missile4Air extends BaseBullet {

	/**
	 * Straight-line distance from the launch point to the offset aim point, measured once in set;
	 * paint divides by it to get the flight fraction.
	 */
	public float distance;
	/**
	 * Remaining distance to the aim point, refreshed by each logic call.
	 */
	public float currDistance;

	public int r;

	public BaseEnemy target;

	public Playerr ani;

	/**
	 * Shared by every missile; read from PSmoke.par only on the first construction at graphics
	 * level 0, and each instance's particle system is created from it.
	 */
	public static ParticleSystemDef def;
	public CatParticleSystem particle;

	private int hurtId;

	public Missile4Air(PMap map, int level, int r, float x, float y, float speed, int power, BaseEnemy target) {

		this.map = map;

		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		if (Statics.GRAPHICS_LEVEL == 0) {
			if (def == null) {
				def = new ParticleSystemDef();
				try {
					def.read(CatFileReader.read(Sys.particleRoot + "PSmoke.par").read());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			particle = def.createParticleSystem(false);
			particle.setDefaultSecondsElapsed(0.05f);
		}
		set(level, r, x, y, speed, power, target);

	}

	public Missile4Air set(int level, int r, float x, float y, float speed, int power, BaseEnemy target) {
		this.setInUse(true);
		this.dead = false;

		this.r = r;

		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;

		this.hurtId = Tool.getRandom(10);
		
		// The random offset is kept for the whole flight and added to the target's current
		// position each tick, so missiles aimed at the same enemy land at different points around
		// it.
		this.targetOffx=Tool.getRandom(60)-30;
		this.targetOffy=Tool.getRandom(60)-30;

		this.tox = target.x+targetOffx;
		this.toy = target.y+targetOffy;
		this.distance = Tool.getDistanceF(x, y, target.x+targetOffx, target.y+targetOffy);

		ani.setAction(level, -1);

		if (Statics.GRAPHICS_LEVEL == 0) {
			particle.setLifeCycle(Integer.MAX_VALUE);
			particle.setPosition(x, y);
			particle.onUpdate(0.1f);
			LSDefenseMapManager.addParticle(particle);
			// At graphics level 0 this handler is what returns the missile to the pool, because
			// execute only ends the particle life cycle there.
			particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {

				@Override
				public void handle() {
					LSDefenseMapManager.removeParticle(particle);
					Missile4Air.this.setInUse(false);
				}

			});
		}
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// Fraction of the flight already covered. With distance 200 and currDistance 50, percent
		// is 0.75, the shadow drops 75 pixels below the missile and its x scale is 0.5 + 0.25 *
		// 0.5 = 0.625.
		float percent = (distance - currDistance) / distance;
		float offY = 100 * percent;
		g.setColor(0f, 0f, 0f, 0.8f);
		ani.setScale(0.5f + (1 - percent) * 0.5f, 1f);
		ani.paint(g, this.x + offx, this.y + offY + offy);
		ani.setScale(1, 1);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, this.x + offx, this.y + offy);

	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}

		// Speed grows by 10% per tick, for example 4, 4.4, 4.84, and is clamped at 16.
		this.lineSpeed *= 1.1f;
		if (this.lineSpeed > 16) {
			this.lineSpeed = 16;
		}
		currDistance = Tool.getDistanceF(this.x, this.y, target.x+targetOffx, target.y+targetOffy);
		// When the aim point is closer than one step, the missile snaps onto it instead of
		// overshooting, then hits.
		if (currDistance < lineSpeed) {
			this.x = target.x+targetOffx;
			this.y = target.y+targetOffy;
			execute();
		} else {
			float speed[] = calcSpeed(this.x, this.y, target.x+targetOffx, target.y+targetOffy, lineSpeed);
			this.x += speed[0];
			this.y += speed[1];
			getAngle();
			ani.setRotate(-this.angle);
			ani.playAction();
		}

		if (Statics.GRAPHICS_LEVEL == 0) {
			this.particle.setPosition(x, y);
		}

	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		this.dead = true;
		if (Statics.GRAPHICS_LEVEL == 0) {
			// Setting a zero life cycle lets the smoke fade out; the die handler then frees the
			// slot. Without particles the slot is freed right away.
			particle.setLifeCycle(0);
		} else {
			this.setInUse(false);
		}
		target.hurt(power, false);
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
		SoundPlayer.play(Sys.soundRoot + "explo0");

	}

	/**
	 * Takes the first empty slot and constructs there, or the first idle instance and resets it
	 * with set.
	 */
	public static Missile4Air newObject(PMap map, int level, int r, float x, float y, float speed, int power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Missile4Air(map, level, r, x, y, speed, power, target);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, r, x, y, speed, power, target);
			}
		}

		// When every slot is busy, the array doubles and the recursive call lands in the first new
		// null slot.
		int newSize = nodes.length * 2;
		System.out.println("AirMissile Pool Doble List: " + newSize);

		Missile4Air newNodes[] = new Missile4Air[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, level, r, x, y, speed, power, target);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	private boolean inUse;

	private static int currIndex;

	private static Missile4Air[] nodes = new Missile4Air[32];

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Drops every pooled missile and its animation. Any later newObject call rebuilds instances
	 * from scratch.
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

	public float targetOffx;
	public float targetOffy;
}
