/*
 * Asset folder names, the language selection and a few format settings, shared as statics.
 * setRoot, reached through Global.setRootSuffix, puts one root in front of every folder.
 * setLanguage sets lan, which TextureManager uses when it localizes image names.
 */
package com.brivavan.engine;

public class Sys {
	public static String spriteRoot = "sprite/";
	public static String imgRoot = "img/";
	public static String soundRoot = "sound/";
	public static String fontRoot = "font/";
	public static String defRoot = "def/";
	public static String particleRoot = "particle/";
	public static String mapRoot = "map/";
	public static String addPngRoot = "png/";

	// 通行层按字节存储
	public static boolean BYTE_LOGIC_MAP = true;

	public static int fontHeight = 20;

	public static int lan = 0;
	/**
	 * The language codes the game offers; the first entry is the default.
	 */
	private static int[] supported = { 0 };

	public static void setSupportedLanguage(int... lans) {
		// Takes varargs, as in setSupportedLanguage(0, 1, 2); at least one code is needed because
		// getDefaultLanguage reads the first.
		supported = lans;
	}

	public static boolean isSupported(int l) {
		for (int i = 0; i < supported.length; i++) {
			if (supported[i] == l) {
				return true;
			}
		}
		return false;
	}

	public static int getDefaultLanguage() {
		return supported[0];
	}

	public static void setLanguage(int l) {
		lan = l;
	}

	static void setRoot(String root) {
		// The root is added as given: 'hd/' gives 'hd/sprite/', while 'hd' would give 'hdsprite/'.
		spriteRoot = root + "sprite/";
		imgRoot = root + "img/";
		soundRoot = root + "sound/";
		fontRoot = root + "font/";
		defRoot = root + "def/";
		particleRoot = root + "particle/";
		mapRoot = root + "map/";
		addPngRoot = root + "png/";
	}
}
