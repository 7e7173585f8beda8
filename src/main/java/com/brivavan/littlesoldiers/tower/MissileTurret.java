/*
 * Missile tower that launches a Missile bound to the target entity itself, not to a fixed point.
 * On each step where an attack is ready, the target is in sight and the turret has turned to it,
 * it adds that missile to the map manager and plays a sound chosen by level. The missile power and
 * range shop upgrades are read once, at construction.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.Missile;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class MissileTurret extends BaseTurret {

	public MissileTurret(int i, Entity role, PMap map) {
		super(i, role, map);
		// Shop level n reads entry n-1, and a level of 0 keeps the inherited values.
		int add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_MISSILE];
		if (add > 0)
			powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_MISSILE][add - 1];
		add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_MISSILE];
		if (add > 0)
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_MISSILE][add - 1];
	}

	public void setLevel(int level) {
		super.setLevel(level);
		// Only level 2 gets two per attack; every other level gets one. The gap between them is 6.
		attSum = level == 2 ? 2 : 1;
		singleDelay = 6;
	}

	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight() && this.rotate()) {
			att();
			// The cast needs target to be a BaseEnemy; any other Entity throws ClassCastException.
			Missile m = Missile.newObject(map, level, bean.hurtRange[level], x, y, 3, getAtt(level), (BaseEnemy) target);
			m.walkType = bean.bulletType;
			LSDefenseMapManager.addBullet(m);
			if (Global.enableSound) {
				SoundPlayer.play(Sys.soundRoot + "missile" + level);
			}
		}
		return super.extraMove(map);
	}
}
