/*
 * Plays short sounds by name and throttles them. Each play first drops expired entries from a
 * shared list of playing sounds. It then refuses the sound if it started less than minDivide ms
 * ago, already has multiSum copies playing, or the total has reached maxSndSum. An entry ends at
 * its start time plus the length from setSndLength, so a sound whose length stays 0 expires at
 * once and does not count toward the limits. init must run before any setter that indexes the
 * per-sound arrays.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.brivavan.engine.Global;

import java.util.Vector;

// 每个音效有最短间隔minDivide（毫秒）与同时播放的上限multiSum
public class SoundPlayer {
	/**
	 * Public so callers can set the gap for each sound directly; init replaces it with zeros.
	 */
	public static int[] minDivide = new int[0];

	private static String suffix = ".ogg";
	private static String[] paths = new String[0];
	private static Sound[] sounds;
	private static long[] sndLength;
	private static int[] multiSum;
	private static long[] lastPlay;
	private static int maxSndSum = 8;
	// {编号, 结束时间}
	private static Vector<long[]> playing = new Vector<long[]>();

	public static void setSuffix(String s) {
		suffix = s;
	}

	public static void init(String[] p) {
		paths = p;
		sounds = new Sound[p.length];
		minDivide = new int[p.length];
		multiSum = new int[p.length];
		sndLength = new long[p.length];
		lastPlay = new long[p.length];
		for (int i = 0; i < p.length; i++) {
			sounds[i] = Gdx.audio.newSound(CatFileReader.read(p[i] + suffix));
			// By default only one copy of each sound may play at a time.
			multiSum[i] = 1;
			// Half of Long.MIN_VALUE keeps now - lastPlay positive without overflow, so minDivide
			// never holds back the first play.
			lastPlay[i] = Long.MIN_VALUE / 2;
		}
		playing.clear();
	}

	public static void setSndLength(long[] length) {
		for (int i = 0; i < length.length && i < sndLength.length; i++) {
			sndLength[i] = length[i];
		}
	}

	public static void setMaxSndSum(int sum) {
		maxSndSum = sum;
	}

	public static void setMultiSum(int index, int sum) {
		multiSum[index] = sum;
	}

	public static void play(String name) {
		play(name, false, false);
	}

	public static void play(String name, boolean force, boolean restart) {
		if (!Global.enableSound) {
			return;
		}
		int index = indexOf(paths, name);
		if (index < 0) {
			return;
		}
		long now = System.currentTimeMillis();
		int same = 0;
		for (int i = playing.size() - 1; i >= 0; i--) {
			long[] p = playing.elementAt(i);
			// With restart, entries for this sound are removed too, so they do not count against
			// multiSum.
			if (p[1] <= now || restart && p[0] == index) {
				playing.removeElementAt(i);
			} else if (p[0] == index) {
				same++;
			}
		}
		// force skips all three limits but still records the play.
		if (!force) {
			if (now - lastPlay[index] < minDivide[index] || same >= multiSum[index] || playing.size() >= maxSndSum) {
				return;
			}
		}
		if (restart) {
			// Stopping the sound halts its earlier instances before a fresh one starts.
			sounds[index].stop();
		}
		sounds[index].play();
		lastPlay[index] = now;
		playing.addElement(new long[] { index, now + sndLength[index] });
	}

	static int indexOf(String[] paths, String name) {
		for (int i = 0; i < paths.length; i++) {
			// A name matches a path exactly or as its final segments, so 'hit' matches
			// 'sound/hit'; the first match in array order wins.
			if (paths[i].equals(name) || paths[i].endsWith("/" + name)) {
				return i;
			}
		}
		return -1;
	}
}
