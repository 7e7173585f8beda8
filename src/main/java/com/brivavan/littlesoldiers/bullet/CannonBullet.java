/*
 * Pools cannon shells that fly in a straight line at a fixed speed to a fixed ground point and
 * explode there. newObject reuses an idle shell or builds one, doubling the static array when all
 * are busy. logic steps the shell each frame and calls execute on arrival. execute frees the slot,
 * hurts every enemy within the blast radius whose walk type matches (or all, when walkType is 2),
 * adds an explosion and plays a sound picked by level. paint draws a dark shadow below the shell,
 * lower for higher levels.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class CannonBullet extends BaseBullet {

	/**
	 * Blast radius squared, so hits compare squared distances with no square root.
	 */
	public int r2;
	private static int currIndex;
	private static CannonBullet[] nodes = new CannonBullet[8];
	private boolean inUse;
	public int level;
	/**
	 * Vertical gap between shell and shadow; set sets it per level, and any level other than 0 to
	 * 2 keeps the previous value.
	 */
	public int cannonHeight = 30;
	public Playerr ani;

	public CannonBullet(PMap map, int level, int r, float x, float y, float speed, int power, float tox, float toy,
			int direct) {
		// The map is only set here, so a reused shell keeps the map it was first built with.
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(level, r, x, y, speed, power, tox, toy, direct);
	}

	public CannonBullet set(int level, int r, float x, float y, float speed, int power, float tox, float toy,
			int direct) {
		setInUse(true);
		dead = false;
		this.level = level;
		// For r=60, r2=3600.
		this.r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.tox = tox;
		this.toy = toy;
		this.angle = direct;

		if (level == 0) {
			cannonHeight = 30;
		} else if (level == 1) {
			cannonHeight = 40;
		} else if (level == 2) {
			cannonHeight = 50;
		}

		ani.setAction(4,-1);
		// Sprite turned by the negated direction.
		ani.setRotate(-direct);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// shadow below the shell, then the shell itself
		g.setColor(0, 0, 0, 0.8f);
		// The shadow is the same sprite tinted black at 0.8 alpha and drawn cannonHeight lower;
		// the white reset keeps the shell itself untinted.
		ani.paint(g, x + offx, y + cannonHeight + offy);
		g.setColor(1, 1, 1, 1);

		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		// Integer distance from the truncated squared distance. Once it drops below one step, the
		// shell snaps to the target and explodes instead of overshooting: 5 away at speed 8 snaps.
		int dis = Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy)));
		if (dis < lineSpeed) {
			x = tox;
			y = toy;
			execute();
			return;
		}
		// Otherwise it moves by the step calcSpeed gives for lineSpeed toward the fixed target
		// point.
		float[] xy = calcSpeed(x, y, tox, toy, lineSpeed);
		x += xy[0];
		y += xy[1];
		ani.playAction();
	}

	@Override
	public void clear() {
	}

	@Override
	public void execute() {
		// The slot is freed at impact, so the shell may be handed out again once this call
		// returns.
		dead = true;
		setInUse(false);
		// Walks the map's linked role list from start through next.
		Role ro = map.roleList.start;
		while (ro != null) {
			if (ro instanceof BaseEnemy) {
				BaseEnemy e = (BaseEnemy) ro;
				// Distance is measured from the impact point, strictly inside the radius: with
				// r=60 an enemy 50 away is hit (2500 < 3600), one 60 away is not.
				if ((tox - e.x) * (tox - e.x) + (toy - e.y) * (toy - e.y) < r2) {
					// Hits only enemies with the same walk type, unless walkType is 2, which hits
					// all.
					if (walkType == e.bean.walkType || walkType == 2) {
						e.hurt(power, false);
					}
				}
			}
			ro = ro.next;
		}
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y));
		// Each of levels 0 to 2 has its own sound; other levels play none.
		if(Global.enableSound){
			if(level==0){
				if(Global.enableSound){
					SoundPlayer.play(Sys.soundRoot + "cannon_explo0");
				}
			}else if(level==1){
				if(Global.enableSound){
					SoundPlayer.play(Sys.soundRoot + "cannon_explo1");
				}
			}else if(level==2){
				if(Global.enableSound){
					SoundPlayer.play(Sys.soundRoot + "cannon_explo2");
				}
			}
		}
	}

	/**
	 * Same pool scheme as the other bullets: first null slot builds a shell, first idle one is
	 * reset, and a full array doubles and the call repeats.
	 */
	public static CannonBullet newObject(PMap map, int level, int r, float x, float y, float speed, int power,
			float tox, float toy, int direct) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new CannonBullet(map, level, r, x, y, speed, power, tox, toy, direct);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, r, x, y, speed, power, tox, toy, direct);
			}
		}
		int newSize = nodes.length * 2;
		System.out.println("CannonBullet Pool Doble List: " + newSize);
		CannonBullet[] newNodes = new CannonBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, level, r, x, y, speed, power, tox, toy, direct);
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
	 * Drops every shell's animation and empties every slot.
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
