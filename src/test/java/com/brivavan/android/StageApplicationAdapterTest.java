package com.brivavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.AdditionalMatchers.eq;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.Game;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;

import org.junit.After;
import org.junit.Test;

public class StageApplicationAdapterTest {
	private Game game;
	private StageApplicationAdapter main;

	/** Level 0 loaded (map 1920x960: zoom 0.5 shows it whole), past the tutorial, its map manager spied in place */
	private LSDefenseMapManager level() {
		game = new Game().toMainMenu().play(0, 0);
		main = game.main;
		game.mm().setState(LSDefenseMapManager.NORMAL);
		// The spy delegates to the real manager; putting it in currSubSys makes the adapter's
		// calls pass through it.
		LSDefenseMapManager mm = mock(LSDefenseMapManager.class, delegatesTo(game.mm()));
		game.game().currSubSys = mm;
		return mm;
	}

	private void window(int w, int h) {
		when(Gdx.graphics.getWidth()).thenReturn(w);
		when(Gdx.graphics.getHeight()).thenReturn(h);
		main.resize(w, h);
	}

	@After
	public void restoreWindow() {
		// Gdx.graphics is a shared static mock, so the size is put back for the next test.
		if (main != null) {
			window(800, 480);
		}
	}

	@Test
	public void touchOnAnotherWindowReachesWorldAndHudAtTheRightPlace() {
		LSDefenseMapManager mm = level();
		window(1280, 720); // 1.6 x 1.5 device pixels per game pixel
		// zoom 1.5, world centre (1000, 380)
		main.targetPinchZoom = 1.5f;
		main.setCameraPos(1000, 100);
		// 320 / 1.6 = 200 and 540 / 1.5 = 360 in game pixels.
		main.touchDown(320, 540, 0, 0);
		assertEquals(200, Global.HUDpressX, 1e-3);
		assertEquals(360, Global.HUDpressY, 1e-3);
		verify(mm).HUDPointerPressed(200, 360, 0);
		// 200 is 200 left of the 400 centre: 200 / 1.5 ≈ 133.3 world units left of 1000. 360 is
		// 120 below 240: 380 + 80 = 460.
		float x = 1000 - 200 / 1.5f, y = 460;
		verify(mm).pointerPressed(eq(x, 1e-3f), eq(y, 1e-3f), eq(0));
		// the game places HUD marks over world points with convertPt2HUD: the same place
		assertEquals(200, main.convertPt2HUD(x, y).x, 1e-3);
		assertEquals(360, main.convertPt2HUD(x, y).y, 1e-3);
	}

	@Test
	public void dragMovesTheCameraOnlyWhilePinchZoomIsEnabled() {
		level();
		main.keyUp(Keys.BACK); // the level's menu turns pinch zoom off
		drag(0, 500, 240, 400, 240);
		// The camera stays where level() left it.
		assertEquals(800, main.camera.position.x, 1e-3);
		main.keyUp(Keys.BACK); // back to the game: on again
		drag(0, 500, 240, 400, 240);
		assertEquals(1000, main.camera.position.x, 1e-3); // 100 pixels at zoom 0.5
	}

	@Test
	public void zoomAndCameraStayWithinTheMap() {
		level();
		// two fingers 200 apart spread to 400: zoom doubles, the camera does not pan
		main.touchDown(300, 240, 0, 0);
		// The second pointer, so two fingers are down.
		drag(1, 500, 240, 700, 240);
		main.touchUp(300, 240, 0, 0);
		assertEquals(1, main.targetPinchZoom, 1e-3);
		assertEquals(800, main.camera.position.x, 1e-3);
		main.scrolled(-100); // wheel far in: at most 1.5
		assertEquals(1.5f, main.targetPinchZoom, 1e-3);
		drag(0, 0, 0, 800, 480);
		drag(0, 0, 0, 800, 480); // far past the top left corner
		// The view's half width, 400 / 1.5 ≈ 266.7, stays inside the left edge.
		assertEquals(400 / 1.5f, main.camera.position.x, 1e-3);
		assertEquals(480 - 240 / 1.5f, main.camera.position.y, 1e-3);
		main.scrolled(100); // far out: no less than the whole map
		assertEquals(0.5f, main.targetPinchZoom, 1e-3);
		assertEquals(800, main.camera.position.x, 1e-3);
		assertEquals(0, main.camera.position.y, 1e-3);
	}

	private void drag(int pointer, int x0, int y0, int x1, int y1) {
		main.touchDown(x0, y0, pointer, 0);
		main.touchDragged(x1, y1, pointer);
		main.touchUp(x1, y1, pointer, 0);
	}

	@Test
	public void leavingALevelHandsInputAndPaintingToTheCover() {
		LSDefenseMapManager mm = level();
		LSDefenseCover cover = mock(LSDefenseCover.class, delegatesTo(game.cover()));
		game.game().cover = cover;
		main.keyUp(Keys.BACK);
		game.tap(400, 365); // the menu's quit button
		assertSame(cover, game.game().currSubSys);
		verify(mm).clear();
		verify(cover).init();
		// Only calls made after leaving count; verifyNoMoreInteractions then shows the old level
		// gets none.
		clearInvocations(mm, cover);
		game.steps(1).tap(400, 240);
		verify(cover).paint(any(Graphics.class), anyFloat(), anyFloat());
		verify(cover).paintHUD(any(Graphics.class));
		verify(cover).HUDPointerPressed(400, 240, 0);
		verifyNoMoreInteractions(mm);
	}

	@Test
	public void theStartUpLoadFinishesOnce() {
		game = new Game();
		assertNull(game.cover());
		// One step finishes the start-up load; five more must not build another cover.
		LSDefenseCover cover = game.steps(1).cover();
		assertNotNull(cover);
		assertSame(cover, game.steps(5).cover());
		assertSame(cover, game.game().currSubSys);
	}
}
