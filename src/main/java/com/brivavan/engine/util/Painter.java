/*
 * Thin drawing helpers. The colour overload sets the colour on the Graphics first, and it stays
 * set for later draws.
 */
package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Graphics;

public class Painter {
	public static void drawString(Graphics g, String str, float x, float y, int anchor) {
		g.drawString(str, x, y, anchor);
	}

	public static void drawString(Graphics g, String str, float x, float y, int anchor, int color) {
		g.setColor2D(color);
		g.drawString(str, x, y, anchor);
	}
}
