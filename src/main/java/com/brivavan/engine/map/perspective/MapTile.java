/*
 * One map cell image with its tile index and a transform. drawCell draws the whole image at its
 * top-left corner and skips cells that have no image.
 */
package com.brivavan.engine.map.perspective;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

public class MapTile {
	public Image img;
	// 在所有格子图中的序号
	public int no;
	// 翻转方式，同Sprite的transform
	private byte rotate;

	public MapTile(Image img, int no) {
		this.img = img;
		this.no = no;
	}

	public void setRotate(byte rotate) {
		this.rotate = rotate;
	}

	public void drawCell(Graphics g, float x, float y) {
		if (img == null) {
			return;
		}
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rotate, x, y, Graphics.LEFT_TOP);
	}
}
