/*
 * Adapts a top-left-origin, y-down drawing API with anchor flags onto a libGDX SpriteBatch, whose
 * origin is bottom-left with y pointing up. Sprite draws add the current translation (transx,
 * transy), flip y against scrHeight and multiply by scaleX/scaleY before reaching the batch. Shape
 * primitives pause the batch with super.end(), hand flipped coordinates to a field renderer, then
 * resume with super.begin(). Colour lives in the r, g, b, a fields and is mirrored to the field
 * renderer. Fonts are static and shared by every instance. setScreen must run before drawing, and
 * begin() resets translation and clip each frame.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.gdx.graphics.g2d.BitmapFont;
import com.brivavan.util.Settings;

import java.util.Vector;

public class Graphics extends SpriteBatch {
	/**
	 * Anchors are bit flags combined with OR, e.g. LEFT_TOP = LEFT(4) | TOP(16) = 20, RIGHT_BOTTOM
	 * = 8 | 32 = 40, and CENTER = HCENTER | VCENTER = 3.
	 */
	public static final int BASELINE = 64;
	public static final int BOTTOM = 32;
	public static final int BOTTOM_HCENTER = 33;
	public static final int CENTER = 3;
	public static final int LEFT_TOP = 20;
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int VCENTER = 2;
	public static final int LEFT_BOTTOM = 36;
	public static final int RIGHT_BOTTOM = 40;
	public static final int LEFT_VCENTER = 6;
	public static final int RIGHT_VCENTER = 10;
	public static final int RIGHT_TOP = 24;
	public static final int TOP = 16;
	public static final int TOP_HCENTER = 17;
	/**
	 * Read only by the constructor, so it must be set before a Graphics is built; when false,
	 * bitmapFontExtra1 is simply the normal font.
	 */
	public static boolean needFontExtra1 = false;
	/**
	 * Base file names under Sys.fontRoot; ".fnt" and ".png" are appended when loading.
	 */
	private static String normalFnt = "font";
	private static String boldFnt = "font_bold";
	private static String italicFnt = "font_italic";
	private static String extraFnt1 = "font1";
	/**
	 * Static and shared: setFont and initFont rescale these for every Graphics instance at once.
	 */
	public static BitmapFont bitmapFont_normal;
	public static BitmapFont bitmapFont_bold;
	public static BitmapFont bitmapFont_italic;
	public static BitmapFont bitmapFontExtra1;
	private OrthographicCamera camera;
	/**
	 * Last packed colour given to the setColor2D variants; r, g, b, a hold the unpacked 0..1
	 * components used by the drawing calls.
	 */
	public int color2D;
	private Font font;
	/**
	 * Clip saved by the most recent setClip, restored by clipBack; only one level is kept.
	 */
	private int lastClipx, lastClipy, lastClipw, lastCliph;
	private int scrWidth, scrHeight;
	/**
	 * Added to every coordinate before drawing; begin() resets them to offx/offy, and translate()
	 * accumulates onto them.
	 */
	public int transx;
	public int transy;
	public int offx;
	public int offy;
	/**
	 * setClip stores x with translation added and y already flipped to bottom-up; begin() stores
	 * -offx/-offy and the screen size.
	 */
	private int clipx;
	private int clipy;
	private int clipw;
	private int cliph;
	public float r = 1, g = 1, b = 1, a = 1;
	/**
	 * Draws rectangles, arcs, lines and polygons outside the sprite batch; the GL20 variant is
	 * used on iOS, the GL10 one elsewhere.
	 */
	private GLFieldRenderer10 fieldRenderer;
	/**
	 * Reused by drawRegion on each call instead of allocating a region.
	 */
	private TextureRegion tempRegion = new TextureRegion();

	/**
	 * Map logical clip coordinates to scissor pixels in setClip: pixel = offset + value *
	 * Global.SCALE_* * clipScale.
	 */
	private int clipOffsetX, clipOffsetY;
	public float scaleX = 1;
	public float scaleY = 1;

	private float clipScaleX = 1;
	private float clipScaleY = 1;
	/**
	 * A 2x2 texture and pixmap that fillRect repaints in the current colour and stretches on iOS.
	 */
	private Texture rect;
	private Pixmap pixmap;

	/**
	 * Set when the normal .fnt file is absent; both drawString overloads then log and return
	 * without drawing.
	 */
	private boolean noFontFile;

	public Graphics() {
		if (Gdx.app.getType() == ApplicationType.iOS) {
			fieldRenderer = new GLFieldRenderer20(this);
		} else {
			fieldRenderer = new GLFieldRenderer10(this);
		}
		rect = new Texture(2, 2, Pixmap.Format.RGBA8888);
		pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fillRectangle(0, 0, 2, 2);
		rect.draw(pixmap, 0, 0);
		// Checked on every construction, independent of whether the static fonts were already
		// loaded.
		if (!CatFileReader.read(Sys.fontRoot + normalFnt + ".fnt").exists()) {
			noFontFile = true;
			Gdx.app.error("cat-engine", "Warning! no font file! unable to drawString");
		}
		// Fonts load only while bitmapFont_normal is null, so later instances reuse them. Italic
		// and bold fall back to the normal font when not requested or when loading throws, so
		// neither is null once the normal font exists.
		if (bitmapFont_normal == null) {
			FileHandle fontFile = CatFileReader.read(Sys.fontRoot + normalFnt + ".fnt");
			if (fontFile.exists()) {
				Texture texture = new Texture(CatFileReader.read(Sys.fontRoot + normalFnt + ".png"));
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				bitmapFont_normal = new BitmapFont(CatFileReader.read(Sys.fontRoot + normalFnt + ".fnt"), new TextureRegion(texture), false);
				if (Global.needItalicFont) {
					try {
						Texture itaTexture = new Texture(CatFileReader.read(Sys.fontRoot + italicFnt + ".png"));
						itaTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
						bitmapFont_italic = new BitmapFont(CatFileReader.read(Sys.fontRoot + italicFnt + ".fnt"), new TextureRegion(itaTexture), false);
					} catch (Exception e) {
						bitmapFont_italic = bitmapFont_normal;
					}
				} else {
					bitmapFont_italic = bitmapFont_normal;
				}
				if (Global.needBoldFont) {
					try {
						Texture boldTexture = new Texture(CatFileReader.read(Sys.fontRoot + boldFnt + ".png"));
						boldTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
						bitmapFont_bold = new BitmapFont(CatFileReader.read(Sys.fontRoot + boldFnt + ".fnt"), new TextureRegion(boldTexture), false);
					} catch (Exception e) {
						bitmapFont_bold = bitmapFont_normal;
					}
				} else {
					bitmapFont_bold = bitmapFont_normal;
				}
			}
		}
		// The else branch re-aliases bitmapFontExtra1 to the normal font on every construction
		// while the flag is false.
		if (needFontExtra1) {
			if (bitmapFontExtra1 == null) {
				Texture extraTexture = new Texture(CatFileReader.read(Sys.fontRoot + extraFnt1 + ".png"));
				extraTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				bitmapFontExtra1 = new BitmapFont(CatFileReader.read(Sys.fontRoot + extraFnt1 + ".fnt"), new TextureRegion(extraTexture), false);
			}
		} else {
			bitmapFontExtra1 = bitmapFont_normal;
		}
	}

	/**
	 * Must be called before drawing: every y flip computes scrHeight - y, and begin() copies these
	 * values into the clip.
	 */
	public void setScreen(int w, int h) {
		scrWidth = w;
		scrHeight = h;
	}

	/**
	 * Affects only loads not yet done; once the static fonts exist, the constructor skips loading
	 * them.
	 */
	public static void setFontName(String normal, String bold, String italic, String extra1) {
		normalFnt = normal;
		boldFnt = bold;
		italicFnt = italic;
		extraFnt1 = extra1;
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		x += transx;
		y += transy;
		y = scrHeight - y - height;
		super.draw(region, x, y, originX, originY, width, height, scaleX * this.scaleX, scaleY * this.scaleY, rotation);
	}

	@Override
	public void draw(Texture texture, float x, float y) {
		x += transx;
		y += transy;
		y = scrHeight - y - texture.getHeight();
		float w = texture.getWidth() * (this.scaleX);
		float h = texture.getHeight() * (this.scaleY);
		super.draw(texture, x, y, w, h);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width, float height) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - height, width * scaleX, height * scaleY);
	}

	@Override
	public void draw(TextureRegion region, float x, float y) {
		x += transx;
		y += transy;
		y = scrHeight - y - region.getRegionHeight();
		float w = region.getRegionWidth() * (this.scaleX);
		float h = region.getRegionHeight() * (this.scaleY);
		super.draw(region, x, y, w, h);
	}

	/**
	 * A zero anchor means LEFT_TOP. BOTTOM lifts y by the full height and VCENTER by half, using
	 * an integer halve. For example, a 30-wide region drawn with HCENTER at x 100 starts at 85.
	 * The 10-argument draw then applies translation and the flip.
	 */
	public void draw(TextureRegion region, float x, float y, int anchor) {
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= region.getRegionHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= region.getRegionHeight() >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			x -= region.getRegionWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= region.getRegionWidth() >>> 1;
		}
		this.draw(region, x, y, 0, 0, region.getRegionWidth(), region.getRegionHeight(), 1, 1, 0);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float width, float height) {
		x += transx;
		y += transy;
		super.draw(region, x, scrHeight - y - height, width * scaleX, height * scaleY);
	}

	@Override
	public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth,
			int srcHeight, boolean flipX, boolean flipY) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - height, originX, originY, width, height, scaleX * this.scaleX, scaleY * this.scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
	}

	@Override
	public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
		super.draw(texture, spriteVertices, offset, count);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
		super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, clockwise);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - height, width * scaleX, height * scaleY, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
	}

	@Override
	public void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - srcHeight, srcX, srcY, srcWidth, srcHeight);
	}

	/**
	 * Unpacks ARGB. An alpha byte of 0 is treated as opaque, so a plain 0xRRGGBB is solid;
	 * 0x80FF0000 gives r=1, g=0, b=0, a≈0.502. Only the field renderer gets the colour, not the
	 * batch tint.
	 */
	public void setColor2D(int rgb) {
		color2D = rgb;
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = ((rgb >> 24) & 0xff) / 255f;
		if (this.a == 0) {
			this.a = 1;
		}
		if (fieldRenderer != null) {
			fieldRenderer.setColor(r, g, b, a);
		}
	}

	/**
	 * Same unpacking as setColor2D, but it also sets the batch tint, so sprites and text drawn
	 * afterwards are tinted.
	 */
	public void setColor2DWithRender(int rgb) {
		color2D = rgb;
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = ((rgb >> 24) & 0xff) / 255f;
		if (this.a == 0) {
			this.a = 1;
		}
		setColor(r, g, b, a);
		if (fieldRenderer != null) {
			fieldRenderer.setColor(r, g, b, a);
		}
	}

	/**
	 * Keeps an alpha byte of 0, so 0x00RRGGBB becomes fully transparent for shapes.
	 */
	public void setColor2DAlpha(int rgb) {
		color2D = rgb;
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = ((rgb >> 24) & 0xff) / 255f;
		if (fieldRenderer != null) {
			fieldRenderer.setColor(r, g, b, a);
		}
	}

	@Override
	public void setColor(float red, float green, float blue, float alpha) {
		super.setColor(red, green, blue, alpha);
		this.r = red;
		this.g = green;
		this.b = blue;
		this.a = alpha;
		if (fieldRenderer != null) {
			fieldRenderer.setColor(red, green, blue, alpha);
		}
	}

	/**
	 * Does not update color2D and has no alpha-zero rule: 0xFF0000 yields a = 0.
	 */
	public void setColor(int rgb) {
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = ((rgb >> 24) & 0xff) / 255f;
		super.setColor(r, g, b, a);
		if (fieldRenderer != null) {
			fieldRenderer.setColor(r, g, b, a);
		}
	}

	public void setColor(int rgb, float alpha) {
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = alpha;
		super.setColor(r, g, b, this.a);
		if (fieldRenderer != null) {
			fieldRenderer.setColor(r, g, b, this.a);
		}
	}

	/**
	 * 仅修改rgb值
	 */
	public void setColor(float red, float green, float blue) {
		// Reuses the current a, so an earlier setAlpha survives an RGB change.
		super.setColor(red, green, blue, a);
		this.r = red;
		this.g = green;
		this.b = blue;
		if (fieldRenderer != null) {
			fieldRenderer.setColor(red, green, blue, a);
		}
	}

	/**
	 * 修改alpha值
	 */
	public void setAlpha(float alpha) {
		this.a = alpha;
		super.setColor(r, g, b, this.a);
		if (fieldRenderer != null) {
			fieldRenderer.setColor(r, g, b, this.a);
		}
	}

	public int getColor2D() {
		return color2D;
	}

	/**
	 * SIZE_LARGE, SIZE_MEDIUM and SIZE_SMALL set fixed scales of 1.5, 1 and 0.5. SIZE_TRUETYPE
	 * scales each font to the requested size over its initial cap height, e.g. 24 / 12 = 2. Any
	 * other size leaves the scales unchanged.
	 */
	public void setFont(Font font) {
		this.font = font;
		if (font.getSize() == Font.SIZE_LARGE) {
			Graphics.bitmapFont_normal.setScale(1.5f);
			Graphics.bitmapFont_italic.setScale(1.5f);
			Graphics.bitmapFont_bold.setScale(1.5f);
			Graphics.bitmapFontExtra1.setScale(1.5f);
		} else if (font.getSize() == Font.SIZE_MEDIUM) {
			Graphics.bitmapFont_normal.setScale(1f);
			Graphics.bitmapFont_italic.setScale(1f);
			Graphics.bitmapFont_bold.setScale(1f);
			Graphics.bitmapFontExtra1.setScale(1f);
		} else if (font.getSize() == Font.SIZE_SMALL) {
			Graphics.bitmapFont_normal.setScale(.5f);
			Graphics.bitmapFont_italic.setScale(.5f);
			Graphics.bitmapFont_bold.setScale(.5f);
			Graphics.bitmapFontExtra1.setScale(.5f);
		} else if (font.getSize() == Font.SIZE_TRUETYPE) {
			float scale = font.getTrueTypeSize() / Graphics.bitmapFont_normal.getInitCapHeight();
			Graphics.bitmapFont_normal.setScale(scale);
			scale = font.getTrueTypeSize() / Graphics.bitmapFont_italic.getInitCapHeight();
			Graphics.bitmapFont_italic.setScale(scale);
			scale = font.getTrueTypeSize() / Graphics.bitmapFont_bold.getInitCapHeight();
			Graphics.bitmapFont_bold.setScale(scale);
			scale = font.getTrueTypeSize() / Graphics.bitmapFontExtra1.getInitCapHeight();
			Graphics.bitmapFontExtra1.setScale(scale);
		}

	}

	/**
	 * Same scaling as setFont without storing the font, usable before any instance exists.
	 */
	public static void initFont(Font font) {
		if (font.getSize() == Font.SIZE_LARGE) {
			Graphics.bitmapFont_normal.setScale(1.5f);
			Graphics.bitmapFont_italic.setScale(1.5f);
			Graphics.bitmapFont_bold.setScale(1.5f);
			Graphics.bitmapFontExtra1.setScale(1.5f);
		} else if (font.getSize() == Font.SIZE_MEDIUM) {
			Graphics.bitmapFont_normal.setScale(1f);
			Graphics.bitmapFont_italic.setScale(1f);
			Graphics.bitmapFont_bold.setScale(1f);
			Graphics.bitmapFontExtra1.setScale(1f);
		} else if (font.getSize() == Font.SIZE_SMALL) {
			Graphics.bitmapFont_normal.setScale(.5f);
			Graphics.bitmapFont_italic.setScale(.5f);
			Graphics.bitmapFont_bold.setScale(.5f);
			Graphics.bitmapFontExtra1.setScale(.5f);
		} else if (font.getSize() == Font.SIZE_TRUETYPE) {
			float scale = font.getTrueTypeSize() / Graphics.bitmapFont_normal.getInitCapHeight();
			Graphics.bitmapFont_normal.setScale(scale);
			scale = font.getTrueTypeSize() / Graphics.bitmapFont_italic.getInitCapHeight();
			Graphics.bitmapFont_italic.setScale(scale);
			scale = font.getTrueTypeSize() / Graphics.bitmapFont_bold.getInitCapHeight();
			Graphics.bitmapFont_bold.setScale(scale);
			scale = font.getTrueTypeSize() / Graphics.bitmapFontExtra1.getInitCapHeight();
			Graphics.bitmapFontExtra1.setScale(scale);
		}

	}

	public Font getFont() {
		// A null font falls back to Font.getDefaultFont().
		return font == null ? Font.getDefaultFont() : this.font;
	}

	@Override
	public void begin() {
		// Resetting translation here keeps translate() calls from piling up across frames; the
		// clip is reset to the full screen.
		super.begin();
		transx = offx;
		transy = offy;
		clipx = -offx;
		clipy = -offy;
		clipw = scrWidth;
		cliph = scrHeight;

	}

	@Override
	public void end() {
		super.end();
		// The scissor is switched off so a clip set during this batch does not outlive it.
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	@Override
	public void dispose() {
		super.dispose();
		rect.dispose();
		pixmap.dispose();
	}

	public void translate(int x, int y) {
		transx += x;
		transy += y;
	}

	/**
	 * Anchors like draw(region, x, y, anchor) but uses the image's size, then draws image.region
	 * through the flipping draw.
	 */
	public void drawImage(Image image, float x, float y, int anchor) {
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= image.getHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= image.getHeight() >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			x -= image.getWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= image.getWidth() >>> 1;
		}
		this.draw(image.region, x, y, 0, 0, image.getWidth(), image.getHeight(), 1, 1, 0);
	}

	/**
	 * Halving is done in float here, so odd sizes centre on half pixels.
	 */
	public void drawImage(Image image, float x, float y, float width, float height, int anchor) {
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= height;
		} else if ((anchor & VCENTER) != 0) {
			y -= height * .5f;
		}

		if ((anchor & RIGHT) != 0) {
			x -= width;
		} else if ((anchor & HCENTER) != 0) {
			x -= width * .5f;
		}
		this.draw(image.region, x, y, 0, 0, width, height, 1, 1, 0);
	}

	public void drawImage(TextureRegion region, float x, float y, float width, float height, int anchor) {
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= height;
		} else if ((anchor & VCENTER) != 0) {
			y -= height * .5f;
		}

		if ((anchor & RIGHT) != 0) {
			x -= width;
		} else if ((anchor & HCENTER) != 0) {
			x -= width * .5f;
		}
		this.draw(region, x, y, 0, 0, width, height, 1, 1, 0);
	}

	public void resetClip() {
		// The 0,0 origin still gets the current translation added inside setClip.
		setClip(0, 0, scrWidth, scrHeight);
	}

	public void clipBack() {
		// A second clipBack toggles back, because setClip first saves the clip it replaces: after
		// clip A, then setClip B, clipBack gives A, and clipBack again gives B.
		setClip(lastClipx, lastClipy, lastClipw, lastCliph);
	}

	public void setClipF(float x, float y, float w, float h) {
		setClip((int) x, (int) y, (int) w, (int) h);
	}

	public void setClipF(CollisionArea rect) {
		setClip((int) rect.x, (int) rect.y, (int) rect.width, (int) rect.height);
	}

	/**
	 * Flushes the batch with end/begin so sprites already queued are drawn under the old scissor.
	 * Translation is saved around the restart because begin() resets it to the offsets. Example: x
	 * 10, w 100, SCALE_WIDTH 2, clipScaleX 1, clipOffsetX 0 give a scissor x of 20 and a width of
	 * 200.
	 */
	public void setClip(int x, int y, int w, int h) {
		lastClipx = clipx;
		lastClipy = clipy;
		lastClipw = clipw;
		lastCliph = cliph;
		int tx = transx, ty = transy;
		end();
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
		begin();
		transx = tx;
		transy = ty;
		int origY = y;
		x += transx;
		y += transy;
		int scrY = scrHeight - y - h; // 应用投影

		clipx = x;
		clipy = scrY;
		clipw = w;
		cliph = h;
		// A rectangle equal to the whole screen switches scissoring off: with zero offsets,
		// setClip(0, 0, scrWidth, scrHeight) gives x 0, scrY 0.
		if (x == offx && scrY == -offy && w == scrWidth && h == scrHeight) {
			Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
		} else {
			// In debug builds the clip is outlined in white; the previous color2D is restored
			// afterwards.
			if (Settings.DEBUG) {
				int rgb = this.color2D;
				this.setColor2D(0xffffff);
				this.drawRect((int) (x * Global.SCALE_WIDTH), (int) (origY * Global.SCALE_HEIGHT), (int) (w * Global.SCALE_WIDTH), (int) (h * Global.SCALE_HEIGHT));
				this.setColor2D(rgb);
			}
			Gdx.gl.glScissor( //
					clipOffsetX + (int) (x * Global.SCALE_WIDTH * clipScaleX), //
					clipOffsetY + (int) (scrY * Global.SCALE_HEIGHT * clipScaleY), //
					(int) (w * Global.SCALE_WIDTH * clipScaleX), //
					(int) (h * Global.SCALE_HEIGHT * clipScaleY));
			Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
		}
	}

	public void fillRect(float x, float y, float width, float height) {
		// On iOS the 2x2 texture is repainted in the current colour and stretched through the
		// flipping draw; the batch tint is then left white. Elsewhere the batch pauses and the
		// field renderer fills the flipped rectangle.
		if (Gdx.app.getType() == ApplicationType.iOS) {
			pixmap.setColor(r, g, b, a);
			pixmap.fillRectangle(0, 0, 2, 2);
			rect.draw(pixmap, 0, 0);
			super.setColor(r, g, b, a);
			draw(rect, x, y, width, height);
			super.setColor(1, 1, 1, 1);
		} else {
			super.end();
			x += transx;
			y += transy;
			if (fieldRenderer != null) {
				fieldRenderer.fillRect(x, scrHeight - y - height, width, height);
			}
			super.begin();
		}
	}

	/**
	 * Vertical placement for scrHeight 320, y 20, ch 16 gives TOP 300, VCENTER 308, and anything
	 * else 316, including BOTTOM and BASELINE. The text is drawn at that value + ch − capHeight.
	 * RIGHT and HCENTER shift x left by the full or half string width.
	 */
	public void drawString(String str, float x, float y, int anchor) {
		if (noFontFile) {
			Gdx.app.error("cat-engine", "[drawString]Warning! no font file! unable to drawString");
			return;
		}

		Font font = this.getFont();
		x += transx;
		y += transy;
		x += font.getOffX();
		y += font.getOffY();
		font.bitmapFont.setColor(r, g, b, a);

		float cw = font.stringWidth(str);// 得到实际字符宽度。注意字号的差异
		float ch = font.getHeight();
		y = scrHeight - y + ch;
		if ((anchor & TOP) != 0) {
			y -= ch;
		} else if ((anchor & VCENTER) != 0) {
			y -= ch * .5f;
		}
		if ((anchor & RIGHT) != 0) {
			x -= cw;
		} else if ((anchor & HCENTER) != 0) {
			x -= cw * .5f;
		}
		// font.splitWidth is passed as the last argument of the project's BitmapFont draw.
		font.bitmapFont.draw(this, str, x, y + ch - font.bitmapFont.getCapHeight(), font.splitWidth);
	}

	/**
	 * Paints four opaque black bars of thickness len around the rectangle; x 10, y 10, w 100, h
	 * 50, len 5 give the bars (5,5,5,60), (110,5,5,60), (5,5,110,5) and (5,60,110,5). The colour
	 * stays black afterwards.
	 */
	public void drawOverlay(float x, float y, float w, float h, int len) {
		this.setColor2D(0x000000);
		fillRect(x - len, y - len, len, len + h + len);
		fillRect(x + w, y - len, len, len + h + len);
		fillRect(x - len, y - len, len + w + len, len);
		fillRect(x - len, y + h, len + w + len, len);
	}

	/**
	 * Only the left and right bars of drawOverlay.
	 */
	public void drawOverlayWidth(float x, float y, float w, float h, int len) {
		this.setColor2D(0x000000);
		fillRect(x - len, y - len, len, len + h + len);
		fillRect(x + w, y - len, len, len + h + len);
	}

	/**
	 * Only the top and bottom bars of drawOverlay.
	 */
	public void drawOverlayHeight(float x, float y, float w, float h, int len) {
		this.setColor2D(0x000000);
		fillRect(x - len, y - len, len + w + len, len);
		fillRect(x - len, y + h, len + w + len, len);
	}

	public void fillArc(float x, float y, float width, float height, int startAngle, int endAngle) {
		// Angles are normalised so start lies in 0..360 and end in start..start+360. For example,
		// start -90 and end 45 become 270 and 405, so the sweep is 135 degrees.
		super.end();
		while (startAngle > 360) {
			startAngle -= 360;
		}
		while (startAngle < 0) {
			startAngle += 360;
		}

		while (endAngle < startAngle) {
			endAngle += 360;
		}
		while (endAngle > startAngle + 360) {
			endAngle -= 360;
		}
		x += transx;
		y += transy;
		y = scrHeight - y - height;

		if (fieldRenderer != null) {
			fieldRenderer.fillArc(x, y, width, height, startAngle, endAngle);
		}
		super.begin();
	}

	public void drawArc(float x, float y, float width, float height, int startAngle, int endAngle) {
		// Uses the same angle normalisation as fillArc before outlining.
		super.end();
		while (startAngle > 360) {
			startAngle -= 360;
		}
		while (startAngle < 0) {
			startAngle += 360;
		}

		while (endAngle < startAngle) {
			endAngle += 360;
		}
		while (endAngle > startAngle + 360) {
			endAngle -= 360;
		}
		x += transx;
		y += transy;
		y = scrHeight - y - height;
		if (fieldRenderer != null) {
			fieldRenderer.drawArc(x, y, width, height, startAngle, endAngle);
		}
		super.begin();
	}

	public void drawChar(char c, int x, int y, int anchor) {
		// Sent through drawString, so the same anchoring and missing-font check apply.
		drawString(c + "", x, y, anchor);
	}

	/**
	 * Size is not multiplied by scaleX/scaleY, unlike sprite draws.
	 */
	public void drawRect(float x, float y, float w, float h) {
		super.end();
		x += transx;
		y += transy;

		if (fieldRenderer != null) {
			fieldRenderer.drawRect(x, scrHeight - y - h, w, h);
		}
		super.begin();
	}

	public void fillRoundRect(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		super.end();
		x += transx;
		y += transy;

		if (fieldRenderer != null) {
			fieldRenderer.fillRoundRect(x, scrHeight - y - h, w, h, arcWidth, arcHeight);
		}
		super.begin();
	}

	/**
	 * Same result as drawRoundRect.
	 */
	public void drawRect(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		super.end();
		x += transx;
		y += transy;

		if (fieldRenderer != null) {
			fieldRenderer.drawRoundRect(x, scrHeight - y - h, w, h, arcWidth, arcHeight);
		}
		super.begin();
	}

	public void drawRoundRect(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		super.end();
		x += transx;
		y += transy;

		if (fieldRenderer != null) {
			fieldRenderer.drawRoundRect(x, scrHeight - y - h, w, h, arcWidth, arcHeight);
		}
		super.begin();
	}

	/**
	 * Each endpoint is flipped on its own as scrHeight - y, with no height term.
	 */
	public void drawLine(float x0, float y0, float x1, float y1) {
		super.end();
		x0 += transx;
		y0 += transy;
		x1 += transx;
		y1 += transy;

		if (fieldRenderer != null) {
			fieldRenderer.drawLine(x0, scrHeight - y0, x1, scrHeight - y1);
		}
		super.begin();
	}

	public void drawLine(float x0, float y0, float x1, float y1, float width) {
		super.end();
		x0 += transx;
		y0 += transy;
		x1 += transx;
		y1 += transy;

		// The line width stays set after the call and affects later lines.
		Gdx.gl.glLineWidth(width);
		if (fieldRenderer != null) {
			fieldRenderer.drawLine(x0, scrHeight - y0, x1, scrHeight - y1);
		}
		super.begin();
	}

	public int getClipX() {
		// These return the stored values, which are in the spaces described at the clip fields.
		return clipx;
	}

	public int getClipY() {
		return clipy;
	}

	public int getClipWidth() {
		return clipw;
	}

	public int getClipHeight() {
		return cliph;
	}

	/**
	 * Cuts a width × height sub-region at offset (xs, ys) inside src's region and applies the
	 * anchor. Transform 0..7 picks a flip (negative scaleX) and a rotation about origin (0,0), and
	 * each case shifts the destination by width or height. Any other value draws nothing.
	 */
	public void drawRegion(Image src, float xs, float ys, int width, int height, int transform, float xd, float yd, int anchor) {
		tempRegion.setTexture(src.texture);
		tempRegion.setRegion((int) (src.region.getRegionX() + xs), (int) (src.region.getRegionY() + ys), width, height);
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			yd -= height;
		} else if ((anchor & VCENTER) != 0) {
			yd -= height >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			xd -= width;
		} else if ((anchor & HCENTER) != 0) {
			xd -= width >>> 1;
		}
		switch (transform) {
		case 0:// Sprite.TRANS_NONE
			draw(tempRegion, xd, yd, 0, 0, width, height, 1, 1, 0);
			break;
		case 1:// Sprite.TRANS_MIRROR_ROT180
			draw(tempRegion, xd, yd - height, 0, 0, width, height, -1, 1, 180);
			break;
		case 2:// Sprite.TRANS_MIRROR
			draw(tempRegion, xd + width, yd, 0, 0, width, height, -1, 1, 0);
			break;
		case 3:// Sprite.TRANS_ROT180
			draw(tempRegion, xd + width, yd - height, 0, 0, width, height, 1, 1, 180);
			break;
		case 4:// Sprite.TRANS_MIRROR_ROT270
			draw(tempRegion, xd + height, yd - height, 0, 0, width, height, -1, 1, 90);
			break;
		case 5:// Sprite.TRANS_ROT90
			draw(tempRegion, xd, yd - height, 0, 0, width, height, 1, 1, 360 - 90);
			break;
		case 6:// Sprite.TRANS_ROT270
			draw(tempRegion, xd + height, width + yd - height, 0, 0, width, height, 1, 1, 90);
			break;
		case 7:// Sprite.TRANS_MIRROR_ROT90
			draw(tempRegion, xd, width + yd - height, 0, 0, width, height, -1, 1, 360 - 90);
			break;
		}
	}

	/**
	 * Translates and flips the caller's arrays in place, so they hold screen values after the
	 * call. The loop runs over ypoints.length, so xpoints must be at least as long.
	 */
	public void fillPolygon(float[] xpoints, float[] ypoints) {
		super.end();
		for (int i = 0; i < ypoints.length; i++) {
			xpoints[i] += (float) transx;
			ypoints[i] += (float) transy;
			ypoints[i] = scrHeight - ypoints[i];
		}
		if (fieldRenderer != null) {
			fieldRenderer.fillPolygon(xpoints, ypoints);
		}
		super.begin();
	}

	/**
	 * Copies the points into new arrays, leaving the caller's Vector2 objects unchanged.
	 */
	public void fillPolygon(Vector<Vector2> points) {
		float[] xpoints = new float[points.size()];
		float[] ypoints = new float[points.size()];
		for (int i = 0; i < points.size(); i++) {
			Vector2 t = points.get(i);
			xpoints[i] = t.x;
			ypoints[i] = t.y;
		}
		fillPolygon(xpoints, ypoints);
	}

	public void setCamera(OrthographicCamera camera) {
		// Forwarded to the field renderer so shape drawing uses the same projection.
		this.camera = camera;
		if (fieldRenderer != null) {
			fieldRenderer.setCamera(camera);
		}
	}

	/**
	 * Replaces the scale; scale() multiplies onto it. Neither is reset by begin().
	 */
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void scale(float scaleX, float scaleY) {
		this.scaleX *= scaleX;
		this.scaleY *= scaleY;
	}

	/**
	 * Takes effect at the next begin(), which copies the offsets into the translation.
	 */
	public void setOffset(int offx, int offy) {
		this.offx = offx;
		this.offy = offy;
	}

	public void setClipScale(int offsetX, int offsetY, float scaleX, float scaleY) {
		this.clipOffsetX = offsetX;
		this.clipOffsetY = offsetY;
		this.clipScaleX = scaleX;
		this.clipScaleY = scaleY;
	}

	/**
	 * 可变颜色的bitmapfont
	 */
	public void drawString(String str, float x, float y, int anchor, int[] rgb) {
		if (noFontFile) {
			Gdx.app.error("cat-engine", "[drawString]Warning! no font file! unable to drawString");
			return;
		}
		Font font = this.getFont();
		x += transx;
		y += transy;
		x += font.getOffX();
		y += font.getOffY();
		font.bitmapFont.setColor(r, g, b, a);
		float cw = font.stringWidth(str);// 得到实际字符宽度。注意字号的差异
		float ch = font.getHeight();
		y = scrHeight - y + ch;
		if ((anchor & TOP) != 0) {
			y -= ch;
		} else if ((anchor & VCENTER) != 0) {
			y -= ch * .5f;
		}
		if ((anchor & RIGHT) != 0) {
			x -= cw;
		} else if ((anchor & HCENTER) != 0) {
			x -= cw * .5f;
		}
		for (int i = 0; i < str.length(); i++) {
			int color = rgb[i];
			float red = ((color >> 16) & 0xff) / 255f;
			float green = ((color >> 8) & 0xff) / 255f;
			float blue = ((color >> 0) & 0xff) / 255f;
			float alpha = ((color >> 24) & 0xff) / 255f;
			font.bitmapFont.setColor(red, green, blue, alpha);
			int w = (int) font.substringWidth(str, i, 1);
			int h = (int) font.bitmapFont.getBounds(str, i, i + 1).height;
			font.bitmapFont.draw(this, str.subSequence(i, i + 1), x, y + ch - h);
			x += w;
		}
	}

	/**
	 * true selects additive blending (SRC_ALPHA, ONE); false restores ordinary alpha blending.
	 */
	public void setFilter(boolean b) {
		if (b) {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * true multiplies with the destination colour; false restores the same ordinary blend as
	 * setFilter(false).
	 */
	public void setMultiply(boolean b) {
		if (b) {
			setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void setPaintType() {

	}

	/**
	 * Moves an anchored text point to its centre without translation or flip: BOTTOM raises y by
	 * half the cap height and TOP lowers it. With width 40, HCENTER at x 100 becomes 80.
	 */
	public float[] changeToCenter(String str, float x, float y, int anchor, Font font) {
		float cw = font.stringWidth(str);
		float ch = font.bitmapFont.getCapHeight();
		if ((anchor & BOTTOM) != 0) {
			y -= ch * .5f;
		} else if ((anchor & TOP) != 0) {
			y += ch * .5f;
		}
		if ((anchor & RIGHT) != 0) {
			x -= cw;
		} else if ((anchor & HCENTER) != 0) {
			x -= cw * .5f;
		}
		return new float[] { x, y };
	}
}
