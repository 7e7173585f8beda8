/*
 * Static settings and shared state for the engine: logical screen and HUD sizes, device scale
 * factors, frame timing, sound and font switches, the latest HUD touch positions and save-data
 * tables. The setters only assign fields, so anything already built from older values keeps them;
 * for example, the cameras made in StageApplicationAdapter.create keep their sizes.
 */
package com.brivavan.engine;

import com.brivavan.engine.beans.Item;
import com.brivavan.engine.beans.Mission;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.script.bean.Calcable;
import com.brivavan.j2me.lcdui.Font;

import java.util.Hashtable;

public class Global {
	/**
	 * Logical screen size in world units; halfScrW and halfScrH must match it, which
	 * setScreenResolution keeps true.
	 */
	public static int scrWidth = 800;
	public static int scrHeight = 480;
	public static int halfScrW = 400;
	public static int halfScrH = 240;

	/**
	 * The HUD layout size, to which touch positions are scaled.
	 */
	public static int HUDWidth = 800;
	public static int HUDHeight = 480;

	/**
	 * Device size divided by logical size, updated on each resize: a 1600x960 device with an
	 * 800x480 logical screen gives 2 and 2.
	 */
	public static float SCALE_WIDTH = 1;
	public static float SCALE_HEIGHT = 1;

	/**
	 * Minimum frame time in ms; render never runs faster than this, even when the fps setting is
	 * higher.
	 */
	public static int frameDuration = 50;

	public static boolean enableSound = true;
	public static boolean needItalicFont;
	public static boolean needBoldFont;
	public static boolean noneActiveScript = true;

	public static Font font = Font.getDefaultFont();
	public static Font fontFree = new Font(Font.STYLE_PLAIN, Font.SIZE_TRUETYPE);
	public static Font fontBoldFree = new Font(Font.STYLE_BOLD, Font.SIZE_TRUETYPE);
	public static Font fontItalicFree = new Font(Font.STYLE_ITALIC, Font.SIZE_TRUETYPE);

	/**
	 * Written by the input adapter in HUD coordinates on every press, drag and release; the press
	 * values change only on touch down.
	 */
	public static float HUDcurrX, HUDcurrY;
	public static float HUDpressX, HUDpressY;

	public static Role walkHero;

	// RPG存档用的数据表
	public static Item[] itemList;
	public static Mission[] missions;
	public static int money;
	public static Hashtable<String, Calcable> sconst;
	public static String rmsPath = "brivavan/rms/";
	public static String rmsName = "save";
	public static boolean[] rmsExists;
	public static String[] rmsDate;
	public static String[] rmsTime;
	public static final int RMS_SUM = 3;

	public static void setScreenResolution(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		// The halves use integer division, so an odd width of 801 gives 400.
		halfScrW = w >> 1;
		halfScrH = h >> 1;
	}

	public static void setHUDResolution(int w, int h) {
		HUDWidth = w;
		HUDHeight = h;
	}

	public static void setDevSize(int w, int h) {
		SCALE_WIDTH = w / (float) scrWidth;
		SCALE_HEIGHT = h / (float) scrHeight;
	}

	public static void setFrameDuration(int ms) {
		frameDuration = ms;
	}

	public static void setRootSuffix(String suffix) {
		// Rebuilds every asset folder path in Sys under the given prefix.
		Sys.setRoot(suffix);
	}

	/**
	 * Resets the save tables to empty defaults: no items or missions, zero money, and RMS_SUM
	 * slots marked absent, each with empty date and time strings.
	 */
	public static void loadBin() {
		itemList = new Item[0];
		missions = new Mission[0];
		money = 0;
		sconst = new Hashtable<String, Calcable>();
		rmsExists = new boolean[RMS_SUM];
		rmsDate = new String[RMS_SUM];
		rmsTime = new String[RMS_SUM];
		for (int i = 0; i < RMS_SUM; i++) {
			rmsDate[i] = "";
			rmsTime[i] = "";
		}
	}
}
