/*
 * Represents a collectible lying on the map, such as gold (aniNo 0) or another item (aniNo 1). A
 * successful pick or autoPick marks it picked and hands it to a PickableHUD that flies from the
 * given HUD point to a fixed screen corner. The item expires after a countdown of logic ticks.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;

public class Pickable extends BaseBullet {

	/**
	 * Remaining logic ticks before the item expires on its own.
	 */
	public int pickRemain = 3000;
	public float x, y;
	public int aniNo;
	public int goldSum;

	public Playerr ani;
	public boolean picked;

	public Pickable(String pathName, int aniNo, float x, float y, int goldSum) {
		ani = new Playerr(pathName);
		set(aniNo, x, y, goldSum);
	}

	public Pickable set(int aniNo, float x, float y, int goldSum) {
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.goldSum = goldSum;
		ani.setAction(aniNo, -1);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, this.x + offx, this.y + offy);
	}

	public void pick(final float fromX, final float fromY, float hudx, float hudy) {
		if (picked)
			return;
		// A pick only counts within 90 pixels of the touch point. Gold flies to (24, 12), the
		// other kind to a spot that depends on the control layout, and any other aniNo to (0, 0).
		if (Tool.getDistance(fromX, fromY, x, y) < 90) {
			float tox = 0, toy = 0;

			if (aniNo == 0) {
				tox = 24;
				toy = 12;
			} else if (aniNo == 1) {
				if (Statics.bigControl) {
					tox = 740;
					toy = 215;
				} else {
					tox = 760;
					toy = 300;
				}
			}
			picked = true;
			LSDefenseMapManager.pickableHUD.add(new PickableHUD(ani.ag.path, aniNo, hudx, hudy, tox, toy, goldSum));
		}
	}
	
	/**
	 * Skips the distance and picked checks and always sends the item to the gold corner.
	 */
	public void autoPick(float hudx, float hudy){
		float tox = 24, toy = 12;;
		picked = true;
		LSDefenseMapManager.pickableHUD.add(new PickableHUD(ani.ag.path, aniNo, hudx, hudy, tox, toy, goldSum));
	}

	@Override
	public void logic() {
		ani.playAction();
		// Once the countdown reaches zero, the item is flagged picked, so later pick calls do
		// nothing.
		if (pickRemain > 0)
			pickRemain--;
		else
			picked = true;
	}

	@Override
	public void clear() {

	}

}
