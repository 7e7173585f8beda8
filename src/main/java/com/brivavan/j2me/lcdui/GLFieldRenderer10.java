/*
 * Draws flat 2D shapes with a libgdx immediate-mode renderer, one begin/end batch per shape:
 * lines, rectangles, rounded rectangles, arcs, circles and polygons. The Graphics constructor
 * builds a shared table of unit-circle points every 5 degrees. The arc, circle and
 * rounded-rectangle methods scale and offset entries of that table rather than calling trig per
 * draw. The color stored by setColor goes on every vertex of later shapes, except in the circle
 * methods, which take their own 0–255 color and draw opaque.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;

public class GLFieldRenderer10 {
	private float colorRed;
	private float colorGreen;
	private float colorBlue;
	private float colorAlpha;

	/**
	 * ANGLESTEP sets the table resolution, giving 72 points per turn; the round-rect loops derive
	 * their 90, 180 and 270 degree bounds from it too.
	 */
	public static final int ANGLESTEP = 5;
	public static final int CIRCLE_VERTICES = 360 / ANGLESTEP;
	public ImmediateModeRenderer10 renderer;
	public OrthographicCamera cam;
	public Graphics graphics;

	/**
	 * Holds 73 x,y pairs: cos and sin for 0, 5, ... 355 degrees, then a copy of the 0-degree
	 * point, so indices current+2 and current+3 stay valid when current is at 355 degrees.
	 */
	public float[] circleVerts = new float[(CIRCLE_VERTICES + 1) * 2];

	/**
	 * Creates no renderer and leaves the circle table at zeros, so drawing needs the Graphics
	 * constructor.
	 */
	public GLFieldRenderer10() {

	}

	public GLFieldRenderer10(Graphics graphics) {
		Gdx.app.debug("cat-engine", "GLFieldRenderer.GLFieldRenderer()");
		this.graphics = graphics;
		renderer = new ImmediateModeRenderer10();
		int count = 0;
		float angle = 0f;
		float angleIncr = ANGLESTEP;
		// Fills pairs 0 to 71, raising the angle by 5 each step.
		for (int i = 0; i < CIRCLE_VERTICES; i++) {
			float x = (float) Math.cos(Math.toRadians(angle));
			float y = (float) Math.sin(Math.toRadians(angle));
			circleVerts[count++] = x;
			circleVerts[count++] = y;
			angle += angleIncr;
		}
		// close the circle: the last vertex repeats the first
		circleVerts[circleVerts.length - 2] = circleVerts[0];
		circleVerts[circleVerts.length - 1] = circleVerts[1];
	}

	public void fillArc(float x1, float y1, float width, float height,
			int startAngle, int endAngle) {
		// Blending lets the alpha from setColor take effect, with whatever blend function is
		// currently set.
		Gdx.gl.glEnable(GL10.GL_BLEND);
		renderer.begin(GL10.GL_TRIANGLE_FAN);
		// The arc is centered in the box; the radius comes from width alone, so height only shifts
		// the center.
		float tx1 = x1 + width / 2f;
		float ty1 = y1 + height / 2f;
		float radius = width / 2;
		// Angles snap down to 5-degree steps by integer division: startAngle 92 becomes step 18,
		// i.e. 90 degrees, table index 36.
		int current = (startAngle / ANGLESTEP) * 2;
		// Color is given before every vertex because the renderer takes one per vertex.
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		// The center is the fan's first vertex, so each rim pair forms triangles back to it.
		renderer.vertex(tx1, ty1, 0f);
		// Each step emits the rim points of step and step+1; startAngle 90 and endAngle 180 give
		// 18 steps covering 90 to 180 degrees.
		for (int angle = (startAngle / ANGLESTEP); angle < (endAngle / ANGLESTEP); angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			// Wrapping modulo 144 lets arcs run past 360 degrees: after the 355-degree step the
			// lookup reads the closing copy, then current returns to 0.
			current = (current + 2) % (circleVerts.length - 2);
		}
		renderer.end();
	}

	/**
	 * The stored color feeds every later shape except fillCircle and drawCircle.
	 */
	public void setColor(float r, float g, float b, float a) {
		this.colorRed = r;
		this.colorGreen = g;
		this.colorBlue = b;
		this.colorAlpha = a;
	}

	public void drawArc(float x1, float y1, float width, float height,
			int startAngle, int endAngle) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		renderer.begin(GL10.GL_LINE_LOOP);
		float tx1 = x1 + width / 2f;
		float ty1 = y1 + height / 2f;
		float radius = width / 2;
		int current = (startAngle / ANGLESTEP) * 2;
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		// Starting the loop at the center also draws both radii, so the outline is a closed pie
		// slice.
		renderer.vertex(tx1, ty1, 0f);
		for (int angle = (startAngle / ANGLESTEP); angle < (endAngle / ANGLESTEP); angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current = (current + 2) % (circleVerts.length - 2);
		}
		renderer.end();
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		// GL_LINES takes the two endpoints as one segment.
		renderer.begin(GL10.GL_LINES);
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		renderer.vertex(x1, y1, 0);
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		renderer.vertex(x2, y2, 0);
		renderer.end();
	}

	public void fillRect(float x1, float y1, float width, float height) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		// The four corners in order form two triangles around the first corner.
		renderer.begin(GL10.GL_TRIANGLE_FAN);
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		renderer.vertex(x1, y1, 0);
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		renderer.vertex(x1 + width, y1, 0);
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		renderer.vertex(x1 + width, y1 + height, 0);
		renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
		renderer.vertex(x1, y1 + height, 0);
		renderer.end();
	}

	public void fillRoundRect(float x1, float y1, float width, float height,
			float rx, float ry) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		renderer.begin(GL10.GL_TRIANGLE_FAN);
		// Corners use rx as the radius on both axes; ry only places the corner centers.
		float radius = rx;
		int current = 0;
		// Each loop draws a quarter around its own corner center; x1 0, y1 0, width 100, height
		// 50, rx and ry 10 give centers (90,40), (10,40), (10,10), (90,10) for the four quarters.
		float tx1 = (x1 + width - rx);
		float ty1 = (y1 + height - ry);
		int angle = 0;
		// No hub vertex is emitted: the 0-degree point of the first corner, (100,40) in that
		// example, is the fan's first vertex. Bounds 17, 35, 53 and 71 make each corner hand over
		// at 85, 175 and 265 degrees, and current ends at index 142.
		for (angle = 0; angle < (90 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		tx1 = (x1 + rx);
		ty1 = (y1 + height - ry);
		// angle carries over from the previous loop, so table indices continue without restarting.
		for (angle = angle; angle < (180 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		tx1 = (x1 + rx);
		ty1 = (y1 + ry);
		for (angle = angle; angle < (270 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		tx1 = (x1 + width - rx);
		ty1 = (y1 + ry);
		for (angle = angle; angle < (360 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		renderer.end();
	}

	public void drawRoundRect(float x1, float y1, float width, float height,
			float rx, float ry) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		// The line loop joins the last point, 355 degrees on the lower-right corner, back to the
		// first, closing the right edge.
		renderer.begin(GL10.GL_LINE_LOOP);
		float radius = rx;
		int current = 0;
		float tx1 = (x1 + width - rx);
		float ty1 = (y1 + height - ry);
		int angle = 0;
		for (angle = 0; angle < (90 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		tx1 = (x1 + rx);
		ty1 = (y1 + height - ry);
		for (angle = angle; angle < (180 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		tx1 = (x1 + rx);
		ty1 = (y1 + ry);
		for (angle = angle; angle < (270 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		tx1 = (x1 + width - rx);
		ty1 = (y1 + ry);
		for (angle = angle; angle < (360 / ANGLESTEP) - 1; angle++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current] * radius + tx1,
					circleVerts[current + 1] * radius + ty1, 0f);
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(circleVerts[current + 2] * radius + tx1,
					circleVerts[current + 3] * radius + ty1, 0f);
			current += 2;
		}
		renderer.end();
	}

	public void fillPolygon(float[] xpoints, float[] ypoints) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		renderer.begin(GL10.GL_TRIANGLE_FAN);
		// The point count follows ypoints, so xpoints must be at least as long. The first point is
		// the fan hub; the fill matches the outline only when every edge is visible from it, as in
		// convex shapes.
		for (int i = 0; i < ypoints.length; i++) {
			renderer.color(colorRed, colorGreen, colorBlue, colorAlpha);
			renderer.vertex(xpoints[i], ypoints[i], 0f);
		}
		renderer.end();
	}

	public void drawRect(float x1, float y1, float width, float height) {
		// Each side is its own GL_LINES batch, so one rectangle costs four begin/end pairs.
		drawLine(x1, y1, x1 + width, y1);
		drawLine(x1 + width, y1, x1 + width, y1 + height);
		drawLine(x1, y1 + height, x1 + width, y1 + height);
		drawLine(x1, y1, x1, y1 + height);
	}

	/**
	 * Here x1 and y1 are the center and r the radius; the 0–255 channels are divided by 255 and
	 * alpha is fixed at 1.
	 */
	public void fillCircle(float x1, float y1, float r, int red, int green, int blue) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		renderer.begin(GL10.GL_TRIANGLE_FAN);
		float cr = red / 255f;
		float cg = green / 255f;
		float cb = blue / 255f;
		float a = 1.0f;
		int current = 0;
		// 71 steps emit rim pairs up to 355 degrees; the two vertices after the loop repeat 355
		// degrees and the 0-degree hub point to close the ring.
		for (int angle = 0; angle < CIRCLE_VERTICES - 1; angle++) {
			renderer.color(cr, cg, cb, a);
			renderer.vertex(circleVerts[current] * r + x1,
					circleVerts[current + 1] * r + y1, 0f);
			renderer.color(cr, cg, cb, a);
			renderer.vertex(circleVerts[current + 2] * r + x1,
					circleVerts[current + 3] * r + y1, 0f);
			current += 2;
		}
		renderer.color(cr, cg, cb, a);
		renderer.vertex(circleVerts[current] * r + x1,
				circleVerts[current + 1] * r + y1, 0f);
		renderer.color(cr, cg, cb, a);
		renderer.vertex(circleVerts[0] * r + x1, circleVerts[1] * r + y1, 0f);
		renderer.end();
	}

	public void drawCircle(float x1, float y1, float r, int red, int green, int blue) {
		Gdx.gl.glEnable(GL10.GL_BLEND);
		// The loop's closing edge joins the final 0-degree vertex back to the first, which is the
		// same point.
		renderer.begin(GL10.GL_LINE_LOOP);
		float cr = red / 255f;
		float cg = green / 255f;
		float cb = blue / 255f;
		float a = 1.0f;
		int current = 0;
		for (int angle = 0; angle < CIRCLE_VERTICES - 1; angle++) {
			renderer.color(cr, cg, cb, a);
			renderer.vertex(circleVerts[current] * r + x1,
					circleVerts[current + 1] * r + y1, 0f);
			renderer.color(cr, cg, cb, a);
			renderer.vertex(circleVerts[current + 2] * r + x1,
					circleVerts[current + 3] * r + y1, 0f);
			current += 2;
		}
		renderer.color(cr, cg, cb, a);
		renderer.vertex(circleVerts[current] * r + x1,
				circleVerts[current + 1] * r + y1, 0f);
		renderer.color(cr, cg, cb, a);
		renderer.vertex(circleVerts[0] * r + x1, circleVerts[1] * r + y1, 0f);
		renderer.end();
	}

	public void setCamera(OrthographicCamera cam) {
		this.cam = cam;
	}

}
