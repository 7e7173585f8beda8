/*
 * Smoke tower that throws a SmokeBomb carrying a slow effect, the slow count from bean and damage.
 * It has no power upgrade. Instead it reads the smoke effect shop item, turns that number into a
 * fraction and adds it to bean's slow effect in getSlowEff. The range upgrade is read as in the
 * other turrets.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.SmokeBomb;

public class SmokeTurret extends BaseTurret {
	/**
	 * Stays 0 unless a smoke effect upgrade was bought.
	 */
	private float effectAdd;

	public SmokeTurret(int i, Entity role, PMap map) {
		super(i, role, map);
		int add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.EFFECT_SMOKE];
		if (add > 0)
			effectAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.EFFECT_SMOKE][add - 1] / 100f;
		add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_SMOKE];
		if (add > 0)
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_SMOKE][add - 1];
	}

	// 含兵工厂的加成
	public float getSlowEff(int level) {
		return bean.slowEff[level] + effectAdd;
	}

	public void setLevel(int level) {
		super.setLevel(level);
		attSum = 1;
		singleDelay = 0;
	}

	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight() && this.rotate()) {
			att();
			// getSlowEff already includes the shop bonus, so it is not added again here.
			SmokeBomb b = SmokeBomb.newObject(level, map, x, y, target.x, target.y, bean.hurtRange[level], getSlowEff(level), 30, bean.slowSum[level], getAtt(level));
			b.walkType = bean.bulletType;
			LSDefenseMapManager.addBullet(b);
			if (Global.enableSound) {
				// The same sound plays at every level, unlike the other turrets.
				SoundPlayer.play(Sys.soundRoot + "smoker");
			}
		}
		return super.extraMove(map);
	}
}
