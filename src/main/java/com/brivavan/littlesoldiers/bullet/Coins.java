/*
 * Pools short "+sum" coin popups that play an animation once and fade out. newObject adds ".bin"
 * to the path and reuses only an idle popup whose animation came from that same path, building one
 * or doubling the static array otherwise. logic marks the popup dead when the animation ends, but
 * its slot is freed only by clear.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class Coins extends BaseBullet {

	public float x, y;
	public Playerr ani;
	private boolean inUsing;
	/**
	 * When true, paint uses additive blending and then restores the default alpha blend.
	 */
	private boolean filterDraw;
	public int sum;

	private static Coins[] nodes = new Coins[32];
	private static int currIndex;

	public Coins(String path, int aniNo, float x, float y, boolean filterDraw, int sum) {
		ani = new Playerr(path, true, true);
		set(aniNo, x, y, filterDraw, sum);
	}

	public Coins set(int aniNo, float x, float y, boolean filterDraw, int sum) {
		this.x = x;
		this.y = y;
		this.sum = sum;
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
		// fades out as the animation advances
		g.setColor(0xf3f786, (12 - ani.currentFrameID) * 0.08f);
		ani.paint(g, x + offx, y + offy);
		g.setFont(Global.fontItalicFree.setTrueTypeSize(16));
		// The text sits at the left edge and vertical center of the current frame's first collide
		// box.
		g.drawString("+" + sum, x + ani.getCurrFrame().collides[0].x + offx,
				y + ani.getCurrFrame().collides[0].centerY() + offy, 6);
		g.setColor(1, 1, 1, 1);
		if (filterDraw)
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		ani.playAction();
		// Dead popups stop painting, but the slot stays taken until clear is called.
		if (ani.isEnd()) {
			dead = true;
			return;
		}
	}

	@Override
	public void clear() {
		inUsing = false;
	}

	public static Coins newObject(String path, int aniNo, float x, float y, boolean filterDraw, int sum) {
		// Normalizes the path so it matches the stored animation path: "coin" becomes "coin.bin".
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Coins(path, aniNo, x, y, filterDraw, sum);
				return nodes[i];
			} else if (!nodes[i].inUsing && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, x, y, filterDraw, sum);
			}
		}
		// Reached when every slot is busy or holds another file's animation.
		int newSize = nodes.length * 2;
		System.out.println("Explo Pool Doble List: " + newSize);
		Coins[] newNodes = new Coins[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(path, aniNo, x, y, filterDraw, sum);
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
