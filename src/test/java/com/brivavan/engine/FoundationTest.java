/*
 * Checks text wrapping, font scaling from a TrueType size, and the limits on playing sounds, with
 * Headless set up once before the class. Sound counts come from calls made on the mocked Sound
 * objects.
 */
package com.brivavan.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockingDetails;

import com.badlogic.gdx.audio.Sound;
import com.brivavan.Headless;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Font;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

public class FoundationTest {

	@BeforeClass
	public static void headless() {
		Headless.init();
	}

	@Test
	public void textWrapsAtWidthOnTheSeparatorOrAnywhere() {
		Font f = new Font(Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		// A line holds exactly "aaa bbb", so "ccc" starts a new one and the newline forces "dd"
		// onto its own.
		float w = f.stringWidth("aaa bbb");
		assertArrayEquals(new String[] { "aaa bbb", "ccc", "dd" }, Tool.cutToken(f, "aaa bbb ccc\ndd", w, " "));
		// Cutting anywhere: only the count, the joined text and each width are checked, not where
		// the cuts fall.
		String[] any = Tool.cutString(f, "abc defghij", f.stringWidth("abcd"));
		assertTrue(any.length >= 3);
		assertEquals("abc defghij", String.join("", any));
		for (String line : any) {
			assertTrue(line, f.stringWidth(line) <= f.stringWidth("abcd"));
		}
		// a word wider than the line is cut inside
		String[] longWord = Tool.cutToken(f, "abcdefghij k", f.stringWidth("abcd"), " ");
		assertEquals("abcd", longWord[0]);
		assertEquals("abcdefghij k", String.join("", longWord));
		for (String line : longWord) {
			assertTrue(line, f.stringWidth(line) <= f.stringWidth("abcd"));
		}
	}

	@Test
	public void trueTypeSizeScalesTheBitmapFont() {
		Font f = new Font(Font.STYLE_ITALIC, Font.SIZE_TRUETYPE);
		float h16 = f.setTrueTypeSize(16).getHeight();
		float w16 = f.stringWidth("Little Soldiers");
		// Going from size 16 to 32 doubles both height and width.
		assertEquals(2 * h16, f.setTrueTypeSize(32).getHeight(), 0.01f);
		assertEquals(2 * w16, f.stringWidth("Little Soldiers"), 0.01f);
		// Base scale 0.5 at size 32 brings the width back to the size-16 value.
		f.setBaseScale(.5f);
		assertEquals(w16, f.stringWidth("Little Soldiers"), 0.01f);
		f.setSplitWidth(-2);
		// A split width of -2 takes 2 off each of the 14 gaps between the 15 characters of "Little
		// Soldiers": 28 in all.
		assertEquals(w16 - 2 * 14, f.stringWidth("Little Soldiers"), 0.01f);
		assertEquals(1.5f * new Font(0, Font.SIZE_MEDIUM).getHeight(), new Font(0, Font.SIZE_LARGE).getHeight(), 0.01f);
	}

	@Test
	public void soundIntervalAndSimultaneousLimits() throws Exception {
		SoundPlayer.init(new String[] { Sys.soundRoot + "btn", Sys.soundRoot + "logo", Sys.soundRoot + "pass" });
		// One-minute lengths keep every played sound counted as sounding for the whole test.
		SoundPlayer.setSndLength(new long[] { 60000, 60000, 60000 });
		SoundPlayer.setMaxSndSum(3);
		// At least 300 ms between plays of btn, at most two of it and of logo at once, three
		// sounds in all.
		SoundPlayer.minDivide[0] = 300;
		SoundPlayer.setMultiSum(0, 2);
		SoundPlayer.setMultiSum(1, 2);
		SoundPlayer.play("btn");
		// The second play falls inside 300 ms and is dropped; the name with or without the root
		// gives the same sound.
		SoundPlayer.play(Sys.soundRoot + "btn");
		assertEquals(1, plays(0));
		Thread.sleep(350);
		SoundPlayer.play("btn");
		assertEquals(2, plays(0));
		Thread.sleep(350);
		SoundPlayer.play("btn");
		assertEquals("two at once at most", 2, plays(0));
		SoundPlayer.play("logo");
		SoundPlayer.play("logo");
		// Two btn plus one logo fill the total of three, so the second logo is refused.
		assertEquals("eight-voice limit, here three", 1, plays(1));
		SoundPlayer.play("btn", true, true);
		// Passing true for both extra arguments plays btn past its limits.
		assertEquals("forced and restarted", 3, plays(0));
		Global.enableSound = false;
		SoundPlayer.play("pass");
		Global.enableSound = true;
		assertEquals(0, plays(2));
	}

	/**
	 * Reads the private sounds array by reflection and counts play calls on the mocked Sound at
	 * that index.
	 */
	private static int plays(int index) throws Exception {
		Field f = SoundPlayer.class.getDeclaredField("sounds");
		f.setAccessible(true);
		Sound s = ((Sound[]) f.get(null))[index];
		return (int) mockingDetails(s).getInvocations().stream().filter(i -> i.getMethod().getName().equals("play")).count();
	}
}
