/*
 * One drawable pose: modules placed at offsets, each with its own extra rotation, plus collision
 * areas. The constructor computes the bounding rectangle of all modules once. Every paint variant
 * ends in draw, which places each visible module relative to the given point, can rotate and scale
 * its offset around that point, and draws it through Graphics. Collision areas are stored relative
 * to the frame, and the reformed getters return copies moved to a given position.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;

// 界面帧以屏幕中心为原点，其碰撞区域即按钮
public class Frame {
	public Module[] modules;
	public float[] locx;
	public float[] locy;
	public float[] moduleFreeRotate;
	public CollisionArea[] collides;
	private Rectangle rect;

	Frame(Module[] modules, float[] locx, float[] locy, float[] moduleFreeRotate, CollisionArea[] collides) {
		this.modules = modules;
		this.locx = locx;
		this.locy = locy;
		this.moduleFreeRotate = moduleFreeRotate;
		this.collides = collides;
		if (modules.length == 0) {
			// A frame with no modules has an empty rectangle at the origin.
			rect = new Rectangle(0, 0, 0, 0);
		} else {
			// The extreme starting values let the first module set each edge: modules at (0,0)
			// 10x10 and (20,5) 4x4 give the rectangle (0,0) 24x10; module rotation is ignored.
			float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
			for (int i = 0; i < modules.length; i++) {
				l = Math.min(l, locx[i]);
				t = Math.min(t, locy[i]);
				r = Math.max(r, locx[i] + modules[i].width);
				b = Math.max(b, locy[i] + modules[i].height);
			}
			rect = new Rectangle(l, t, r - l, b - t);
		}
	}

	public CollisionArea[] getCollisionAreas() {
		return collides;
	}

	public CollisionArea getCollisionArea(int index) {
		return collides[index];
	}

	public CollisionArea[] getReformedCollisionAreas(float x, float y) {
		return getReformedCollisionAreas(0, collides.length - 1, x, y);
	}

	public CollisionArea[] getReformedCollisionAreas(int from, int to, float x, float y) {
		// from and to are both inclusive, so (0, 2) returns three areas; the full version passes 0
		// and length - 1, which gives an empty array when there are no areas.
		CollisionArea[] areas = new CollisionArea[to - from + 1];
		for (int i = 0; i < areas.length; i++) {
			areas[i] = collides[from + i].translate(x, y);
		}
		return areas;
	}

	public CollisionArea getReformedCollisionArea(int index, float x, float y) {
		return collides[index].translate(x, y);
	}

	public Rectangle getRectangle() {
		return rect;
	}

	public void paint(Graphics g) {
		paint(g, false);
	}

	public void paint(Graphics g, boolean light) {
		// Without a position, the frame is drawn at the logical screen centre.
		paint(g, Global.halfScrW, Global.halfScrH, light);
	}

	public void paint(Graphics g, float x, float y, boolean light) {
		if (light) {
			// Light mode uses additive blending for the whole frame, then sets normal alpha
			// blending afterwards, whatever the blend was before.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		draw(g, x, y, 0, false, false, 1, 1, true);
		if (light) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void paintFrame(Graphics g) {
		paintFrame(g, Global.halfScrW, Global.halfScrH);
	}

	public void paintFrame(Graphics g, float x, float y) {
		draw(g, x, y, 0, false, false, 1, 1, true);
	}

	public void paintFrame(Graphics g, float x, float y, float rotate, boolean aroundOrigin, float scaleX, float scaleY) {
		draw(g, x, y, rotate, false, false, scaleX, scaleY, aroundOrigin);
	}

	public void paintFrame(Graphics g, float x, float y, float rotate, boolean flipX, boolean flipY, float scaleX, float scaleY) {
		draw(g, x, y, rotate, flipX, flipY, scaleX, scaleY, true);
	}

	// 旋转角度为逆时针的度数
	void draw(Graphics g, float x, float y, float rotate, boolean flipX, boolean flipY, float scaleX, float scaleY, boolean aroundOrigin) {
		// A flip is a negative scale on each image; the offsets are mirrored only when
		// aroundOrigin is set.
		float sx = flipX ? -scaleX : scaleX;
		float sy = flipY ? -scaleY : scaleY;
		double rad = Math.toRadians(rotate);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			if (!m.visible) {
				continue;
			}
			float w = m.width;
			float h = m.height;
			// The code works with module centres so each module rotates about its own middle.
			float cx = locx[i] + w / 2;
			float cy = locy[i] + h / 2;
			// Without aroundOrigin the offsets are neither scaled nor rotated, so each module only
			// turns in place.
			if (aroundOrigin) {
				float px = cx * sx;
				float py = cy * sy;
				// Rotates the scaled centre offset counterclockwise in y-down space: at 90 degrees
				// an offset of (10, 0) becomes (0, -10), which is above the origin.
				cx = px * cos + py * sin;
				cy = py * cos - px * sin;
			}
			if (m.colorFilter) {
				// The filter is switched on only for this module's draw.
				g.setFilter(true);
			}
			// The position passed is the module centre minus half its size, and the angle adds the
			// module's own rotation to the frame's rotation.
			g.draw(m.textureRegion, x + cx - w / 2, y + cy - h / 2, w / 2, h / 2, w, h, sx, sy, rotate + moduleFreeRotate[i]);
			if (m.colorFilter) {
				g.setFilter(false);
			}
		}
	}
}
