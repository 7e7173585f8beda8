/*
 * MIDP-style font that maps its style to one of the shared bitmap fonts in Graphics and its size
 * to a scale factor. Every measure fetches the font again through bitmap(), so a font swapped in
 * Graphics is used at the next call. Widths are measured at the bitmap's current scale and brought
 * back to scale 1. They are then rescaled by the size factor, and splitWidth is added once per
 * gap.
 */
package com.brivavan.j2me.lcdui;

import com.brivavan.gdx.graphics.g2d.BitmapFont;

// SIZE_SMALL为一半，SIZE_LARGE为一倍半，SIZE_TRUETYPE按setTrueTypeSize的像素高度缩放
public class Font {
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;

	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_LARGE = 16;
	public static final int SIZE_TRUETYPE = 32;

	private static Font defaultFont;

	public BitmapFont bitmapFont;
	// 字间距
	public int splitWidth;

	private int style;
	private int size;
	private float trueTypeSize = 20;
	private float baseScale = 1;
	private float offX;
	private float offY;

	public Font(int style, int size) {
		this.style = style;
		this.size = size;
	}

	public static Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(STYLE_PLAIN, SIZE_MEDIUM);
		}
		return defaultFont;
	}

	public int getSize() {
		return size;
	}

	public float getTrueTypeSize() {
		// The result is trueTypeSize times baseScale. setTrueTypeSize takes an int and returns
		// this for chaining.
		return trueTypeSize * baseScale;
	}

	public Font setTrueTypeSize(int trueTypeSize) {
		this.trueTypeSize = trueTypeSize;
		return this;
	}

	public void setBaseScale(float baseScale) {
		this.baseScale = baseScale;
	}

	public void setOffset(int offX, int offY) {
		this.offX = offX;
		this.offY = offY;
	}

	public void setSplitWidth(int splitWidth) {
		this.splitWidth = splitWidth;
	}

	public float getOffX() {
		// bitmap() is called only to refresh bitmapFont; the offsets themselves are plain fields.
		bitmap();
		return offX;
	}

	public float getOffY() {
		bitmap();
		return offY;
	}

	public float stringWidth(String str) {
		return substringWidth(str, 0, str.length());
	}

	public float substringWidth(String str, int offset, int len) {
		BitmapFont f = bitmap();
		// A missing bitmap or a zero length gives 0, so an empty string gets no negative gap term.
		if (f == null || len <= 0) {
			return 0;
		}
		// For example, a bounds width of 40 at scale 2 with SIZE_SMALL, splitWidth 3 and len 5
		// gives 40 / 2 * 0.5 + 3 * 4 = 22.
		return f.getBounds(str, offset, offset + len).width / f.getScaleX() * getScale() + splitWidth * (len - 1);
	}

	public float getHeight() {
		BitmapFont f = bitmap();
		if (f == null) {
			return 0;
		}
		return f.getInitCapHeight() * getScale();
	}

	private float getScale() {
		switch (size) {
		case SIZE_SMALL:
			return .5f;
		case SIZE_LARGE:
			return 1.5f;
		case SIZE_TRUETYPE:
			// Scales to the requested pixel height: 20 px over an initial cap height of 10 gives
			// 2. The two callers run bitmap() and check for null first, so bitmapFont is set here.
			return getTrueTypeSize() / bitmapFont.getInitCapHeight();
		default:
			return 1;
		}
	}

	private BitmapFont bitmap() {
		// Any other style value, including combined flags such as 3, falls through to the normal
		// font.
		if (style == STYLE_BOLD) {
			bitmapFont = Graphics.bitmapFont_bold;
		} else if (style == STYLE_ITALIC) {
			bitmapFont = Graphics.bitmapFont_italic;
		} else {
			bitmapFont = Graphics.bitmapFont_normal;
		}
		return bitmapFont;
	}
}
