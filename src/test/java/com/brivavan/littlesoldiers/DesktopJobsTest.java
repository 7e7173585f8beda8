/*
 * Drives the whole desktop program end to end through Game: frames are stepped, taps land on the
 * centres of collision areas read from the shipped UI sprites, and the results are checked in
 * three places: the fields of the cover and map manager, the calls on the mocked Graphics, and the
 * spied desktop handler. The helpers area, tap, field, build, count and run are static so
 * LevelPlayTest can reuse them. Game() wipes the record folder, so a test that needs saved data
 * read back builds a second Game(false) over what the first one wrote. Static state such as
 * Statics flags and stubs on Gdx.input outlives a test, and the helpers that stub X reset
 * Gdx.input in finally blocks.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.floatThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.tower.BaseTurret;
import com.brivavan.littlesoldiers.lan.Lan;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the desktop program, each through the program as it joins itself (see Game).
 */
public class DesktopJobsTest {

	/**
	 * Statics.finishTutorial is static and would carry over from the previous test. It is cleared
	 * here, so the first level played opens in TUTORIAL unless the test sets it true itself.
	 */
	@Before
	public void settings() {
		Statics.finishTutorial = false;
	}

	/**
	 * Centre of area i of a frame of a UI sprite, on the 800x480 HUD (the window)
	 */
	static CollisionArea area(String sprite, int frame, int i) {
		// Loads the sprite by name and takes area i of the given frame, reformed around the HUD
		// centre (400, 240) of the 800x480 window. The player is cleared before returning, so each
		// call loads the sprite afresh.
		Playerr p = new Playerr(Sys.spriteRoot + sprite);
		CollisionArea a = p.getFrame(frame).getReformedCollisionArea(i, 400, 240);
		p.clear();
		return a;
	}

	/**
	 * Taps the area's centre, then steps one frame so the press is processed and drawn before the
	 * caller asserts. Callers can chain further calls on the returned Game.
	 */
	static Game tap(Game game, String sprite, int frame, int i) {
		CollisionArea a = area(sprite, frame, i);
		return game.tap(a.centerX(), a.centerY()).steps(1);
	}

