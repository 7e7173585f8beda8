package com.brivavan.littlesoldiers;

import static org.junit.Assert.fail;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Gdx;
import com.brivavan.Headless;
import com.brivavan.engine.SimpleGame;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The desktop program as LittleSoldierDefenseDesktop joins it (LSDefenseMain with the desktop handler), created
 * headless (the handler a Mockito spy): its Graphics is a Mockito mock, frames are driven with render/renderHUD, touches go in through the
 * input processor in device pixels (the window is 800x480), saves go to a fresh folder.
 */
public class Game {
	/**
	 * The handler is a spy so its calls can be verified and stubbed. The same object is passed as
	 * both arguments to LSDefenseMain.
	 */
	public LittleSoldierDefenseDesktop desktop = spy(new LittleSoldierDefenseDesktop());
	public LSDefenseMain main;
	public Graphics g;

	public Game() {
		this(true);
	}

	/**
	 * false keeps the records written by an earlier Game in the same test.
	 */
	public Game(boolean freshRecords) {
		Headless.init();
		if (freshRecords) {
			delete(Gdx.files.external(LSDefenseMain.REC_PATH).file());
		}
		// These loading flags are static, and a previous Game may have left them set.
		SimpleGame.showLoading = false;
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 0;
		main = new LSDefenseMain(desktop, desktop);
		main.create();
		g = Headless.graphics();
	}

	private static void delete(File f) {
		// The children are deleted first, because File.delete does not remove a directory that is
		// not empty. A missing path lists null and is skipped.
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files) {
				delete(c);
			}
		}
		f.delete();
	}

	public LSDefenseGame game() {
		return main.game;
	}

	public LSDefenseCover cover() {
		return main.game.cover;
	}

	public LSDefenseMapManager mm() {
		return main.game.mm;
	}

	/**
	 * n frames, each the world then the HUD, as StageApplicationAdapter.render() draws them
	 */
	public Game steps(int n) {
		for (int i = 0; i < n; i++) {
			main.render(g);
			main.renderHUD(g);
		}
		return this;
	}

	/**
	 * Frames until done holds, failing if it does not within at most frames
	 */
	public Game until(String what, int frames, BooleanSupplier done) {
		// done is checked before each frame, so no frame runs if it already holds. The test fails
		// once the frame limit is spent.
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == frames) {
				fail("not " + what + " after " + frames + " frames");
			}
			steps(1);
		}
		return this;
	}

	/**
	 * Past the logo to the main menu
	 */
	public Game toMainMenu() {
		return steps(1).until("at the main menu", 300, () -> cover().state == LSDefenseCover.MAIN_MENU);
	}

	public Game tap(float x, float y) {
		// Coordinates are truncated to int, and every touch uses pointer 0.
		main.touchDown((int) x, (int) y, 0, 0);
		main.touchUp((int) x, (int) y, 0, 0);
		return this;
	}

	/**
	 * A finger put down at one point, slid to another and lifted there
	 */
	public Game drag(float x0, float y0, float x1, float y1) {
		main.touchDown((int) x0, (int) y0, 0, 0);
		// A single drag event goes straight to the end point.
		main.touchDragged((int) x1, (int) y1, 0);
		main.touchUp((int) x1, (int) y1, 0, 0);
		return this;
	}

	public Game key(int key) {
		main.keyDown(key);
		main.keyUp(key);
		return this;
	}

	/**
	 * Level select to the loaded level: choose the level, start, a mode, then frames until loading ends
	 */
	public Game play(int level, int mode) {
		cover().selectedLevel = level;
		cover().setState(LSDefenseCover.MODE_SELECT);
		main.touchDown(0, 0, 0, 0);
		// The mode buttons lie at x = 215 + 185 * mode, y 265, so mode 0 is at 215, 1 at 400 and 2
		// at 585.
		cover().HUDPointerPressed(215 + 185 * mode, 265, 0);
		cover().HUDPointerReleased(215 + 185 * mode, 265, 0);
		main.touchUp(0, 0, 0, 0);
		return loaded();
	}

	/**
	 * Frames until loading ends
	 */
	public Game loaded() {
		return until("loaded", 300, () -> !SimpleGame.showLoading);
	}
}
