/*
 * Pools one-shot explosion animations at a point. newObject adds ".bin" to the path and reuses an
 * idle explosion only if its animation came from that same file, building one or doubling the
 * static array otherwise. logic plays the animation and marks it dead at the end, and paint skips
 * dead ones. A slot is freed only through clear.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class Explo extends BaseBullet {

	public float x, y;
	public Playerr ani;
	private boolean inUsing;
	/**
	 * When true, paint draws with additive blending and then restores the default alpha blend.
	 */
	private boolean filterDraw;

	private static Explo[] nodes = new Explo[32];
	private static int currIndex;

	public Explo(String path, int aniNo, float x, float y, boolean filterDraw) {
		ani = new Playerr(path);
		set(aniNo, x, y, filterDraw);
	}

	/**
	 * Reset for reuse; the loaded animation is kept and only its action changes.
	 */
	public Explo set(int aniNo, float x, float y, boolean filterDraw) {
		this.x = x;
		this.y = y;
		dead = false;
		inUsing = true;
		this.filterDraw = filterDraw;
		ani.setAction(aniNo, 1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (dead)
			return;
		if (filterDraw)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		ani.paint(g, x + offx, y + offy);
		if (filterDraw)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// Once the animation ends the explosion is dead but keeps its slot until clear runs.
		ani.playAction();
		if (ani.isEnd()) {
			dead = true;
			return;
		}
	}

	@Override
	public void clear() {
		inUsing = false;
	}

	/**
	 * Same as the five-argument form with additive drawing turned off.
	 */
	public static Explo newObject(String path, int aniNo, float x, float y) {
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Explo(path, aniNo, x, y, false);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, x, y, false);
			}
		}
		int newSize = nodes.length * 2;
		System.out.println("Explo Pool Doble List: " + newSize);
		Explo[] newNodes = new Explo[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(path, aniNo, x, y);
	}

	/**
	 * With all slots busy or holding other files, the array doubles and the search repeats on the
	 * new empty half.
	 */
	public static Explo newObject(String path, int aniNo, float x, float y, boolean filterDraw) {
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Explo(path, aniNo, x, y, filterDraw);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, x, y, filterDraw);
			}
		}
		int newSize = nodes.length * 2;
		System.out.println("Explo Pool Doble List: " + newSize);
		Explo[] newNodes = new Explo[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(path, aniNo, x, y, filterDraw);
	}

	/**
	 * Leaves the explosion without an animation, so it must not be used again.
	 */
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
