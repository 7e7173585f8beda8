/*
 * Base rectangular map sprite with a position, a size, a hurt value and a draw depth; subclasses
 * supply paint and clear. getBottomY and getLeftX feed both PMap's draw ordering and intersects.
 */
package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;

// 地图块的(x, y)为左上角，角色的为脚下
public class Block {
	public int id;
	public float x;
	public float y;
	public int width;
	public int height;
	public int hurtValue;
	// 绘制深度，大者后画
	public int depth;

	public void paint(Graphics g, float offx, float offy) {
	}

	public void paintAlf(Graphics g, float offx, float offy) {
		// Draws at half alpha by tinting white, then restores full opacity so later draws are
		// unaffected.
		g.setColor(1, 1, 1, 0.5f);
		paint(g, offx, offy);
		g.setColor(1, 1, 1, 1);
	}

	public void clear() {
	}

	public float getBottomY() {
		return y + height;
	}

	protected float getLeftX() {
		return x;
	}

	public boolean intersects(Block b) {
		// The top is taken as the bottom minus the height, so an overridden getBottomY still gives
		// a consistent box.
		float l = getLeftX(), t = getBottomY() - height;
		float bl = b.getLeftX(), bt = b.getBottomY() - b.height;
		// The comparisons are strict, so boxes that only share an edge do not intersect, for
		// example one at x 0 with width 10 and one at x 10.
		return l < bl + b.width && bl < l + width && t < bt + b.height && bt < t + height;
	}
}
