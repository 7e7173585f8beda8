/*
 * Image wrapper around a libGDX texture and a region of it. Loading by path takes the texture from
 * TextureManager, and when ImageRegion gives a size the region is limited to that top-left area.
 * Sub-images share the parent's texture with a region offset inside it. recycle gives the path's
 * texture back once; sub-images hold no path, so recycling them does nothing.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.android.resource.TextureManager;

public class Image {
	public Texture texture;
	public TextureRegion region;
	// 由路径载入的图片持有纹理的一份引用，子图片没有
	private String path;

	private Image(Texture texture, TextureRegion region) {
		this.texture = texture;
		this.region = region;
	}

	public static Image createImage(String path) {
		Texture texture = TextureManager.get(path);
		int[] size = ImageRegion.get(path);
		TextureRegion region;
		if (size != null) {
			region = new TextureRegion(texture, 0, 0, size[0], size[1]);
		} else {
			region = new TextureRegion(texture);
		}
		Image img = new Image(texture, region);
		img.path = path;
		return img;
	}

	public static Image createImage(Image src, int x, int y, int width, int height, int transform) {
		// Offsets are relative to src's own region, so a sub-image of a sub-image stays in place
		// on the shared texture.
		TextureRegion region = new TextureRegion(src.texture, src.region.getRegionX() + x, src.region.getRegionY() + y, width, height);
		// Only transform 2 flips, and it flips horizontally; any other value leaves the region
		// unflipped.
		if (transform == 2) {
			region.flip(true, false);
		}
		return new Image(src.texture, region);
	}

	public int getWidth() {
		return region.getRegionWidth();
	}

	public int getHeight() {
		return region.getRegionHeight();
	}

	public void recycle() {
		// path is cleared after the release, so later calls do nothing.
		if (path != null) {
			TextureManager.release(path);
			path = null;
		}
	}
}
