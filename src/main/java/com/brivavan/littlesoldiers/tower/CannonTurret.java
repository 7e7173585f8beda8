/*
 * Cannon tower that fires one CannonBullet at the target's current position, with a sound chosen
 * by level. It only fires on a step where the base class allows an attack, the target is in sight
 * and the barrel has turned to face it. The cannon power and range upgrades bought in the shop are
 * read once, at construction, into powerAdd and rangeAdd.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.CannonBullet;

public class CannonTurret extends BaseTurret {

	public CannonTurret(int i, Entity role, PMap map) {
		super(i, role, map);
		// A shop level of 0 means nothing was bought, so the inherited values stay. Level n reads
		// entry n-1, so level 2 uses shopItemData[POWER_CANNON][1].
		int add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_CANNON];
		if (add > 0)
			powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_CANNON][add - 1];
		add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_CANNON];
		if (add > 0)
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_CANNON][add - 1];
	}

	public void setLevel(int level) {
		super.setLevel(level);
		// One shot per attack, with no delay between shots.
		attSum = 1;
		singleDelay = 0;
	}

	protected boolean extraMove(PMap map) {
		// Short-circuit order matters here: rotate() only runs once an attack is ready and the
		// target is in sight.
		if (canAtt() && inSight() && this.rotate()) {
			att();
			CannonBullet b = CannonBullet.newObject(map, level, bean.hurtRange[level], x, y, 10, getAtt(level), target.x, target.y, angle);
			b.walkType = bean.bulletType;
			LSDefenseMapManager.addBullet(b);
			if (Global.enableSound) {
				SoundPlayer.play(Sys.soundRoot + "cannon" + level);
			}
		}
		return super.extraMove(map);
	}
}
