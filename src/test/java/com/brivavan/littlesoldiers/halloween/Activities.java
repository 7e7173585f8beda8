package com.brivavan.littlesoldiers.halloween;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseGame;
import com.brivavan.littlesoldiers.LSDefenseMain;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the activity tests. */
class Activities {
	/** LSActivity created, started and resumed. */
	static ActivityController<LSActivity> start() {
		return Robolectric.buildActivity(LSActivity.class).setup();
	}

	/**
	 * The cover, which only exists after the game's create(): the game made as LSDefenseMain.create makes it and the
	 * cover as LSDefenseGame.onLoadFinish makes it (50 points, nothing loaded).
	 */
	static LSDefenseCover cover() {
		LSDefenseGame game = new LSDefenseGame();
		LSDefenseMain.instance.game = game;
		return game.cover = new LSDefenseCover(game);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What r prints, without blank lines (the channel request made by onCreate prints one). */
	static String out(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true, StandardCharsets.UTF_8));
		try {
			r.run();
			idle();
		} finally {
			System.setOut(old);
		}
		return b.toString(StandardCharsets.UTF_8).replaceAll("(?m)^\\s*\\n", "");
	}
}