	/**
	 * Reads a private field by reflection. getDeclaredField looks only at the runtime class, so a
	 * field declared in a superclass would throw NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void startFadesTheLogoIntoTheMainMenuWithMusic() throws Exception {
		// Thirty frames is still within the logo. The cover is in LOGO, and white is drawn with an
		// alpha strictly between 0 and 1, which is the fade.
		Game game = new Game().steps(30);
		assertEquals(LSDefenseCover.LOGO, game.cover().state);
		verify(game.g, atLeastOnce()).setColor(eq(1f), eq(1f), eq(1f), floatThat(a -> a > 0 && a < 1));
		// One frame at the main menu must draw the three menu labels and the version string.
		game.toMainMenu().steps(1);
		for (String s : new String[] { Lan.mainMenuStrs[0], Lan.mainMenuStrs[1], Lan.mainMenuStrs[2], Lan.version + "1.0.0" }) {
			verify(game.g, atLeastOnce()).drawString(eq(s), anyFloat(), anyFloat(), anyInt());
		}
		// verify only works on a Mockito mock, so the Music at index 0 of a fresh MusicPlayer's
		// musics array must be the mocked instance the program asked to play.
		Music main = ((Music[]) field(new MusicPlayer(), "musics"))[0];
		verify(main).play();
	}

	@Test
	public void mainMenuButtonsAndTheBackKey() {
		Game game = new Game().toMainMenu();
		// Button 0 (continue) with no saved game must neither start loading nor leave the cover.
		tap(game, "UI_Cover", 0, 0);
		assertFalse("continue is grey without a saved game", SimpleGame.showLoading);
		assertSame(game.cover(), game.game().currSubSys);
		// Each pair is a button index on frame 0 of UI_Cover and the state it opens. BACK must
		// return every screen to MAIN_MENU, so each tap in the loop starts from the main menu.
		int[][] screens = { { 1, LSDefenseCover.LEVEL_SELECT }, { 2, LSDefenseCover.ARMORY }, { 3, LSDefenseCover.SETTING },
				{ 6, LSDefenseCover.MEDALS }, { 7, LSDefenseCover.HELP } };
		for (int[] s : screens) {
			tap(game, "UI_Cover", 0, s[0]);
			assertEquals(s[1], game.cover().state);
			game.key(Keys.BACK).steps(1);
			assertEquals(LSDefenseCover.MAIN_MENU, game.cover().state);
		}
		// Buttons 4 and 8 go out to the desktop handler, for sharing and for more games.
		tap(game, "UI_Cover", 0, 4);
		verify(game.desktop).shareGame();
		tap(game, "UI_Cover", 0, 8);
		verify(game.desktop).sdkMoreGame();
		// never() first proves that none of the earlier BACK presses exited. Only BACK on the main
		// menu itself reaches sdkExit.
		verify(game.desktop, never()).sdkExit();
		game.key(Keys.BACK);
		verify(game.desktop).sdkExit();
	}

	@Test
	public void startWithACheckpointAsksToContinueIt() {
		// With the tutorial done, level 0 runs until wave index 1. The wave reached is kept to
		// compare with what a fresh program restores.
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu().play(0, 0);
		game.until("at the second wave", 5000, () -> game.mm().handler.wave >= 1);
		int wave = game.mm().handler.wave;
		// Game(false) keeps the record folder, so the new program sees the saved level. The
		// level-select button then opens CONTINUE_LAST instead of the level list.
		Game again = new Game(false).toMainMenu();
		tap(again, "UI_Cover", 0, 1);
		assertEquals(LSDefenseCover.CONTINUE_LAST, again.cover().state);
		verify(again.g, atLeastOnce()).drawString(eq(Lan.wantocontinue), anyFloat(), anyFloat(), anyInt());
		// Area 1 of the continue dialog accepts, and loaded() steps frames until loading ends.
		tap(again, "UI_Continue", 0, 1);
		again.loaded();
		assertSame(again.mm(), again.game().currSubSys);
		assertEquals(0, again.mm().level);
		assertEquals(wave, again.mm().handler.wave);
	}

	@Test
	public void levelSelectPagesStarGatesDifficultiesArmoryModesAndLoading() {
		Game game = new Game().toMainMenu();
		LSDefenseCover cover = game.cover();
		tap(game, "UI_Cover", 0, 1);
		// Frame 1 is the first level page, and area 1 there is level index 1. It is still locked,
		// so a toast appears and the selection stays 0.
		tap(game, "UI_SelectLv", 1, 1);
		verify(game.desktop).showToast("Please finish level 1 first.");
		assertEquals(0, cover.selectedLevel);
		// With every level open, the loop walks five pages of fifteen. On page p (frame p+1), area
		// 14 selects p*15+14, and area 12 of frame 0 turns the page. The last page gives 4*15+14 =
		// 74.
		Arrays.fill(cover.levelOpen, true);
		for (int page = 0; page < 5; page++) {
			tap(game, "UI_SelectLv", page + 1, 14);
			assertEquals(page * 15 + 14, cover.selectedLevel);
			tap(game, "UI_SelectLv", 0, 12);
		}
		assertEquals(74, cover.selectedLevel);
		// Area 11 turns one page back, to page 3. Area 3 is located on frame 2, but the level it
		// selects follows the current page: 3*15+3 = 48.
		tap(game, "UI_SelectLv", 0, 11);
		tap(game, "UI_SelectLv", 2, 3);
		assertEquals(48, cover.selectedLevel);
		// Area 2 sets difficulty 2. Area 9 opens the armory, BACK comes back to level select, and
		// area 3 opens mode select.
		tap(game, "UI_SelectLv", 0, 2);
		assertEquals(2, cover.diff);
		tap(game, "UI_SelectLv", 0, 9);
		assertEquals(LSDefenseCover.ARMORY, cover.state);
		game.key(Keys.BACK).steps(1);
		tap(game, "UI_SelectLv", 0, 3);
		assertEquals(LSDefenseCover.MODE_SELECT, cover.state);
		// Mode 1 is refused with a toast, and without loading, until stars[0] is raised to 100.
		tap(game, "UI_Mode", 0, 1);
		verify(game.desktop).showToast(Lan.need20stars);
		assertFalse(SimpleGame.showLoading);
		cover.stars[0] = 100;
		tap(game, "UI_Mode", 0, 1);
		assertTrue(SimpleGame.showLoading);
		// The loading screen must draw the names picked by the choices above: level 48, mode 1 and
		// difficulty 2.
		for (String s : new String[] { Lan.levelName[48], Lan.mode[1], Lan.dd[2] }) {
			verify(game.g, atLeastOnce()).drawString(eq(s), anyFloat(), anyFloat(), anyInt());
		}
		game.loaded();
		assertSame(game.mm(), game.game().currSubSys);
		assertEquals(48, game.mm().level);
		assertEquals(1, game.mm().mode);
		assertEquals(2, game.mm().diff);
	}

	/**
	 * Drags a turret button (frame 0 of the bar with big controls, frame 2 without) onto the
	 * centre of map tile (tx, ty). Tiles are 60 world units, so tile (5, 5) centres at (330, 330),
	 * and the stage converts that to HUD coordinates.
	 */
	public static void build(Game game, int tower, int tx, int ty) {
		CollisionArea button = area("UI_Turret", Statics.bigControl ? 0 : 2, tower);
		Vector2 at = StageApplicationAdapter.instance.convertPt2HUD(tx * 60 + 30, ty * 60 + 30);
		game.drag(button.centerX(), button.centerY(), at.x, at.y).steps(1);
	}

