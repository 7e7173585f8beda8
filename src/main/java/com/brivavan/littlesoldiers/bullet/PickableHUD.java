/*
 * Moves a picked item across the screen toward its HUD target at a fixed speed. On arrival it
 * grants its reward: gold adds goldSum money, and any other kind adds one pumpkin bomb. It is
 * created by Pickable and driven by the logic calls for the pickableHUD list.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;

public class PickableHUD extends BaseBullet {

	public float x, y;
	public int aniNo;
	public int goldSum;

	public Playerr ani;

	public PickableHUD(String pathName, int aniNo, float x, float y, float tox, float toy, int goldSum) {
		ani = new Playerr(pathName);
		set(aniNo, x, y, tox, toy, goldSum);
	}

	public PickableHUD set(int aniNo, float x, float y, float tox, float toy, int goldSum) {
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.goldSum = goldSum;
		// Fixed step of 48 pixels per tick, reset on each set.
		lineSpeed = 48;
		ani.setAction(aniNo, -1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, this.x + offx, this.y + offy);
	}

	@Override
	public void logic() {
		ani.playAction();
		// The squared distance is truncated to an int and rooted with integer math. A step of 48
		// only lands on the target if the rounded distance is below it.
		int distance = Tool.sqrt((int) ((this.x - tox) * (this.x - tox) + (this.y - toy) * (this.y - toy)));
		if (distance < lineSpeed) {
			this.x = tox;
			this.y = toy;
			execute();
		} else {
			float speed[] = calcSpeed(this.x, this.y, tox, toy, lineSpeed);
			this.x += speed[0];
			this.y += speed[1];
		}
	}

	@Override
	public void execute() {
		if (aniNo == 0) {
			// addMoney and addMoneyLmt are stored on the manager before the addMoney call.
			LSDefenseMapManager.instance.addMoney = goldSum;
			LSDefenseMapManager.instance.addMoneyLmt = 30;
			LSDefenseMapManager.instance.addMoney(goldSum);
		} else {
			LSDefenseMapManager.instance.pumpkinBombSum++;
		}
		// Marks the item dead after granting the reward, so the reward is applied in that same
		// tick.
		this.dead = true;

	}

	@Override
	public void clear() {

	}

}
