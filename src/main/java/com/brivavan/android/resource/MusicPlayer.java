/*
 * Loads one Music per path in init, adding the suffix, and plays or stops tracks by name using
 * SoundPlayer's name matching. play does nothing while sound is disabled or the track is already
 * playing.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.brivavan.engine.Global;

public class MusicPlayer {
	/**
	 * The suffix is read only while loading, so setSuffix must come before init to have any
	 * effect.
	 */
	private static String suffix = ".ogg";
	private static String[] paths = new String[0];
	private static Music[] musics;

	public static void setSuffix(String s) {
		suffix = s;
	}

	public static void init(String[] p, boolean[] loops) {
		paths = p;
		musics = new Music[p.length];
		for (int i = 0; i < p.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader.read(p[i] + suffix));
			musics[i].setLooping(loops[i]);
		}
	}

	public static void setVolume(int index, float volume) {
		// index is the position in the array given to init.
		musics[index].setVolume(volume);
	}

	public static void play(String name) {
		int i = SoundPlayer.indexOf(paths, name);
		if (i >= 0 && Global.enableSound && !musics[i].isPlaying()) {
			musics[i].play();
		}
	}

	public static void stop(String name) {
		int i = SoundPlayer.indexOf(paths, name);
		if (i >= 0) {
			// Stopping is not gated by Global.enableSound, so music can still be stopped after
			// sound is switched off.
			musics[i].stop();
		}
	}
}
