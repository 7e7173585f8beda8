package com.brivavan;

import static org.mockito.ArgumentMatchers.any;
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
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The game without GL, display or natives: real files, mocked audio, input and GL, textures and pixmaps
 * constructed as mocks (1024x1024), and the real bitmap font loaded over a mocked texture.
 */
public class Headless {
	private static boolean ready;

	public static synchronized void init() {
		if (ready) {
			return;
		}
		ready = true;
		Gdx.files = new LwjglFiles();
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
		Gdx.input = mock(Input.class);
		Gdx.graphics = mock(com.badlogic.gdx.Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		GL11 gl = mock(GL11.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = gl;
		mockConstruction(Texture.class, (t, c) -> {
			when(t.getWidth()).thenReturn(1024);
			when(t.getHeight()).thenReturn(1024);
		});
		mockConstruction(Pixmap.class);
		Global.setRootSuffix("assets/ls/rpg/");
		BitmapFont font = new BitmapFont(Gdx.files.internal(Sys.fontRoot + "font.fnt"), new TextureRegion(new Texture(2, 2, Pixmap.Format.RGBA8888)), false);
		Graphics.bitmapFont_normal = font;
		Graphics.bitmapFont_italic = font;
		Graphics.bitmapFont_bold = font;
		Graphics.bitmapFontExtra1 = font;
	}
}
