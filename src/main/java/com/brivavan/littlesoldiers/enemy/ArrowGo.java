/*
 * An arrow sprite that waits a fixed number of frames, then defers to the base movement while
 * keeping its last five positions and directions for a fading trail. Each step after the delay
 * shifts that history and removes the arrow from the map's role list when it is out of path and
 * not moving. Nothing is drawn before the delay ends or after clear.
 */
package com.brivavan.littlesoldiers.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

public class ArrowGo extends Role {
	private int delayMax = 60;
	private int delay;
	public boolean cleared;
	/**
	 * IDs begin at 999 and rise by one per arrow.
	 */
	public static int lastID = 999;

	/**
	 * Index 4 holds the newest sample, index 0 the oldest.
	 */
	public float[] lastX = new float[5];
	public float[] lastY = new float[5];
	public int[] lastDir = new int[5];

	public ArrowGo(Entity e, PMap m) {
		entity = e;
		map = m;
		id = lastID++;
		speed = 30;
		init();
	}

	@Override
	public void init() {
		anim = new Playerr(Sys.spriteRoot + "ArrowGo", true, true);
		setMoveStyle(0);
		setStateTable(new int[][] { // 4个状态,每行为 {动作索引, 动作循环}
				{ 0, 0 },
						{ 1, 1 },
						{ 2, 2 },
						{ 3, 3 }
				});
	}

	@Override
	protected boolean extraMove(PMap m) {
		if (delay >= delayMax) {
			// Shifting left drops the oldest sample to free index 4.
			for (int i = 1; i < lastX.length; i++) {
				lastX[i - 1] = lastX[i];
				lastY[i - 1] = lastY[i];
				lastDir[i - 1] = lastDir[i];
			}
			lastX[4] = x;
			lastY[4] = y;
			lastDir[4] = getDirect();
			if (!cleared) {
				if (!inPath()) {
					if (moveX == 0 && moveY == 0) {
						m.roleList.remove(this);
						return true;
					}
				}
			} else {
				return super.extraMove(m);
			}
			return super.extraMove(m);
		} else {
			delay++;
			return true;
		}
	}

	@Override
	public void drawBody(Graphics g, float x, float y) {
		if (delay >= delayMax && !cleared) {
			anim.playAction(getDirect(), -1);
			anim.paint(g, this.x + x, this.y + y);

			for (int i = 0; i < lastX.length; i++) {
				// Alpha climbs from 0.15 to 0.75, so older samples draw fainter.
				g.setColor(1, 1, 1, (i + 1) * .15f);
				anim.playAction(lastDir[i], -1);
				anim.paint(g, lastX[i] + x, lastY[i] + y);
			}
			// Restores opaque white so later drawing is not tinted.
			g.setColor(1, 1, 1, 1);
		}
	}

	@Override
	public void clear() {
		// Guard makes repeated calls harmless.
		if (!cleared && anim != null) {
			anim.clear();
			cleared = true;
		}
	}
}