	/**
	 * Walks the map's role list from start along next, counting instances of the class or its
	 * subclasses.
	 */
	static int count(LSDefenseMapManager mm, Class<?> type) {
		int n = 0;
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (type.isInstance(r)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void aLevelTutorialTowersWavesKillsAndLives() throws Exception {
		Game game = new Game().toMainMenu().play(0, 0);
		LSDefenseMapManager mm = game.mm();
		assertEquals("the tutorial on the first play", LSDefenseMapManager.TUTORIAL, mm.state);
		// Area 2 of tutorial frame 5 closes the tutorial, which sets the state to NORMAL and marks
		// it finished.
		tap(game, "UI_Tutorial", 5, 2);
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		assertTrue(Statics.finishTutorial);
		// 5000 pays for one turret of each of the six types, each on its own tile. The expected
		// balance is 5000 minus the summed build prices, before any kill rewards.
		mm.money = 5000;
		int[][] tiles = { { 5, 5 }, { 9, 5 }, { 12, 10 }, { 13, 8 }, { 17, 8 }, { 26, 7 } };
		float price = 0;
		for (int t = 0; t < 6; t++) {
			build(game, t, tiles[t][0], tiles[t][1]);
			price += TurretDef.datas[t].buildMoney;
		}
		assertEquals(6, count(mm, BaseTurret.class));
		assertEquals(5000 - price, mm.money, 0);
		// The array reference is read once. The lambda then samples element 0 on every frame,
		// because an arrow shown at a wave entrance may be gone by the third wave.
		int[] arrows = (int[]) field(mm, "showArrows");
		// A one-element array, because a lambda may only capture effectively final locals.
		boolean[] announced = { false };
		int life = mm.life;
		game.until("at the third wave", 5000, () -> {
			announced[0] |= arrows[0] > 0;
			return mm.handler.wave >= 2;
		});
		assertTrue("the wave is announced at its entrance", announced[0]);
		assertTrue("kills give score", mm.score > 0);
		assertTrue("and money", mm.money > 5000 - price);
		// The first role is removed, and then every turret is removed on each frame, so nothing
		// stops the next enemy. The wait ends when lives change or the level leaves NORMAL.
		mm.map.roleList.remove(mm.map.roleList.start);
		game.until("an enemy through", 3000, () -> {
			for (Role r = mm.map.roleList.start; r != null; r = r.next) {
				if (r instanceof BaseTurret) {
					mm.map.roleList.remove(r);
				}
			}
			return mm.life != life || mm.state != LSDefenseMapManager.NORMAL;
		});
		assertTrue("an enemy that gets through costs lives", mm.life < life);
	}

	/**
	 * Fast-forward (the X key) to the end of the level or of the given waves, closing the medals shown meanwhile
	 */
	static void run(Game game, int waves) {
		// Holding X is stubbed on the Gdx.input mock. reset in finally drops every stub on it, so
		// later frames and tests see no key held.
		LSDefenseMapManager mm = game.mm();
		when(Gdx.input.isKeyPressed(Keys.X)).thenReturn(true);
		try {
			game.until("at the end or wave " + waves, 3000, () -> {
				// A medal screen shown on the way leaves the level in SHOW_MEDAL. Area 3 of
				// UI_MedalInfo closes it, and 30 frames let play resume before the condition is
				// checked again.
				if (mm.state == LSDefenseMapManager.SHOW_MEDAL) {
					tap(game, "UI_MedalInfo", 0, 3);
					game.steps(30);
				}
				return mm.state == LSDefenseMapManager.FINISH || mm.handler.wave >= waves;
			});
		} finally {
			reset(Gdx.input);
		}
	}

	@Test
	public void victoryGivesStarsTheNextLevelPointsAndMedalsAllSaved() {
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu();
		// The difficulty is set on the cover before play, so the level starts with it.
		game.cover().diff = 1;
		game.play(0, 0);
		LSDefenseMapManager mm = game.mm();
		// Six turret 0s on tiles x = 3, 5, ..., 13 of row 4, plus 1000 lives, let the level be
		// won. 99 only bounds the run, which stops at FINISH.
		mm.money = 3000;
		for (int x = 3; x < 15; x += 2) {
			build(game, 0, x, 4);
		}
		mm.life = 1000;
		float points = game.cover().point.getValue();
		run(game, 99);
		assertTrue(mm.win);
		assertEquals(2, game.cover().stars[0]);
		assertTrue(game.cover().levelOpen[1]);
		verify(game.desktop).showToast("Level 2 unlock!");
		assertTrue(mm.score > 0);
		assertTrue("upgrade points from the score and the medals", game.cover().point.getValue() > points);
		assertTrue("medals", game.cover().achieveUnlock[3]);
		// Area 2 of the victory screen returns to level select on the cover.
		tap(game, "UI_Vic", 0, 2);
		assertSame(game.cover(), game.game().currSubSys);
		assertEquals(LSDefenseCover.LEVEL_SELECT, game.cover().state);
		// A fresh program over the same records must read back the stars, the opened level and the
		// medal.
		LSDefenseCover again = new Game(false).toMainMenu().cover();
		assertEquals(2, again.stars[0]);
		assertTrue(again.levelOpen[1]);
		assertTrue(again.achieveUnlock[3]);
	}

	@Test
	public void singleLifeEndsAtTheFirstLossAndEndlessGoesOnStronger() {
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu().play(0, LSDefenseMapManager.MODE_SINGLELIFE);
		// Single life starts with 1 life, so fast-forwarding ends the level at the first loss,
		// with 0 lives and no win.
		assertEquals(1, game.mm().life);
		run(game, 99);
		assertFalse(game.mm().win);
		assertEquals(0, game.mm().life);
		game = new Game().toMainMenu().play(0, LSDefenseMapManager.MODE_ENDLESS);
		game.mm().life = 100000;
		EnemyHandler handler = game.mm().handler;
		// again is the first wave of the later half. With 10 waves it is 10 - 5 = 5, and with 9
		// waves it is 9 - 4 = 5.
		int waves = Level.datas[0].waves, again = waves - waves / 2;
		// Every enemy definition's offsethp is set to 0 for the endless run. The finally block
		// restores it, because Enemys.datas is static and shared with later tests.
		int[] spread = new int[Enemys.datas.length];
		for (int i = 0; i < spread.length; i++) {
			spread[i] = Enemys.datas[i].offsethp;
			Enemys.datas[i].offsethp = 0;
		}
		try {
			run(game, again);
			// The wave ids and the first hit points are taken at wave again, then compared once
			// the count passes the level's last wave.
			int[] ids = handler.ids;
			float hp = handler.hp[0];
			run(game, waves);
			assertEquals(LSDefenseMapManager.NORMAL, game.mm().state);
			assertArrayEquals("past the last wave the later half comes again", ids, handler.ids);
			assertTrue("with more hit points", handler.hp[0] > hp);
		} finally {
			for (int i = 0; i < spread.length; i++) {
				Enemys.datas[i].offsethp = spread[i];
			}
		}
	}

	@Test
	public void progressIsKeptBetweenRuns() {
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu();
		LSDefenseCover cover = game.cover();
		// Values are written straight into the cover, and the four save methods store them in the
		// fresh record folder.
		cover.stars[3] = 3;
		cover.levelOpen[4] = true;
		cover.point.setValue(4321);
		cover.shopItemsLevel[2] = 5;
		cover.achieveUnlock[7] = true;
		Statics.showTile = true;
		cover.saveStarRMS();
		cover.saveShopRMS();
		cover.saveAchieveRMS();
		cover.saveUserRMS();
		// A level is then played with 777 money, one turret is bought, and the game is saved from
		// the pause menu (control area 2, then menu area 2).
		game.play(0, 0);
		game.mm().money = 777;
		build(game, 0, 5, 5);
		tap(game, "UI_Control", 0, 2);
		tap(game, "UI_Menu", 0, 2);
		// showTile is cleared after saving, so finding it true after reload shows it came from the
		// records.
		Statics.showTile = false;
		Game again = new Game(false).toMainMenu();
		cover = again.cover();
		assertEquals(3, cover.stars[3]);
		assertTrue(cover.levelOpen[4]);
		assertEquals(4321, cover.getPts());
		assertEquals(5, cover.shopItemsLevel[2]);
		assertTrue(cover.achieveUnlock[7]);
		assertTrue(Statics.showTile);
		// Continue on the main menu loads the saved level. The expected 677 is 777 less the turret
		// bought, which takes the turret to cost 100.
		tap(again, "UI_Cover", 0, 0);
		again.loaded();
		verify(again.desktop).notifyEvents("continue_game", "level 1");
		assertSame(again.mm(), again.game().currSubSys);
		assertEquals(677, again.mm().money, 0);
		assertEquals(1, count(again.mm(), BaseTurret.class));
	}

	@Test
	public void armorySpendsPointsAndTheBuyDialogCallsTheHandler() {
		Game game = new Game().toMainMenu();
		LSDefenseCover cover = game.cover();
		tap(game, "UI_Cover", 0, 2);
		// Area 7 of armory frame 2 selects item 0 and area 20 buys it. The 50 starting points buy
		// nothing, and the handler is asked to offer the shop dialog.
		tap(game, "UI_Armory", 2, 7);
		tap(game, "UI_Armory", 2, 20);
		assertEquals("50 points buy nothing", 0, cover.shopItemsLevel[0]);
		verify(game.desktop).showEnterShopDialog(Lan.getMorePoint);
		// Area 5 opens the buy dialog. Its area 0 calls the handler's buy(0), and the points are
		// expected to reach 3050.
		tap(game, "UI_Armory", 2, 5);
		assertEquals(LSDefenseCover.BUY_POINT_DIALOG, cover.state);
		tap(game, "UI_Buy", 0, 0);
		verify(game.desktop).buy(0);
		assertEquals(3050, cover.getPts());
		game.key(Keys.BACK).steps(1);
		// Item 0 now costs 100 (3050 to 2950). Area 19 sells it back for half, 50, giving 3000.
		tap(game, "UI_Armory", 2, 7);
		tap(game, "UI_Armory", 2, 20);
		assertEquals(1, cover.shopItemsLevel[0]);
		assertEquals(2950, cover.getPts());
		tap(game, "UI_Armory", 2, 19);
		assertEquals("sold back for half", 0, cover.shopItemsLevel[0]);
		assertEquals(3000, cover.getPts());
	}

	@Test
	public void settingsMedalsAndHelpPages() {
		Game game = new Game().toMainMenu();
		LSDefenseCover cover = game.cover();
		tap(game, "UI_Cover", 0, 3);
		// Frame 0 areas come in pairs: 0 and 1 set graphics level 1 and 0, 2 and 3 switch sound on
		// and off, 6 and 7 switch big controls on and off. Area 8 goes back to the main menu.
		tap(game, "UI_Setting", 0, 0);
		assertEquals(1, Statics.GRAPHICS_LEVEL);
		tap(game, "UI_Setting", 0, 3);
		assertFalse(Global.enableSound);
		tap(game, "UI_Setting", 0, 7);
		assertFalse(Statics.bigControl);
		tap(game, "UI_Setting", 0, 8);
		assertEquals(LSDefenseCover.MAIN_MENU, cover.state);
		// The statics are overwritten before loadUserRMS, so the assertions show the values were
		// loaded from the saved settings.
		Statics.GRAPHICS_LEVEL = 0;
		Statics.bigControl = true;
		cover.loadUserRMS();
		assertEquals("saved", 1, Statics.GRAPHICS_LEVEL);
		assertFalse(Statics.bigControl);
		tap(game, "UI_Cover", 0, 3);
		tap(game, "UI_Setting", 0, 1);
		assertEquals(0, Statics.GRAPHICS_LEVEL);
		tap(game, "UI_Setting", 0, 2);
		assertTrue(Global.enableSound);
		tap(game, "UI_Setting", 0, 6);
		assertTrue(Statics.bigControl);
		tap(game, "UI_Setting", 0, 8);
		tap(game, "UI_Cover", 0, 6);
		// Area 4 of medals frame 21 must draw medal 4's name. Area 1 of frame 26 and then area 0
		// of armory frame 2 lead back to the main menu.
		tap(game, "UI_Medals", 21, 4);
		verify(game.g, atLeastOnce()).drawString(eq(Lan.medalName[4]), anyFloat(), anyFloat(), anyInt());
		tap(game, "UI_Medals", 26, 1);
		tap(game, "UI_Armory", 2, 0);
		assertEquals(LSDefenseCover.MAIN_MENU, cover.state);
		tap(game, "UI_Cover", 0, 7);
		// Two help pages forward reach entry 2. Three back from there wraps past the first entry
		// to entry 17, and area 3 leaves.
		tap(game, "UI_Help", 0, 1);
		tap(game, "UI_Help", 0, 1);
		verify(game.g, atLeastOnce()).drawString(eq(Lan.helpNames[2]), anyFloat(), anyFloat(), anyInt());
		tap(game, "UI_Help", 0, 0);
		tap(game, "UI_Help", 0, 0);
		tap(game, "UI_Help", 0, 0);
		verify(game.g, atLeastOnce()).drawString(eq(Lan.helpNames[17]), anyFloat(), anyFloat(), anyInt());
		tap(game, "UI_Help", 0, 3);
		assertEquals(LSDefenseCover.MAIN_MENU, cover.state);
	}

	@Test
	public void theXKeyFastForwards() throws Exception {
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu().play(0, 0);
		// Area 14 of the turret bar sends the stopwatch bomber, which starts gameCount counting.
		tap(game, "UI_Turret", 0, 14);
		int steps = (Integer) field(game.mm(), "gameCount");
		// One frame with X held must advance gameCount by 21: the frame's own step plus twenty
		// more.
		when(Gdx.input.isKeyPressed(Keys.X)).thenReturn(true);
		game.steps(1);
		reset(Gdx.input);
		assertEquals("one frame and twenty more", steps + 21, field(game.mm(), "gameCount"));
	}
}
