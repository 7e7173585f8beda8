/*
 * Draws a framed box listing names with their counts from two parallel vectors, or placeholder
 * text when the list is empty, plus a prompt line near the bottom.
 */
package com.brivavan.engine.notifier;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Painter;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.Vector;

public class BoxNotify extends Notify {
	private String[] names;
	private Integer[] sums;

	/**
	 * name must hold Strings and sum Integers, or copyInto throws ArrayStoreException; sum needs
	 * at least as many entries as name, because paint reads sums[i] for each name.
	 */
	public BoxNotify(Vector name, Vector sum, int showTime,boolean needInput) {
		setTime(showTime);
		blocking = needInput;
		names = new String[name.size()];
		name.copyInto(names);
		sums = new Integer[sum.size()];
		sum.copyInto(sums);
	}

	public void hide() {

	}

	@Override
	public void paint(Graphics g) {
		int num = names.length;
		// An empty list still reserves one row so the placeholder text fits inside the box.
		num = (num == 0) ? num + 1 : num;
		float y = Global.scrHeight - (num + 3) * Sys.fontHeight / 2.0F;
		// The box starts one eighth of the width in and spans three quarters, so it is centred; a
		// 240 wide screen gives x 30 and width 180.
		float x = Global.scrWidth >> 3;
		float dx = 10;
		float dy = (num + 3) * Sys.fontHeight;
		float dlen = (Global.scrWidth >> 2) * 3;
		float yTo = y + dy - Sys.fontHeight / 2.0F;

		g.setColor2D(0x7AC8FF);
		g.fillRoundRect(x, y, (Global.scrWidth >> 2) * 3, dy, 5, 5);
		
		g.setColor2D(0x1184B6);
		g.fillRoundRect(x + 2, y + 2, (Global.scrWidth >> 2) * 3 - 4, dy - 4, 5, 5);

		g.setColor2D(0xFFF9AF28);

		y += Sys.fontHeight / 2.0F;
		if (names.length == 0) {
			g.drawString("空空如也", Global.scrWidth >> 1, y, Graphics.TOP_HCENTER);
		} else {
			for (int i = 0; i < num; i++) {
				g.drawString(names[i], x + dx, y, Graphics.LEFT_TOP);
				g.drawString("x" + sums[i].intValue(), x + dlen - dx, y, Graphics.RIGHT_TOP);
				y += Sys.fontHeight;
			}
		}
		g.setColor2D(0xFFFF0000);
		Painter.drawString(g, "按5确认", Global.scrWidth >> 1, yTo, 65);

	}

}
