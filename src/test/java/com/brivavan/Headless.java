package com.brivavan;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.gdx.graphics.g2d.BitmapFont;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.List;

import org.mockito.MockedConstruction;

/**
 * The game without GL, display or natives: real files, mocked audio, input and GL, textures and pixmaps
 * constructed as mocks (1024x1024), and the real bitmap font loaded over a mocked texture.
 */
public class Headless {
	/**
	 * Setup runs once per JVM; synchronized so classes run in parallel do not mock twice.
	 */
	private static boolean ready;
	private static MockedConstruction<Graphics> graphics;

	public static synchronized void init() {
		if (ready) {
			return;
		}
		// Set before the work, so a failure part way is not retried.
		ready = true;
		Gdx.files = new LwjglFiles();
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		Gdx.input = mock(Input.class);
		host();
		Global.setRootSuffix("assets/ls/rpg/");
		// host has already registered the Texture construction mock, so this font gets a mocked
		// texture.
		BitmapFont font = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "font.fnt"), new TextureRegion(new Texture(2, 2, Pixmap.Format.RGBA8888)), false);
		Graphics.bitmapFont_normal = font;
		Graphics.bitmapFont_italic = font;
		Graphics.bitmapFont_bold = font;
		Graphics.bitmapFontExtra1 = font;
	}

	/**
	 * What the host gives besides files, input and the application: an 800x480 screen, GL and audio as mocks, and
	 * textures, pixmaps and the game's Graphics constructed as mocks (on this thread)
	 */
	public static void host() {
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
		Gdx.graphics = mock(com.badlogic.gdx.Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		GL11 gl = mock(GL11.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = gl;
		if (graphics == null) {
			// Construction mocks act only on the thread that made them. The graphics check
			// registers them once, and the Texture and Pixmap ones are never closed.
			mockConstruction(Texture.class, (t, c) -> {
				when(t.getWidth()).thenReturn(1024);
				when(t.getHeight()).thenReturn(1024);
			});
			mockConstruction(Pixmap.class);
			graphics = mockConstruction(Graphics.class, (g, c) -> {
				// the font last set is the font drawn with
				Font[] font = { Font.getDefaultFont() };
				doAnswer(i -> font[0] = i.getArgument(0)).when(g).setFont(any());
				when(g.getFont()).thenAnswer(i -> font[0]);
			});
		}
	}

	/**
	 * The Graphics the game made last
	 */
	public static Graphics graphics() {
		// Fails if the game has not yet made a Graphics.
		List<Graphics> made = graphics.constructed();
		return made.get(made.size() - 1);
	}
}
