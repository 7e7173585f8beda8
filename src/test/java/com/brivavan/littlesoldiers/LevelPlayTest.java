/*
 * Tests play inside a single level, reusing DesktopJobsTest's static helpers to build, tap, count
 * roles and read private fields. Each test gets a fresh Game at the main menu with the tutorial
 * marked finished and level 5 opened. play() then loads the chosen level in mode 0 and keeps its
 * map manager in mm. World points become HUD taps through the stage's convertPt2HUD. The @After
 * reset clears any key stub a test left on Gdx.input.
 */
package com.brivavan.littlesoldiers;

import static com.brivavan.littlesoldiers.DesktopJobsTest.area;
import static com.brivavan.littlesoldiers.DesktopJobsTest.build;
import static com.brivavan.littlesoldiers.DesktopJobsTest.count;
import static com.brivavan.littlesoldiers.DesktopJobsTest.field;
import static com.brivavan.littlesoldiers.DesktopJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.littlesoldiers.bullet.Bomber;
import com.brivavan.littlesoldiers.bullet.Bomber1;
import com.brivavan.littlesoldiers.bullet.Pickable;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.GiftBox;
import com.brivavan.littlesoldiers.tower.BaseTurret;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Inside a level: building, upgrading and selling, the control buttons, the bombers, gift boxes and the pause menu.
 */
public class LevelPlayTest {
	private Game game;
	/**
	 * mm is null until play() has loaded a level.
	 */
	private LSDefenseMapManager mm;

	@Before
	public void level() {
		Statics.finishTutorial = true;
		game = new Game().toMainMenu();
		// Level 5 is opened because buildingIsRefusedWithoutMoneyOrOnAnEntrance plays it.
		game.cover().levelOpen[5] = true;
	}

	@After
	public void keys() {
		reset(Gdx.input);
	}

	private void play(int level) {
		game.play(level, 0);
		mm = game.mm();
	}

	/**
	 * Converts a world point to HUD coordinates, taps there and steps one frame.
	 */
	private void tapWorld(float x, float y) {
		Vector2 at = StageApplicationAdapter.instance.convertPt2HUD(x, y);
		game.tap(at.x, at.y).steps(1);
	}

