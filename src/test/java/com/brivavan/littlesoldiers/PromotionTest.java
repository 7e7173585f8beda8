/*
 * Checks how the promotion screens opened by keys 7 to 11 work with ad requests on the desktop
 * handler and with touch routing. A tap at the window centre (400, 240) closes the screen shown.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.brivavan.promotion.ui.PromotionSystem;

import org.junit.Test;

public class PromotionTest {
	@Test
	public void adRequestsAreOffWhileAScreenShows() {
		Game game = new Game().toMainMenu();
		// the desktop handler (Game's spy) with ads on, reporting what it was last told
		boolean[] ads = { true };
		// doAnswer is used because stubbing a spy with when() would call the real method.
		// setEnableAdRequest stores its argument in ads[0], and isAdEnabled returns it.
		doAnswer(i -> ads[0] = i.getArgument(0)).when(game.desktop).setEnableAdRequest(anyBoolean());
		doAnswer(i -> ads[0]).when(game.desktop).isAdEnabled();
		PromotionSystem promo = game.game().promoSystem;
		for (int key = 7; key <= 11; key++) {
			game.key(key);
			assertTrue(promo.state != PromotionSystem.NONE);
			assertFalse(ads[0]);
			game.tap(400, 240);
			assertEquals(PromotionSystem.NONE, promo.state);
			assertTrue(ads[0]);
		}
		// a screen over a screen: closing restores what the ads were before the first
		game.key(8).key(9);
		assertEquals(PromotionSystem.EXIT_DIALOG, promo.state);
		game.tap(400, 240);
		assertTrue(ads[0]);
		// ads that were off stay off
		ads[0] = false;
		game.key(10).tap(400, 240);
		assertFalse(ads[0]);
	}

	@Test
	public void touchesWhileAScreenShowsDoNotReachTheCurrentSystem() {
		Game game = new Game().toMainMenu();
		// A mock that delegates to the real cover records every call while the cover keeps
		// working. Down, drag and up while a screen shows must not reach it, but the next tap
		// must, with its exact coordinates.
		LSDefenseCover cover = mock(LSDefenseCover.class, delegatesTo(game.cover()));
		game.game().currSubSys = cover;
		game.key(8);
		game.main.touchDown(400, 240, 0, 0);
		game.main.touchDragged(420, 250, 0);
		game.main.touchUp(420, 250, 0, 0); // closes the screen
		assertEquals(PromotionSystem.NONE, game.game().promoSystem.state);
		verify(cover, never()).HUDPointerPressed(anyFloat(), anyFloat(), anyInt());
		verify(cover, never()).HUDPointerDragged(anyFloat(), anyFloat(), anyInt());
		verify(cover, never()).HUDPointerReleased(anyFloat(), anyFloat(), anyInt());
		game.tap(400, 240);
		verify(cover).HUDPointerPressed(400, 240, 0);
		verify(cover).HUDPointerReleased(400, 240, 0);
	}
}
