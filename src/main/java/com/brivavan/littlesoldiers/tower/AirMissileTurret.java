/*
 * Defines a turret that fires Missile4Air shots at its current target, each shot alternating
 * between two launch points. The constructor adds power and range bonuses from the shop upgrade
 * levels. setLevel sets the shots per attack and the delay for each level. On each move, the
 * turret fires once when it can attack, has the target in sight and has finished rotating, and
 * then the base move runs.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.Missile4Air;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class AirMissileTurret extends BaseTurret {
	private boolean lastFirePos;

	public AirMissileTurret(int i, Entity role, PMap map) {
		super(i, role, map);
		// A shop level of 0 adds nothing. Level n reads data entry n-1, so level 2 uses index 1.
		int add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_AIRMISSILE];
		if (add > 0)
			powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_AIRMISSILE][add - 1];
		add = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_AIRMISSILE];
		if (add > 0)
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_AIRMISSILE][add - 1];
	}

	public void setLevel(int level) {
		super.setLevel(level);
		// Levels 0 and 1 get the same values, and only level 2 raises attSum to 2. Any other level
		// keeps whatever super.setLevel left.
		if (level == 0) {
			attSum = 1;
			singleDelay = 6;
		} else if (level == 1) {
			attSum = 1;
			singleDelay = 6;
		} else if (level == 2) {
			attSum = 2;
			singleDelay = 6;
		}
	}

	protected boolean extraMove(PMap map) {
		// Because && short-circuits, rotate() runs only after canAtt() and inSight() both return
		// true.
		if (canAtt() && inSight() && this.rotate()) {
			att();
			fireMissile();
		}

		return super.extraMove(map);
	}

	private void fireMissile() {
		// Damage is drawn between the current level's minimum and maximum attack.
		int hurt = Tool.getRandomIn(getMinAtt(level), getMaxAtt(level));
		// The first call flips false to true and launches from collision area 0. The next call
		// launches from area 1, then back again.
		lastFirePos = !lastFirePos;
		if (lastFirePos) {
			float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
			float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();

			Missile4Air m = Missile4Air.newObject(map, level,
					bean.hurtRange[level], mx, my, 2, hurt, (BaseEnemy) target);
			LSDefenseMapManager.addBullet(m);
		} else {
			float mx = x + anim.getCurrFrame().getCollisionArea(1).centerX();
			float my = y + anim.getCurrFrame().getCollisionArea(1).centerY();
			Missile4Air m = Missile4Air.newObject(map, level,
					bean.hurtRange[level], mx, my, 2, hurt, (BaseEnemy) target);
			LSDefenseMapManager.addBullet(m);
		}

		// Only levels 0 to 2 have a sound, and any other level fires silently.
		if (level == 0) {

			SoundPlayer
					.play(Sys.soundRoot + "airmissile0");
		} else if (level == 1) {

			SoundPlayer
					.play(Sys.soundRoot + "airmissile1");
		} else if (level == 2) {

			SoundPlayer
					.play(Sys.soundRoot + "airmissile2");
		}

	}

}