	/**
	 * Returns the first BaseTurret in the role list, or null if there is none.
	 */
	private BaseTurret turret() {
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret) {
				return (BaseTurret) r;
			}
		}
		return null;
	}

	@Test
	public void buildingIsRefusedWithoutMoneyOrOnAnEntrance() {
		play(5);
		// One short of turret 5's price is refused. So is the first point of level 5's first path,
		// the entrance. Tile (10, 5) is accepted and marks pass[5][10] as 1, row before column.
		mm.money = TurretDef.datas[5].buildMoney - 1;
		build(game, 5, 10, 5);
		assertEquals("money short", 0, count(mm, BaseTurret.class));
		mm.money = 5000;
		int[] entrance = com.brivavan.littlesoldiers.def.Paths.paths[5][0];
		build(game, 0, entrance[0], entrance[1]);
		assertEquals("it would shut the entrance", 0, count(mm, BaseTurret.class));
		build(game, 0, 10, 5);
		assertEquals(1, count(mm, BaseTurret.class));
		assertEquals(1, mm.map.pass[5][10]);
	}

	@Test
	public void aTowerIsUpgradedAndSoldWithItsRangeShown() {
		play(0);
		mm.money = 5000;
		build(game, 0, 5, 5);
		BaseTurret t = turret();
		// The upgrade and sell buttons are tapped 60 / targetPinchZoom world units to the turret's
		// left and right.
		float menu = 60 / StageApplicationAdapter.instance.targetPinchZoom;
		tapWorld(t.x, t.y);
		assertEquals(LSDefenseMapManager.UPGRADE, mm.state);
		float sight = t.getMaxSight(0);
		// The range image is drawn as a square of side 2 * sight centred on the turret.
		verify(game.g, atLeastOnce()).draw(eq(BaseTurret.range.region), eq(t.x - sight), eq(t.y - sight), anyFloat(), anyFloat(), eq(2 * sight), eq(2 * sight), anyFloat(), anyFloat(), anyFloat());
		float before = mm.money;
		tapWorld(t.x - menu, t.y);
		assertEquals(1, t.level);
		assertEquals(before - t.bean.money[0], mm.money, 0);
		tapWorld(t.x, t.y);
		tapWorld(t.x + menu, t.y);
		assertEquals(0, count(mm, BaseTurret.class));
		assertEquals(0, mm.map.pass[5][5]);
		// The refund is half of the build price plus the upgrade, truncated. For example, prices
		// of 100 and 150 refund (int)(250 * 0.5) = 125. A delta of 1 allows for float rounding.
		assertEquals(before - t.bean.money[0] + (int) ((t.bean.buildMoney + t.bean.money[0]) * 0.5f), mm.money, 1);
	}

	@Test
	public void speedUpAndPauseChangeHowFastTheLevelRuns() throws Exception {
		play(0);
		// a bomber sent starts the stopwatch, which then counts the level's steps
		tap(game, "UI_Turret", 0, 14);
		int gameCount = (Integer) field(mm, "gameCount");
		game.steps(1);
		assertEquals(gameCount + 1, field(mm, "gameCount"));
		// Control area 0 changes the speed from one step per frame to two, then to four. A third
		// tap changes it again before area 1 pauses, and five frames then add no steps.
		tap(game, "UI_Control", 0, 0);
		int c = (Integer) field(mm, "gameCount");
		game.steps(1);
		assertEquals("twice as fast", c + 2, field(mm, "gameCount"));
		tap(game, "UI_Control", 0, 0);
		c = (Integer) field(mm, "gameCount");
		game.steps(1);
		assertEquals("four times", c + 4, field(mm, "gameCount"));
		tap(game, "UI_Control", 0, 0);
		tap(game, "UI_Control", 0, 1);
		c = (Integer) field(mm, "gameCount");
		game.steps(5);
		assertEquals("paused", c, field(mm, "gameCount"));
	}

	@Test
	public void theStopwatchBomberAndThePumpkinBombs() throws Exception {
		play(0);
		CollisionArea stopWatch = area("UI_Turret", 0, 14);
		// A point on map row 8 at x = 600 world units. Dropping the stopwatch there puts a Bomber
		// first in overSky and restarts gameCount at 0.
		Vector2 row = StageApplicationAdapter.instance.convertPt2HUD(600, 8 * 60 + 30);
		game.drag(stopWatch.centerX(), stopWatch.centerY(), row.x, row.y);
		assertTrue(LSDefenseMapManager.overSky.elementAt(0) instanceof Bomber);
		assertEquals("the stopwatch starts again", 0, field(mm, "gameCount"));
		CollisionArea pumpkin = area("UI_Turret", 0, 15);
		game.drag(pumpkin.centerX(), pumpkin.centerY(), row.x, row.y);
		// The pumpkin drop sets pumpkinBombSum to 2 and adds a Bomber1. Up to 300 frames are then
		// allowed for explosions or bullets.
		assertEquals(2, mm.pumpkinBombSum);
		assertTrue(LSDefenseMapManager.overSky.elementAt(1) instanceof Bomber1);
		boolean bombs = false;
		for (int i = 0; i < 300 && !bombs; i++) {
			game.steps(1);
			bombs = !LSDefenseMapManager.explo.isEmpty() || !LSDefenseMapManager.bullets.isEmpty();
		}
		assertTrue("bombs fall", bombs);
	}

	@Test
	public void parachutesBringGiftBoxesWhosePickupsAreCollected() {
		play(0);
		// Holding X, endless mode and 10000 lives keep the level running for up to 20000 frames
		// until a parachute lands a GiftBox. The last box found in that frame's list is kept.
		when(Gdx.input.isKeyPressed(Keys.X)).thenReturn(true);
		mm.mode = LSDefenseMapManager.MODE_ENDLESS;
		mm.life = 10000;
		GiftBox box = null;
		for (int i = 0; i < 20000 && box == null; i++) {
			game.steps(1);
			for (Role r = mm.map.roleList.start; r != null; r = r.next) {
				if (r instanceof GiftBox) {
					box = (GiftBox) r;
				}
			}
		}
		assertNotNull("a parachute lands a gift box", box);
		reset(Gdx.input);
		// A 1e9 hit destroys the box, and up to 200 frames are allowed for a pickup to appear.
		box.hurt(1e9f, true);
		game.until("a pickup dropped", 200, () -> !LSDefenseMapManager.pickable.isEmpty());
		// the box may drop up to three: only the first stays, a coin
		Pickable pick = LSDefenseMapManager.pickable.elementAt(0);
		LSDefenseMapManager.pickable.setSize(1);
		pick.aniNo = 0;
		// collected by a finger sliding over it
		Vector2 at = StageApplicationAdapter.instance.convertPt2HUD(pick.x, pick.y);
		game.drag(at.x, at.y, at.x, at.y);
		assertTrue(pick.picked);
		// paused, no enemy dies and no tower is bought, but the coin still flies to the counter
		tap(game, "UI_Control", 0, 1);
		float money = mm.money;
		game.steps(100);
		// A delta of 0: the coin must add exactly its goldSum, and only once.
		assertEquals("its money, once", money + pick.goldSum, mm.money, 0);
	}

	@Test
	public void thePauseMenuRestartsSoundsSavesHelpsAndLeaves() {
		play(0);
		mm.money = 5000;
		build(game, 0, 5, 5);
		tap(game, "UI_Control", 0, 2);
		assertEquals(LSDefenseMapManager.MENU, mm.state);
		tap(game, "UI_Menu", 0, 1);
		assertFalse(Global.enableSound);
		tap(game, "UI_Menu", 0, 1);
		assertTrue(Global.enableSound);
		// A directory at the level record's path makes the first save fail with no toast. Once it
		// is removed, the save shows the toast and the record exists.
		FileHandle blocked = Gdx.files.external(LSDefenseMain.REC_PATH + Statics.levelRecName);
		blocked.mkdirs();
		tap(game, "UI_Menu", 0, 2);
		blocked.deleteDirectory();
		verify(game.desktop, never()).showToast("Game have been saved.");
		tap(game, "UI_Menu", 0, 2);
		verify(game.desktop).showToast("Game have been saved.");
		assertTrue(new DataBase(LSDefenseMain.REC_PATH, Statics.levelRecName).exists());
		// Menu area 0 restarts the level, emptying the turrets. Area 3 reopens the tutorial, area
		// 5 returns to NORMAL, and area 4 leaves to level select.
		tap(game, "UI_Menu", 0, 0);
		assertEquals("restarted", 0, count(mm, BaseTurret.class));
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		tap(game, "UI_Control", 0, 2);
		tap(game, "UI_Menu", 0, 3);
		assertEquals(LSDefenseMapManager.TUTORIAL, mm.state);
		tap(game, "UI_Tutorial", 5, 2);
		tap(game, "UI_Control", 0, 2);
		tap(game, "UI_Menu", 0, 5);
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		tap(game, "UI_Control", 0, 2);
		tap(game, "UI_Menu", 0, 4);
		assertSame(game.cover(), game.game().currSubSys);
		assertEquals(LSDefenseCover.LEVEL_SELECT, game.cover().state);
	}
}
