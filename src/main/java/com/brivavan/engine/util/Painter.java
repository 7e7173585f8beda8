package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Graphics;

public class Painter {
	/**
	 * 以当前颜色画字
	 */
	public static void drawString(Graphics g, String str, float x, float y, int anchor) {
		g.drawString(str, x, y, anchor);
	}

	/**
	 * 以指定颜色（ARGB）画字
	 */
	public static void drawString(Graphics g, String str, float x, float y, int anchor, int color) {
		g.setColor2D(color);
		g.drawString(str, x, y, anchor);
	}
}
