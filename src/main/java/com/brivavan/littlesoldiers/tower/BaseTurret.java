/*
 * Models a defence turret on the map. It picks a target, turns toward it in fixed steps, paces its
 * shots with counters, and draws its animation and range rings. inSight fills the candidate list
 * and calls getAngle, which turns the target's direction into a degree via tanTable; rotate then
 * moves angle toward that degree. canAtt advances the burst and cooldown counters and, once a shot
 * is ready, keeps returning true until att clears the flag and starts the attack animation. Stats
 * come from the TurretDef entry for towerId at the current level, and save and load use the same
 * field order.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.storage.DataBasePhone;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class BaseTurret extends Role {
	/**
	 * Compared with an enemy's walkType in inSight; BULLET_BOTH accepts an enemy whatever its
	 * walkType.
	 */
	public static final int BULLET_BOTH = 2;
	public static final int BULLET_GROUND = 0;
	public static final int BULLET_SKY = 1;
	/**
	 * Number of level animations created in init; level indexes them and the bean's per-level
	 * arrays, so it must stay between 0 and 2.
	 */
	public static final int MAX_LEVEL = 3;
	/**
	 * Static, so the first full constructor that finds it null loads one image shared by all
	 * turrets.
	 */
	public static Image range;
	// tangent lookup table, one entry per degree; the index of the first entry above a tangent gives the facing
	public static final double[] tanTable =
	        { -57.28996163075955, -28.636253282915796, -19.081136687728208, -14.30066625671192, -11.430052302761336,
	                -9.514364454222598, -8.144346427974602, -7.115369722384225, -6.313751514675037, -5.671281819617711,
	                -5.144554015970311, -4.704630109478459, -4.331475874284159, -4.010780933535847, -3.7320508075688763,
	                -3.48741444384091, -3.270852618484142, -3.077683537175254, -2.9042108776758253, -2.7474774194546225,
	                -2.6050890646938014, -2.4750868534162955, -2.355852365823754, -2.246036773904217, -2.1445069205095595,
	                -2.0503038415792956, -1.962610505505151, -1.8807264653463334, -1.804047755271424,
	                -1.7320508075688783, -1.6642794823505178, -1.6003345290410511, -1.5398649638145827,
	                -1.4825609685127408, -1.4281480067421155, -1.3763819204711738, -1.3270448216204096,
	                -1.279941632193079, -1.234897156535052, -1.19175359259421, -1.15036840722101, -1.1106125148291937,
	                -1.0723687100246828, -1.0355303137905694, -1.0000000000000002, -0.9656887748070746,
	                -0.9325150861376618, -0.9004040442978396, -0.8692867378162267, -0.8390996311772804,
	                -0.809784033195007, -0.7812856265067176, -0.7535540501027946, -0.726542528005361,
	                -0.7002075382097095, -0.6745085168424267, -0.649407593197511, -0.6248693519093275,
	                -0.6008606190275607, -0.5773502691896257, -0.5543090514527691, -0.5317094316614787,
	                -0.5095254494944289, -0.48773258856586177, -0.46630765815499864, -0.44522868530853593,
	                -0.42447481620960476, -0.40402622583515707, -0.3838640350354163, -0.36397023426620256,
	                -0.34432761328966516, -0.32491969623290645, -0.30573068145866067, -0.286745385758808,
	                -0.267949192431123, -0.2493280028431807, -0.23086819112556334, -0.2125565616700221,
	                -0.19438030913771864, -0.17632698070846534, -0.1583844403245364, -0.14054083470239132,
	                -0.12278456090290465, -0.10510423526567673, -0.08748866352592402, -0.06992681194351064,
	                -0.05240777928304162, -0.034920769491747904, -0.01745506492821751, -1.2246467991473532E-16,
	                0.017455064928217266, 0.034920769491747654, 0.05240777928304093, 0.06992681194350994,
	                0.08748866352592378, 0.10510423526567649, 0.12278456090290486, 0.1405408347023915,
	                0.15838444032453616, 0.1763269807084651, 0.1943803091377184, 0.21255656167002185,
	                0.2308681911255631, 0.24932800284318044, 0.26794919243112225, 0.28674538575880726,
	                0.30573068145866045, 0.3249196962329067, 0.3443276132896654, 0.3639702342662023, 0.383864035035416,
	                0.4040262258351568, 0.4244748162096045, 0.44522868530853565, 0.46630765815499836,
	                0.48773258856586094, 0.5095254494944281, 0.5317094316614783, 0.5543090514527694, 0.577350269189626,
	                0.6008606190275604, 0.6248693519093271, 0.6494075931975105, 0.6745085168424263, 0.7002075382097092,
	                0.7265425280053607, 0.7535540501027936, 0.7812856265067165, 0.8097840331950067, 0.8390996311772799,
	                0.869286737816227, 0.9004040442978399, 0.9325150861376613, 0.9656887748070742, 0.9999999999999997,
	                1.0355303137905687, 1.0723687100246824, 1.110612514829192, 1.1503684072210083, 1.1917535925942093,
	                1.2348971565350526, 1.2799416321930794, 1.32704482162041, 1.3763819204711731, 1.4281480067421135,
	                1.4825609685127386, 1.5398649638145834, 1.6003345290410502, 1.664279482350517, 1.7320508075688754,
	                1.8040477552714211, 1.8807264653463323, 1.9626105055051497, 2.0503038415792942, 2.1445069205095604,
	                2.246036773904217, 2.3558523658237522, 2.4750868534162938, 2.605089064693798, 2.7474774194546168,
	                2.904210877675823, 3.077683537175252, 3.2708526184841364, 3.4874144438409127, 3.732050807568879,
	                4.010780933535844, 4.33147587428415, 4.704630109478443, 5.144554015970316, 5.67128181961771,
	                6.313751514675036, 7.115369722384189, 8.144346427974556, 9.514364454222514, 11.430052302761332,
	                14.300666256711871, 19.08113668772836, 28.636253282915778, 57.28996163075947, 5.443746451065123E15,
	                -57.28996163076068, -28.63625328291608, -19.081136687728495, -14.300666256711946, -11.43005230276138,
	                -9.514364454222548, -8.14434642797458, -7.115369722384209, -6.313751514675051, -5.671281819617723,
	                -5.144554015970326, -4.704630109478452, -4.331475874284157, -4.01078093353585, -3.7320508075688847,
	                -3.4874144438409176, -3.270852618484141, -3.0776835371752553, -2.9042108776758266, -2.74747741945462,
	                -2.605089064693801, -2.4750868534162964, -2.355852365823755, -2.246036773904219, -2.1445069205095626,
	                -2.050303841579296, -1.9626105055051515, -1.8807264653463338, -1.8040477552714227, -1.732050807568877,
	                -1.6642794823505183, -1.6003345290410513, -1.5398649638145845, -1.4825609685127397,
	                -1.4281480067421146, -1.3763819204711742, -1.3270448216204112, -1.2799416321930803,
	                -1.2348971565350535, -1.1917535925942102, -1.1503684072210103, -1.110612514829192,
	                -1.0723687100246821, -1.0355303137905696, -1.0000000000000004, -0.9656887748070748,
	                -0.9325150861376629, -0.9004040442978414, -0.8692867378162269, -0.8390996311772805,
	                -0.8097840331950066, -0.7812856265067172, -0.7535540501027942, -0.7265425280053612,
	                -0.7002075382097104, -0.6745085168424275, -0.6494075931975105, -0.6248693519093277,
	                -0.6008606190275608, -0.5773502691896264, -0.5543090514527699, -0.5317094316614788,
	                -0.5095254494944291, -0.48773258856586194, -0.46630765815499825, -0.4452286853085361,
	                -0.4244748162096049, -0.4040262258351572, -0.3838640350354164, -0.3639702342662032,
	                -0.34432761328966527, -0.32491969623290656, -0.30573068145866084, -0.28674538575880765,
	                -0.26794919243112264, -0.24932800284318082, -0.23086819112556348, -0.21255656167002268,
	                -0.1943803091377183, -0.176326980708465, -0.15838444032453655, -0.1405408347023919,
	                -0.12278456090290524, -0.1051042352656773, -0.08748866352592415, -0.06992681194351076,
	                -0.052407779283040856, -0.03492076949174758, -0.017455064928217634, 0.0, 0.017455064928217585,
	                0.03492076949174773, 0.052407779283041196, 0.06992681194351041, 0.08748866352592401,
	                0.10510423526567646, 0.1227845609029046, 0.14054083470239145, 0.15838444032453627,
	                0.17632698070846498, 0.19438030913771848, 0.2125565616700221, 0.2308681911255631,
	                0.24932800284318068, 0.2679491924311227, 0.2867453857588079, 0.30573068145866034,
	                0.3249196962329063, 0.34432761328966527, 0.36397023426620234, 0.3838640350354158, 0.4040262258351568,
	                0.4244748162096047, 0.4452286853085361, 0.4663076581549986, 0.4877325885658614, 0.5095254494944288,
	                0.5317094316614788, 0.554309051452769, 0.5773502691896257, 0.6008606190275604, 0.6248693519093275,
	                0.6494075931975104, 0.6745085168424265, 0.7002075382097097, 0.7265425280053609, 0.7535540501027942,
	                0.7812856265067174, 0.8097840331950072, 0.8390996311772799, 0.8692867378162267, 0.9004040442978399,
	                0.9325150861376618, 0.9656887748070739, 0.9999999999999999, 1.0355303137905694, 1.0723687100246826,
	                1.1106125148291928, 1.1503684072210092, 1.19175359259421, 1.234897156535051, 1.2799416321930785,
	                1.3270448216204098, 1.3763819204711734, 1.4281480067421144, 1.4825609685127403, 1.5398649638145825,
	                1.6003345290410504, 1.6642794823505174, 1.7320508075688767, 1.8040477552714236, 1.8807264653463318,
	                1.9626105055051504, 2.050303841579296, 2.1445069205095586, 2.246036773904215, 2.355852365823753,
	                2.4750868534162946, 2.6050890646938023, 2.7474774194546216, 2.904210877675822, 3.0776835371752527,
	                3.2708526184841404, 3.4874144438409087, 3.7320508075688776, 4.0107809335358455, 4.331475874284153,
	                4.704630109478456, 5.144554015970307, 5.671281819617707, 6.313751514675041, 7.115369722384207,
	                8.144346427974593, 9.514364454222587, 11.43005230276132, 14.300666256711942, 19.08113668772816,
	                28.636253282915515, 57.289961630759144, 1.633123935319537E16 };
	/**
	 * Degrees that angle moves toward degree on each rotate call that is not yet aligned.
	 */
	public int angleRotateStep = 15;
	/**
	 * Degrees per facing frame; with 15 there are 24 directional actions, and their attack
	 * versions use ids offset by aniSum.
	 */
	public int angleStep = 15;
	/**
	 * Evaluated once at construction from the initial angleStep, so changing angleStep later
	 * leaves it unchanged.
	 */
	public int aniSum = 360 / this.angleStep;
	public int multi = 1;

	/**
	 * Shots allowed per burst before the cooldown starts; attSumStep counts the shots already
	 * taken in the current burst.
	 */
	public int attSum = 1;
	public int attSumStep;

	/**
	 * Cooldown counter; it cycles from 0 to bean.delay[level] - 1, and a burst can only start
	 * while it is 0.
	 */
	public int attDelayStep;

	/**
	 * Spacing of shots within a burst; singleDelayStep cycles through 0 to singleDelay - 1 and a
	 * shot fires only when it is 0.
	 */
	public int singleDelay = 5;
	public int singleDelayStep;
	public int level;
	public TurretDef.TowerBean bean;
	public int towerId;
	public boolean couldSell = true;
	public boolean needRoate = true;
	public boolean canAtt = false;
	public boolean attking = false;
	/**
	 * Rebuilt on every inSight call; after sorting, the enemy with the largest moveDistance is
	 * first.
	 */
	public ArrayList<BaseEnemy> inSight = new ArrayList<BaseEnemy>();
	/**
	 * Filled by setExtraInSight; these enemies are considered without any distance check.
	 */
	public ArrayList<BaseEnemy> extraSight = new ArrayList<BaseEnemy>();
	/**
	 * angle is the current facing and degree the wanted one from getAngle; both start at 225, so a
	 * new turret begins aligned.
	 */
	public int angle = 225;
	public int degree = 225;
	/**
	 * Bonuses added to the bean's per-level damage bounds and maximum range; the minimum range
	 * gets no bonus.
	 */
	public int powerAdd;
	public int rangeAdd;
	public boolean newBuildTower;
	public LSDefenseMapManager mm;
	public Playerr[] lvAnim;
	/**
	 * Spin counters for the two range rings, changed by one in opposite directions on each
	 * drawArea call.
	 */
	private int rotAngle, rotAngle2;
	/**
	 * Snapshot taken by saveState at the start of each counting step so restoreState can undo that
	 * step.
	 */
	private boolean st_canAtt;
	private int st_attDelayStep;
	private int st_attSumStep;
	private int st_singleDelayStep;

	/**
	 * Sets Role's id to -1 and uses towerId to pick the TurretDef entry. init casts map.mm to
	 * LSDefenseMapManager, so any other manager type throws ClassCastException here.
	 */
	public BaseTurret(int id, Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		this.id = -1;
		towerId = id;
		setBaseLoc(x, y);
		this.setCollidable(true);
		init();
		if (range == null)
			range = Tool.getImage(Sys.addPngRoot + "range.png");
	}

	/**
	 * Sets only entity, map and id; towerId, bean and the level animations stay unset, so anything
	 * that uses them needs init to run first with a valid towerId.
	 */
	public BaseTurret(Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		this.id = -1;
	}

	@Override
	public void init() {
		mm = (LSDefenseMapManager) map.mm;
		// One player is created per level, each named from the sprite root, the bean's anim name
		// and the level index.
		bean = TurretDef.datas[towerId];
		this.name = bean.name;
		lvAnim = new Playerr[MAX_LEVEL];
		for (int i = 0; i < lvAnim.length; i++) {
			lvAnim[i] = new Playerr(Sys.spriteRoot + bean.anim + "_" + i);
		}
		anim = lvAnim[level];
		// Adding 7 before dividing rounds to the nearest step: angle 8 gives (8 + 7) / 15 = 1,
		// angle 7 gives 0, and the default 225 gives 15.
		anim.setAction(needRoate ? (angle + 7) / angleStep : 0, -1);
		anim.playAction();
	}

	public void setCouldSell(boolean b) {
		couldSell = b;
	}

	/**
	 * Releases every level player, not only the current one, then the Role state; lvAnim is null
	 * afterwards, so setLevel must not run again unless init rebuilds it.
	 */
	public void clear() {
		for (int i = 0; i < lvAnim.length; i++) {
			lvAnim[i].clear();
		}
		lvAnim = null;
		super.clear();
	}

	/**
	 * Swaps to the new level's player and carries over the current action id, so facing and attack
	 * pose survive an upgrade.
	 */
	public void setLevel(int level) {
		this.level = level;
		Playerr lastlevel = anim;
		anim = lvAnim[level];
		anim.setAction(lastlevel.currActionId, -1);
	}

	/**
	 * Each call clears newBuildTower, advances the animation and picks the action: the facing
	 * index for rotating turrets, plus aniSum while attacking; non-rotating turrets use 0 for idle
	 * and 1 for attacking.
	 */
	protected boolean extraMove(PMap map) {
		newBuildTower = false;
		anim.playAction();
		int actionId = 0;
		if (needRoate) {
			actionId = (angle + 7) / angleStep;

			if (attking) {
				actionId += aniSum;
			}
		} else {
			actionId = 0;
			if (attking) {
				actionId = 1;
			}
		}

		// Assigned directly rather than through setAction, so the frame position carries on; the
		// check below resets it to 0 when the new action has too few frames.
		anim.currActionId = actionId;

		if (anim.currentFrameID > anim.getAction(anim.currActionId).frames.length - 1) {
			anim.currentFrameID = 0;
		}
		// att starts attack actions with a second argument of 1, unlike the -1 used for idle. Once
		// the player reports the end, attking drops and the idle facing action restarts.
		if (anim.isEnd()) {
			attking = false;
			anim.setAction(needRoate ? (angle + 7) / angleStep : 0, -1);
			anim.playAction();
		}

		return true;
	}

	public void setLocation(float x, float y) {
		// Adds half a tile, so coordinates of a tile's corner put the turret at the tile centre.
		super.setLocation(PMap.tileWH / 2 + x, PMap.tileWH / 2 + y);
	}

	public void setTrueLocation(float x, float y) {
		// No offset; load uses this because the saved x and y already include the half-tile shift.
		super.setLocation(x, y);
	}

	public void drawBody(Graphics g, float offx, float offy) {
		if (anim != null) {
			anim.paint(g, x + offx, y + offy);
		}
	}

	protected void playAniState(PMap map) {
	}

	/**
	 * Each ring is the shared range image stretched to a square twice the radius wide, centred on
	 * the turret. The inner ring is drawn tinted red only when the minimum range is above zero,
	 * and the colour returns to white before the outer ring.
	 */
	public void drawArea(Graphics g, float offx, float offy) {
		rotAngle++;
		rotAngle2--;
		int ms = getMaxSight(level);
		int mis = getMinSight(level);
		if (mis > 0) {
			g.setColor(1, 0, 0, 1);
			g.draw(range.region, x + offx - mis, y + offy - mis, mis, mis, 2 * mis, 2 * mis, 1, 1, rotAngle);
			g.setColor(1, 1, 1, 1);
		}
		g.draw(range.region, x + offx - ms, y + offy - ms, ms, ms, 2 * ms, 2 * ms, 1, 1, rotAngle2);
	}

	public void setNeedRotate(boolean nr) {
		needRoate = nr;
	}

	public void att() {
		// Clearing canAtt lets the counters advance again. The attack action for the current
		// facing plays once, or action 1 when the turret does not rotate.
		canAtt = false;
		attking = true;
		anim.setAction(needRoate ? aniSum + (angle + 7) / angleStep : 1, 1);
	}

	/**
	 * Once a shot is ready, every call returns true without counting until att clears the flag.
	 * Otherwise one call is one step: with attSum 1 and bean.delay[level] 3, the firing call moves
	 * attDelayStep to 1, the next two calls move it to 2 and back to 0, and the call after that
	 * fires again.
	 */
	public boolean canAtt() {
		if (!canAtt) {
			saveState();
			if (attDelayStep == 0) {
				if (attSumStep < attSum) {
					if (singleDelayStep == 0) {
						attSumStep++;
						canAtt = true;
					}

					// The guard avoids a modulo by zero; with singleDelay 0, every step inside a
					// burst can fire.
					singleDelayStep = (singleDelay == 0 ? 0 : (singleDelayStep + 1) % singleDelay);
				}

				// Burst finished: the burst counters reset and the cooldown begins; with a delay
				// of 0 or 1, attDelayStep stays 0 and the next burst can start on the next call.
				if (attSumStep >= attSum) {
					attSumStep = 0;
					singleDelayStep = 0;
					attDelayStep = (bean.delay[level] == 0 ? 0 : (attDelayStep + 1) % bean.delay[level]);
				}
			} else {
				attDelayStep = (bean.delay[level] == 0 ? 0 : (attDelayStep + 1) % bean.delay[level]);
			}
			return canAtt;
		}

		return true;
	}

	public void saveState() {
		// canAtt calls this before changing anything, so restoreState rolls back exactly the
		// latest counting step.
		st_canAtt = canAtt;
		st_attDelayStep = attDelayStep;
		st_attSumStep = attSumStep;
		st_singleDelayStep = singleDelayStep;
	}

	public void restoreState() {
		canAtt = st_canAtt;
		attDelayStep = st_attDelayStep;
		attSumStep = st_attSumStep;
		singleDelayStep = st_singleDelayStep;
	}

	public boolean inSight() {
		inSight.clear();

		target = null;

		// The manager's aimed enemy wins outright if it is alive, strictly between the minimum and
		// maximum range, and of a hittable type; this path returns before the extra list is
		// checked.
		if (mm.aimedEnemy != null) {
			BaseEnemy be = mm.aimedEnemy;
			if (be.hp > 0
			        && (be.getDistance(this) > getMinSight(this.level) && be.getDistance(this) < getMaxSight(level))) {
				if (be.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH) {
					inSight.add(be);
					target = be;
					getAngle();
					return true;
				}
			}
		}

		// The bounds are strict, so an enemy exactly at maximum range is skipped, and with a
		// minimum range of 0, one at distance 0 is skipped too.
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy) {
				BaseEnemy be = (BaseEnemy) r;
				if (be.hp > 0
				        && (be.getDistance(this) > getMinSight(this.level) && be.getDistance(this) < getMaxSight(level))) {
					if (be.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH) {
						inSight.add((BaseEnemy) r);
					}
				}
			}
		}

		// order by distance travelled, furthest first
		for (int i = 0; i < inSight.size(); i++) {
			for (int j = i + 1; j < inSight.size(); j++) {
				BaseEnemy be = inSight.get(i);
				BaseEnemy nbe = inSight.get(j);

				// Each swap puts the larger moveDistance at position i, so after the inner loop,
				// position i holds the furthest-moved enemy among those left.
				if (be.moveDistance < nbe.moveDistance) {
					inSight.set(j, be);
					inSight.set(i, nbe);
				}
			}
		}
		BaseEnemy tar = null;
		if (inSight.size() > 0) {
			tar = inSight.get(0);
		}
		// Extra enemies need only be alive and hittable; one replaces the chosen target when it
		// has moved further, so with an empty inSight list the furthest extra enemy is chosen.
		for (int i = 0; i < extraSight.size(); i++) {
			BaseEnemy be = extraSight.get(i);
			if (be.hp > 0 && (be.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH)) {
				if (tar == null) {
					tar = be;
				} else if (tar.moveDistance < be.moveDistance) {
					tar = be;
				}
			}
		}
		// target stays null when nothing qualifies, and degree then keeps its previous value.
		target = tar;
		if (target != null) {
			getAngle();
			return true;
		}

		return false;
	}

	public int getMinSight(int level) {
		return bean.minsight[level];
	}

	public int getMaxSight(int level) {
		return rangeAdd + bean.maxsight[level];
	}

	public int getMinAtt(int level) {
		return powerAdd + bean.minatt[level];
	}

	public int getMaxAtt(int level) {
		return powerAdd + bean.maxatt[level];
	}

	public int getAtt(int level) {
		// Damage for one hit, drawn between the boosted minimum and maximum for the given level.
		return Tool.getRandomIn(getMinAtt(level), getMaxAtt(level));
	}

	public void setExtraInSight(Vector<BaseEnemy> mons) {
		// Replaces the previous extra list with the vector's contents in the same order.
		extraSight.clear();
		for (int i = 0; i < mons.size(); i++) {
			extraSight.add(mons.get(i));
		}
	}

	public void getAngle() {
		// Only the ratio of the two components matters, so the step of 10 just scales them. A
		// target straight above or below gives speed[0] of 0 and tan of negative infinity, which
		// is below the first entry, so degree is 0, or 180 when target.y is greater than y.
		float[] speed = calcSpeed(x, y, target.x, target.y, 10);

		float tan = speed[0] == 0 ? Float.NEGATIVE_INFINITY : speed[1] / speed[0];

		// degree becomes the index of the first entry larger than tan, plus 180 when the target
		// lies to the left. If no entry is larger, or tan is NaN because the target sits on the
		// turret, the loop never breaks and degree keeps its old value.
		for (int i = 0; i < tanTable.length; i++) {
			if (tan < tanTable[i]) {
				degree = i;
				if (target.x - x < 0) {
					degree += 180;
				} else if (target.x == x && target.y > y) {
					degree += 180;
				}
				break;
			}
		}
	}

	/**
	 * Returns true once angle is within one angleStep of degree, otherwise turns by
	 * angleRotateStep the short way. From 345 toward 10 the gap is 335, so the sign flips, angle
	 * becomes 360 and wraps to 0, and the next call sees a gap of 10 and reports aligned.
	 */
	public boolean rotate() {
		if (Math.abs(degree - angle) < angleStep)
			return true;

		if (Math.abs(angle - degree) < 180) {
			angle += (angle > degree ? -angleRotateStep : angleRotateStep);
		} else {
			angle -= (angle > degree ? -angleRotateStep : angleRotateStep);
		}

		// Adding 360 before the modulo maps a step below zero, such as 0 - 15, to 345.
		angle = (angle + 360) % 360;
		return false;
	}

	public void drawLine(Graphics g, int x, int y, int tox, int toy, int width) {
		// Copies shifted left and right by 0 to width - 1 pixels thicken the line; the unshifted
		// line is drawn twice, and width 0 draws nothing.
		for (int i = 0; i < width; i++) {
			g.drawLine(x - i, y, tox - i, toy);
			g.drawLine(x + i, y, tox + i, toy);
		}
	}

	public float[] calcSpeed(float x, float y, float tox, float toy, int linerSpeed) {
		float[] speed = new float[2];

		float xdis = tox - x;
		float ydis = toy - y;

		// Uses the sum of absolute differences, not straight-line distance, so the components'
		// absolute values add up to linerSpeed. For example, dx 3 and dy -1 give tdis 4 and speeds
		// 7.5 and -2.5 for linerSpeed 10. Two zero differences make both results NaN.
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		speed[0] = ((xdis) / tdis * linerSpeed);
		speed[1] = ((ydis) / tdis * linerSpeed);

		return speed;
	}

	public void save(DataBase dataBase) {
		// Order is towerId, x, y, level, angle, the three pacing counters, then animation state;
		// the phone variant writes the same sequence, and load reads it back in this order.
		dataBase.putShort(towerId);
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(level);
		dataBase.putShort(angle);
		dataBase.putShort(attDelayStep);
		dataBase.putShort(attSumStep);
		dataBase.putShort(singleDelayStep);
		anim.save(dataBase);
	}

	public void save(DataBasePhone dataBase) {
		dataBase.putShort(towerId);
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(level);
		dataBase.putShort(angle);
		dataBase.putShort(attDelayStep);
		dataBase.putShort(attSumStep);
		dataBase.putShort(singleDelayStep);
		anim.save(dataBase);
	}

	/**
	 * Reading starts at x, so towerId must already have been read and used to build this turret
	 * with the full constructor. setLevel runs before the angle and animation state are read, and
	 * anim.load then replaces the carried action; canAtt is not stored, so it keeps its current
	 * value.
	 */
	public void load(DataInputStream din) throws IOException {
		x = din.readFloat();
		y = din.readFloat();
		this.level = din.readShort();
		setLevel(this.level);
		angle = din.readShort();
		attDelayStep = din.readShort();
		attSumStep = din.readShort();
		singleDelayStep = din.readShort();
		setTrueLocation(x, y);
		this.setCollidable(true);
		anim.load(din);
	}
}
