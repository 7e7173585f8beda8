/*
 * Flame tower that lobs a ParabolaBullet at the target's position and damages the area around it.
 * It reads the fire power and range shop upgrades the same way as the other turrets. In demo mode
 * it never fires, but the base step still runs every time.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.ParabolaBullet;

public class FireTurret extends BaseTurret {
	// 炮塔栏里的展示用炮塔，不参战
	private boolean demoMode;

	public FireTurret(int i, Entity role, PMap map, boolean demoMode) {
		super(i, role, map);
		this.demoMode = demoMode;
		// Shop level n selects entry n-1; level 0 leaves powerAdd and rangeAdd unchanged.
		int add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_FIRE];
		if (add > 0)
			powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_FIRE][add - 1];
		add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_FIRE];
		if (add > 0)
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_FIRE][add - 1];
	}

	public void setLevel(int level) {
		super.setLevel(level);
		attSum = 1;
		singleDelay = 0;
	}

	protected boolean extraMove(PMap map) {
		// demoMode is tested first, so a demo turret never calls canAtt, inSight or rotate.
		if (!demoMode && canAtt() && inSight() && this.rotate()) {
			att();
			// 喷出的燃油落在目标处烧伤一片
			ParabolaBullet b = ParabolaBullet.newObject(map, 5 + level, x, y, target.x, target.y, bean.hurtRange[level], getAtt(level), 20);
			b.walkType = bean.bulletType;
			LSDefenseMapManager.addBullet(b);
		}
		return super.extraMove(map);
	}
}
