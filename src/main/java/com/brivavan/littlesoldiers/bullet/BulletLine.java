/*
 * Pools laser beams that show for one animation run from a start point to an end point. newObject
 * hands out a free slot from a shared static array, creating or reusing a beam and doubling the
 * array when every slot is busy. set resets the beam and precomputes its per-step offset, length
 * and angle. logic plays the animation, picks a fresh jitter step each frame and retires the beam
 * when the animation ends. paint draws it with additive blending, and releasePool drops every
 * pooled beam.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.util.Vector;

public class BulletLine extends BaseBullet {

	private float distance;
	private int reflectRange = 120;
	private int reflectTime;
	public float tox;
	public float toy;

	/**
	 * Shared by all beams: a null slot has never been filled since the last releasePool, and a
	 * filled slot is reused once isInUse turns false.
	 */
	private static BulletLine[] nodes = new BulletLine[32];
	private static int currIndex;
	private boolean inUse;
	private BaseEnemy target;
	private Vector<BaseEnemy> targeted;

	/**
	 * A tenth of the start-to-end vector: a beam from (0,0) to (100,50) gets dx=10, dy=5, so a
	 * jitter step of 3 shifts its drawn origin to (30,15).
	 */
	private float dx, dy;// the step from start to end
	private Playerr ani;
	private float laserHeight, laserSize;
	private int ran;
	private float angle;

	public BulletLine(PMap map, float x, float y, float tox, float toy, int reflectTime, int pwoer, BaseEnemy target) {
		targeted = new Vector<BaseEnemy>();
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(map, x, y, tox, toy, reflectTime, pwoer, target);
	}

	private BulletLine set(PMap map, float x, float y, float tox, float toy, int reflectTime, int pwoer,
			BaseEnemy target) {
		dead = false;
		setInUse(true);

		ani.setAction(12, 1);
		// Both halves use int division before being stored: a region 25 high gives laserSize 12.
		laserSize = ani.getCurrFrame().modules[0].textureRegion.getRegionHeight() / 2;
		laserHeight = ani.getCurrFrame().modules[0].textureRegion.getRegionWidth() / 2;

		this.map = map;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.reflectTime = reflectTime;

		this.power = pwoer;

		this.target = target;

		// The list is cleared on each reuse so it holds only this shot's target.
		targeted.clear();
		targeted.add(target);

		dx = (tox - x) / 10;
		dy = (toy - y) / 10;
		// Straight-line length, e.g. (0,0) to (30,40) gives 50.
		distance = (float) Math.sqrt((tox - x) * (tox - x) + (y - toy) * (y - toy));
		// atan2 of start minus end, scaled from radians to degrees: an end point straight to the
		// right gives atan2(0, negative) = 180, so paint rotates by 0.
		angle = MathUtils.atan2((y - toy), (x - tox)) * 57.2957795f;
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// Additive blending for the beam; the default alpha blend is restored straight after so
		// later draws are unaffected.
		g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		TextureRegion img = ani.getCurrFrame().modules[0].textureRegion;
		g.draw(img, x + dx * ran + offx, y + dy * ran + offy - laserSize, 0, laserSize / 2, distance / 2, laserSize, 0.5f, 0.5f, 180 - angle);
		g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void logic() {
		if (dead)
			return;

		// A new random step each frame makes the beam flicker along its own path.
		ran = Tool.getRandom(10);
		ani.playAction();
		// The beam lives exactly one animation run and then frees its pool slot.
		if (ani.isEnd()) {
			dead = true;
			setInUse(false);
		}
	}

	@Override
	public void execute() {
	}

	@Override
	public void clear() {
		// Frees the slot without marking the beam dead.
		inUse = false;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	/**
	 * Takes the first null slot (new beam) or the first idle one (reset via set). When all slots
	 * are busy the array doubles and the call repeats, landing on the first new slot, e.g. index
	 * 32 after growing 32 to 64.
	 */
	public static BulletLine newObject(PMap map, float x, float y, float tox, float toy, int reflectTime, int pwoer,
			BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new BulletLine(map, x, y, tox, toy, reflectTime, pwoer, target);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(map, x, y, tox, toy, reflectTime, pwoer, target);
			}
		}
		int newSize = nodes.length * 2;
		BulletLine[] newNodes = new BulletLine[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y, tox, toy, reflectTime, pwoer, target);
	}

	/**
	 * Leaves the beam without an animation, so it must not be used again.
	 */
	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * After this every slot is null, so the next newObject builds fresh beams.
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
