/*
 * Draws strings using an animation's frames as glyphs, each in a fixed-size cell. The anchor first
 * shifts the start point. Each character is then looked up linearly in chars, and its frame is
 * drawn in its cell.
 */
package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

// 第i帧是chars[i]
public class AniFont {
	private Playerr ani;
	private char[] chars;
	private int width;
	private int height;

	public AniFont(Playerr ani, char[] chars, int width, int height) {
		this.ani = ani;
		this.chars = chars;
		this.width = width;
		this.height = height;
	}

	public void drawString(Graphics g, String str, float x, float y, int anchor) {
		if ((anchor & Graphics.RIGHT) != 0) {
			// For example, "123" with width 20 and a RIGHT anchor moves x left by 60, so the text
			// ends at x.
			x -= str.length() * width;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= str.length() * width / 2f;
		}
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= height;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= height / 2f;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// A character missing from chars draws nothing but still takes its cell, because the
			// offset uses i.
			for (int j = 0; j < chars.length; j++) {
				if (chars[j] == c) {
					// 帧的外接矩形左上角对齐字格左上角
					Rectangle r = ani.getFrame(j).getRectangle();
					ani.getFrame(j).paintFrame(g, x + i * width - r.x, y - r.y);
					break;
				}
			}
		}
	}
}
