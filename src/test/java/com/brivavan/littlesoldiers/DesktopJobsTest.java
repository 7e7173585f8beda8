package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.floatThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.littlesoldiers.lan.Lan;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the desktop program, each through the program as it joins itself (see Game).
 */
public class DesktopJobsTest {

	@Before
	public void settings() {
		Statics.finishTutorial = false;
	}

	/**
	 * Centre of area i of a frame of a UI sprite, on the 800x480 HUD (the window)
	 */
	static CollisionArea area(String sprite, int frame, int i) {
		Playerr p = new Playerr(Sys.spriteRoot + sprite);
		CollisionArea a = p.getFrame(frame).getReformedCollisionArea(i, 400, 240);
		p.clear();
		return a;
	}

	static Game tap(Game game, String sprite, int frame, int i) {
		CollisionArea a = area(sprite, frame, i);
		return game.tap(a.centerX(), a.centerY()).steps(1);
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void startFadesTheLogoIntoTheMainMenuWithMusic() throws Exception {
		Game game = new Game().steps(30);
		assertEquals(LSDefenseCover.LOGO, game.cover().state);
		verify(game.g, atLeastOnce()).setColor(eq(1f), eq(1f), eq(1f), floatThat(a -> a > 0 && a < 1));
		game.toMainMenu().steps(1);
		for (String s : new String[] { Lan.mainMenuStrs[0], Lan.mainMenuStrs[1], Lan.mainMenuStrs[2], Lan.version + "1.0.0" }) {
			verify(game.g, atLeastOnce()).drawString(eq(s), anyFloat(), anyFloat(), anyInt());
		}
		Music main = ((Music[]) field(new MusicPlayer(), "musics"))[0];
		verify(main).play();
	}

	@Test
	public void mainMenuButtonsAndTheBackKey() {
		Game game = new Game().toMainMenu();
		tap(game, "UI_Cover", 0, 0);
		assertEquals("continue is grey without a saved game", LSDefenseCover.MAIN_MENU, game.cover().state);
		int[][] screens = { { 1, LSDefenseCover.LEVEL_SELECT }, { 2, LSDefenseCover.ARMORY }, { 3, LSDefenseCover.SETTING },
				{ 6, LSDefenseCover.MEDALS }, { 7, LSDefenseCover.HELP } };
		for (int[] s : screens) {
			tap(game, "UI_Cover", 0, s[0]);
			assertEquals(s[1], game.cover().state);
			game.key(Keys.BACK).steps(1);
			assertEquals(LSDefenseCover.MAIN_MENU, game.cover().state);
		}
		tap(game, "UI_Cover", 0, 4);
		verify(game.desktop).shareGame();
		tap(game, "UI_Cover", 0, 8);
		verify(game.desktop).sdkMoreGame();
		verify(game.desktop, never()).sdkExit();
		game.key(Keys.BACK);
		verify(game.desktop).sdkExit();
	}

	@Test
	public void startWithACheckpointAsksToContinueIt() {
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu().play(0, 0);
		while (game.mm().handler.wave < 1) {
			game.steps(10);
		}
		int wave = game.mm().handler.wave;
		Game again = new Game(false).toMainMenu();
		tap(again, "UI_Cover", 0, 1);
		assertEquals(LSDefenseCover.CONTINUE_LAST, again.cover().state);
		verify(again.g, atLeastOnce()).drawString(eq(Lan.wantocontinue), anyFloat(), anyFloat(), anyInt());
		tap(again, "UI_Continue", 0, 1);
		while (SimpleGame.showLoading) {
			again.steps(1);
		}
		assertSame(again.mm(), again.game().currSubSys);
		assertEquals(0, again.mm().level);
		assertEquals(wave, again.mm().handler.wave);
	}
}
