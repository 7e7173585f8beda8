/*
 * Static utilities for random numbers, distances, point-in-box tests, decimal rounding, line
 * wrapping by font width, and loading streams and images by path.
 */
package com.brivavan.engine.util;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

public class Tool {
	private static final Random random = new Random();

	public static int getRandom(int n) {
		// A non-positive n returns 0 instead of letting Random.nextInt throw.
		if (n <= 0) {
			return 0;
		}
		return random.nextInt(n);
	}

	public static int getRandomIn(int min, int max) {
		// Both ends are included, and reversed bounds are swapped: (5, 2) gives a value from 2 to
		// 5.
		if (min > max) {
			int t = min;
			min = max;
			max = t;
		}
		return min + random.nextInt(max - min + 1);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}

	// 1/n的几率
	public static boolean getProb(int n) {
		// For n of 1 or below the result is always true, since getRandom then returns 0.
		return getRandom(n) == 0;
	}

	public static int sqrt(int n) {
		if (n <= 0) {
			return 0;
		}
		return (int) Math.sqrt(n);
	}

	public static int getDistance(float x0, float y0, float x1, float y1) {
		return (int) getDistanceF(x0, y0, x1, y1);
	}

	public static float getDistanceF(float x0, float y0, float x1, float y1) {
		float dx = x1 - x0;
		float dy = y1 - y0;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public static boolean inside(float px, float py, float x, float y, float w, float h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	public static float scaleNum(int digits, float value) {
		float scale = 1;
		for (int i = 0; i < digits; i++) {
			scale *= 10;
		}
		// For example, digits 2 and value 3.14159 give 314.159, which rounds to 314 and divides
		// back to 3.14.
		return Math.round(value * scale) / scale;
	}

	public static String[] cutString(Font font, String str, float lineWidth) {
		return cutToken(font, str, lineWidth, "");
	}

	// 只在token处断开，token为空串时任意字符处均可断开
	public static String[] cutToken(Font font, String str, float lineWidth, String token) {
		// Each newline starts a paragraph that always closes with its own line, so empty
		// paragraphs give empty lines. A line grows while the font width fits, and the first piece
		// on a line is always taken even when it is too wide.
		Vector<String> lines = new Vector<String>();
		String[] paragraphs = str.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			String line = "";
			String[] words;
			if (token.length() == 0) {
				// Splitting on the empty pattern gives one string per character.
				words = paragraphs[p].split("");
			} else {
				// quote makes the token match literally, and limit -1 keeps empty pieces between
				// repeated tokens.
				words = paragraphs[p].split(java.util.regex.Pattern.quote(token), -1);
			}
			for (int i = 0; i < words.length; i++) {
				String next = line.length() == 0 ? words[i] : line + token + words[i];
				if (line.length() == 0 || font.stringWidth(next) <= lineWidth) {
					line = next;
				} else {
					lines.addElement(line);
					line = words[i];
				}
				// A token-joined line wider than lineWidth is split again per character. All
				// pieces but the last are emitted, and the last one carries on as the current
				// line.
				if (token.length() > 0 && font.stringWidth(line) > lineWidth && line.length() > 1) {
					// 单词本身超宽，逐字断开
					String[] parts = cutToken(font, line, lineWidth, "");
					for (int j = 0; j < parts.length - 1; j++) {
						lines.addElement(parts[j]);
					}
					line = parts[parts.length - 1];
				}
			}
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static DataInputStream getDataInputStream(String path) {
		// The caller has to close the returned stream, as PMap.loadMap does.
		return new DataInputStream(CatFileReader.read(path).read());
	}

	public static Image getImage(String path) {
		return Image.createImage(path);
	}
}
