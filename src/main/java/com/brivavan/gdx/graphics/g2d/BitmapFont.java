/*
 * libGDX BitmapFont subclass that records the cap height at construction, before any later
 * scaling, and can draw with extra space between characters. Font sizes itself from that recorded
 * height.
 */
package com.brivavan.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BitmapFont extends com.badlogic.gdx.graphics.g2d.BitmapFont {
	private float initCapHeight;

	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		super(fontFile, region, flip);
		initCapHeight = getCapHeight();
	}

	public float getInitCapHeight() {
		return initCapHeight;
	}

	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y, float splitWidth) {
		// Zero spacing falls back to one ordinary draw.
		if (splitWidth == 0) {
			return draw(batch, str, x, y);
		}
		float width = 0;
		for (int i = 0; i < str.length(); i++) {
			// Each character sits at the width of the text before it plus one gap per earlier
			// character; with a gap of 2, the third character sits at the prefix width plus 4.
			float cx = x + getBounds(str, 0, i).width + i * splitWidth;
			draw(batch, str, cx, y, i, i + 1);
			// width ends at the last character's right edge. The other bounds come from the plain
			// getBounds, so the height is unchanged.
			width = cx - x + getBounds(str, i, i + 1).width;
		}
		TextBounds bounds = getBounds(str);
		bounds.width = width;
		return bounds;
	}
}
