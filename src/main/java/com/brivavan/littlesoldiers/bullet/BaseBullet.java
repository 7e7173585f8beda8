/*
 * Base projectile state (position, target, speed, power, target layer, heading) whose subclasses
 * supply paint, logic and clear, with helpers for a velocity and a heading.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;

public abstract class BaseBullet {
	public PMap map;
	public boolean dead;
	public float x, y;
	public float tox, toy;
	public float lineSpeed;
	public int power;
	// 可打击的目标：0地面，1空中，2都可以
	public int walkType;
	// 度，y向下，顺时针
	public float angle;

	public abstract void paint(Graphics g, float offx, float offy);

	public abstract void logic();

	public abstract void clear();

	// 立即命中（存档前所有子弹都先命中）
	public void execute() {
		dead = true;
	}

	/**
	 * Scales by |dx|+|dy|, not straight-line distance: (0,0) to (3,4) at speed 7 gives {3,4}; zero
	 * distance returns {0,0}.
	 */
	public float[] calcSpeed(float x, float y, float tox, float toy, float linerSpeed) {
		float[] sp = new float[2];
		float xdis = tox - x;
		float ydis = toy - y;
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		if (tdis == 0) {
			return sp;
		}
		sp[0] = xdis / tdis * linerSpeed;
		sp[1] = ydis / tdis * linerSpeed;
		return sp;
	}

	public void getAngle() {
		angle = (float) Math.toDegrees(Math.atan2(toy - y, tox - x));
	}
}
