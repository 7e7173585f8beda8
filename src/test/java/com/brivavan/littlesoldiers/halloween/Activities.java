package com.brivavan.littlesoldiers.halloween;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivavan.Headless;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseCover;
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
	 * The cover of the game the activity made, at the main menu. Robolectric runs no GL thread, so this does its
	 * part: the host's screen, GL and audio (see Headless), create(), then frames.
	 */
	static LSDefenseCover cover() {
		Headless.host();
		LSDefenseMain main = LSDefenseMain.instance;
		main.create();
		Graphics g = Headless.graphics();
		// The loop waits for the cover to exist and reach the main menu; the 300-frame cap turns a
		// hang into a failure.
		for (int frame = 0; main.game.cover == null || main.game.cover.state != LSDefenseCover.MAIN_MENU; frame++) {
			assertTrue("at the main menu within 300 frames", frame < 300);
			main.render(g);
			main.renderHUD(g);
		}
		return main.game.cover;
	}

	static void idle() {
		// Runs what is queued on the main looper, such as dialogs and toasts posted by the
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What r prints, without blank lines (the channel request made by onCreate prints one). */
	static String out(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Autoflush, so nothing is left in the buffer when System.out is put back.
		System.setOut(new PrintStream(b, true, StandardCharsets.UTF_8));
		try {
			r.run();
			// Idling inside the capture also catches what posted tasks print.
			idle();
		} finally {
			System.setOut(old);
		}
		// Multiline mode drops every line that holds only whitespace.
		return b.toString(StandardCharsets.UTF_8).replaceAll("(?m)^\\s*\\n", "");
	}
}
