package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GameStartTest {
	@Test
	public void startsToTheMainMenu() {
		Game game = new Game().toMainMenu();
		assertEquals(LSDefenseCover.MAIN_MENU, game.cover().state);
		game.play(0, 0);
		assertSame(game.mm(), game.game().currSubSys);
	}
}
