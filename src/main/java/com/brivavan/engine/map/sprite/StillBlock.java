/*
 * Map block that draws its whole still image at its top-left corner plus the view offset, applying
 * the stored transform. Nothing is drawn while img is null.
 */
package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

public class StillBlock extends Block {
	public String name;
	public Image img;
	// 翻转方式，同Sprite的transform
	private byte rotate;

	public void setRotate(byte rotate) {
		this.rotate = rotate;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (img == null) {
			return;
		}
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rotate, x + offx, y + offy, Graphics.LEFT_TOP);
	}

	@Override
	public void clear() {
		// 图片归地图的缓存所有，由PMap.clearHash()释放
		img = null;
	}
}
