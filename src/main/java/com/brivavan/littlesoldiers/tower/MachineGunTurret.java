/*
 * Machine-gun tower that fires straight Bullet objects at the target's position and plays a sound
 * chosen by level. Its setLevel sets attSum to grow with level. The other turrets in this package
 * set it to 1, or 2 only for the missile turret at level 2. Power and range shop upgrades are read
 * once, at construction.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.Bullet;

public class MachineGunTurret extends BaseTurret {

	public MachineGunTurret(int i, Entity role, PMap map) {
		super(i, role, map);
		// As in the other turrets, shop level n reads data entry n-1, and level 0 adds nothing.
		int add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_MACHINEGUN];
		if (add > 0)
			powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_MACHINEGUN][add - 1];
		add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_MACHINEGUN];
		if (add > 0)
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_MACHINEGUN][add - 1];
	}

	public void setLevel(int level) {
		super.setLevel(level);
		// 连射：每次攻击打出几发，每发间隔几步
		attSum = 3 + level;
		singleDelay = 2;
	}

	protected boolean extraMove(PMap map) {
		// rotate() runs only after canAtt and inSight both pass, so the turret turns only when it
		// is ready to fire.
		if (canAtt() && inSight() && this.rotate()) {
			att();
			Bullet b = Bullet.newObject(map, level, bean.hurtRange[level], x, y, 12, getAtt(level), target.x, target.y);
			b.walkType = bean.bulletType;
			LSDefenseMapManager.addBullet(b);
			if (Global.enableSound) {
				SoundPlayer.play(Sys.soundRoot + "mgun" + level);
			}
		}
		return super.extraMove(map);
	}
}
