/*
 * One placed piece of an animation frame: a texture region with its drawn size, an
 * additive-drawing flag, and a visibility switch that Frame.draw checks before drawing.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;

public class Module {
	public int width;
	public int height;
	public TextureRegion textureRegion;
	// 叠加方式绘制
	public boolean colorFilter;
	boolean visible = true;

	Module(TextureRegion textureRegion, int width, int height, boolean colorFilter) {
		this.textureRegion = textureRegion;
		this.width = width;
		this.height = height;
		this.colorFilter = colorFilter;
	}

	public void setVisible(boolean visible) {
		// Hidden modules are skipped by Frame.draw, but paint below still draws them.
		this.visible = visible;
	}

	public void paint(Graphics g, float x, float y, int anchor) {
		// The filter is on only for this draw and switched off afterwards, so later draws are not
		// affected.
		if (colorFilter) {
			g.setFilter(true);
		}
		g.draw(textureRegion, x, y, anchor);
		if (colorFilter) {
			g.setFilter(false);
		}
	}
}
