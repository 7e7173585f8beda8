/*
 * Pools homing missiles that speed up each frame and chase a point near a live enemy. set picks a
 * random offset inside the target's frame and, at graphics level 0, starts a smoke trail particle
 * system owned by the missile. logic steers toward the target's current position plus that offset
 * and calls execute on arrival. execute hurts enemies in the blast radius whose walk type matches
 * (or all, when walkType is 2), hurts the target itself, and adds an explosion and sound. At
 * graphics level 0 the slot is freed only when the trail's particles die, otherwise at impact.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Missile extends BaseBullet {

	public int r2;
	private static int currIndex;
	private static Missile[] nodes = new Missile[32];
	private boolean inUse;
	public int missileHeight = 20;
	public Playerr ani;
	/**
	 * Smoke definition shared by all missiles, read once by the first missile built at graphics
	 * level 0.
	 */
	public static ParticleSystemDef def;
	public CatParticleSystem particle;

	public float targetOffx, targetOffy;
	public BaseEnemy target;

	public Missile(PMap map, int level, int r, float x, float y, float speed, int power, BaseEnemy target) {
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

			// Each missile owns one trail system, built once and reused on every pool reuse.
			particle = def.createParticleSystem(false);
			particle.setDefaultSecondsElapsed(1f / 20);
		}

		set(level, r, x, y, speed, power, target);
	}

	public Missile set(int level, int r, float x, float y, float speed, int power, BaseEnemy target) {
		setInUse(true);
		dead = false;
		this.r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;
		try {
			// The aim offset is random within the middle half of the target's current frame: width
			// 40 gives getRandom(20) minus 10.
			Rectangle rect = target.anim.getCurrFrame().getRectangle();
			targetOffx = Tool.getRandom((int) (rect.width / 2f)) - (rect.width / 4f);
			targetOffy = Tool.getRandom((int) (rect.height / 2f)) - (rect.height / 4f);
			if (target.isPlane()) {
				// Planes are aimed 100 less in y than their frame offset.
				targetOffy -= 100;
			}
			tox = target.x + targetOffx;
			toy = target.y + targetOffy;
			ani.setAction(level, -1);

			if (Statics.GRAPHICS_LEVEL == 0) {
				// A huge life cycle keeps the trail emitting until execute sets it to 0.
				particle.setLifeCycle(Integer.MAX_VALUE);
				particle.setPosition(x, y);
				particle.onUpdate(0.1f);
				LSDefenseMapManager.addParticle(particle);
				// the pool slot is freed only once the smoke trail has faded
				particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
					@Override
					public void handle() {
						LSDefenseMapManager.removeParticle(Missile.this.particle);
						Missile.this.setInUse(false);
					}
				});
			}
		} catch (Exception e) {
			setInUse(false);
		}
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		g.setColor(0, 0, 0, 0.8f);
		ani.paint(g, x + offx, y + missileHeight + offy);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// Speed grows 10% per frame up to 16: a missile starting at 4 reaches the cap on its 15th
		// frame.
		lineSpeed *= 1.1f;
		if (lineSpeed > 16) {
			lineSpeed = 16;
		}
		// Distance is taken to the target's current position plus the fixed offset, so the missile
		// follows a moving target.
		int dis = Tool.sqrt((int) ((x - (target.x + targetOffx)) * (x - (target.x + targetOffx)) + (y - (target.y + targetOffy)) * (y - (target.y + targetOffy))));
		if (dis < lineSpeed) {
			x = target.x + targetOffx;
			y = target.y + targetOffy;
			execute();
		} else {
			float[] xy = calcSpeed(x, y, target.x + targetOffx, target.y + targetOffy, lineSpeed);
			x += xy[0];
			y += xy[1];
			// getAngle updates angle, and the sprite is turned by its negation.
			getAngle();
			ani.setRotate(-angle);
			ani.playAction();
		}
		// The trail follows the missile on every frame, including the impact frame.
		if (Statics.GRAPHICS_LEVEL == 0) {
			particle.setPosition(x, y);
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public void execute() {
		dead = true;
		// At graphics level 0 the slot stays taken until the die handler set up in set runs.
		if (Statics.GRAPHICS_LEVEL == 0) {
			particle.setLifeCycle(0);
		} else {
			setInUse(false);
		}
		Role ro = map.roleList.start;
		while (ro != null) {
			if (ro instanceof BaseEnemy) {
				BaseEnemy e = (BaseEnemy) ro;
				// Splash is measured from the missile's own position, strictly inside the radius.
				if ((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) < r2) {
					if (walkType == e.bean.walkType || walkType == 2) {
						e.hurt(power, false);
					}
				}
			}
			ro = ro.next;
		}
		// The target is hurt here regardless of walk type or distance, on top of any splash hit
		// above.
		target.hurt(power, false);
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
		SoundPlayer.play(Sys.soundRoot + "explo0");
	}

	/**
	 * First null slot builds a missile, first idle one is reset, and a full array doubles and the
	 * call repeats.
	 */
	public static Missile newObject(PMap map, int level, int r, float x, float y, float speed, int power,
			BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Missile(map, level, r, x, y, speed, power, target);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, r, x, y, speed, power, target);
			}
		}
		int newSize = nodes.length * 2;
		System.out.println("Missile Pool Doble List: " + newSize);
		Missile[] newNodes = new Missile[newSize];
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

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Drops every missile's animation and empties every slot; the shared smoke definition is kept.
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
