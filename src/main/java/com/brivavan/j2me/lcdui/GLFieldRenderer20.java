/*
 * Draws J2ME-style shapes through libGDX's OpenGL ES 2.0 immediate-mode renderer, reusing the
 * circle table, angle step and camera inherited from GLFieldRenderer10. The constructor fills the
 * shared unit-circle table with cos/sin pairs. Arc, round-rect and circle methods scale and offset
 * entries of that table, while line, rect and polygon methods emit their points directly. setColor
 * only stores a colour that later draw calls copy onto every vertex, so it must come before
 * drawing; the circle methods take their own 0–255 RGB instead. Each draw call enables blending
 * and runs its own begin/end batch against cam.combined.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;

/**OpenGL2.0 实现*/
public class GLFieldRenderer20 extends GLFieldRenderer10 {

	/**
	 * Built with no normals, per-vertex colours and no texture coordinates, so each vertex carries
	 * only a position and a colour.
	 */
	private ImmediateModeRenderer20 renderer;
	/**
	 * Current drawing colour, written by setColor and read by every method except fillCircle and
	 * drawCircle.
	 */
	private float red,green,blue,alpha;

	public GLFieldRenderer20(com.brivavan.j2me.lcdui.Graphics g) {
		Gdx.app.debug("cat-engine", "GLFieldRenderer20.GLFieldRenderer20()");
		this.graphics = g;

		// The arguments request no normals, colours on, and zero texture-coordinate sets.
		renderer = new ImmediateModeRenderer20(false, true, 0);

		//初始化单位圆顶点，最后一个点与第一个点重合
		float angle = 0;
		float angleInc = ANGLESTEP;
		int count = 0;
		// Writes one cos/sin pair per step of ANGLESTEP degrees, so pair k sits at index 2k.
		for (int i = 0; i < CIRCLE_VERTICES; i++) {
			float cos = (float) Math.cos(Math.toRadians(angle));
			float sin = (float) Math.sin(Math.toRadians(angle));
			circleVerts[count++] = cos;
			circleVerts[count++] = sin;
			angle += angleInc;
		}
		// Overwrites the last pair with the first so the table ends exactly where it starts, and a
		// walk to the end closes the circle without a seam.
		circleVerts[circleVerts.length - 2] = circleVerts[0];
		circleVerts[circleVerts.length - 1] = circleVerts[1];

	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// Only stored here; nothing reaches the GPU until a draw call copies these values onto its
		// vertices.
		this.red=r;
		this.green=g;
		this.blue=b;
		this.alpha=a;
	}

	@Override
	public void fillArc(float x, float y, float width, float height, int startAngle, int endAngle) {
		// Blending is enabled on every call so that alpha below 1 takes effect; the blend function
		// is not set here.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_TRIANGLE_FAN);
		float cx = x+width/2f;
		float cy = y+height/2f;
		// Only width sets the radius, and height only shifts the centre. For example, x=10 and
		// width=40 give cx=30 and radius=20.
		float radius = width/2f;
		// Integer division rounds startAngle down to a whole table step before doubling it into a
		// float index.
		int current = startAngle/ANGLESTEP*2;
		// color() fills the colour of the vertex about to be emitted, so it is repeated before
		// each vertex call.
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx, cy, 0);
		// Each step emits two neighbouring table points, so inner points are sent twice and give
		// zero-area triangles in the fan.
		for(int i=(startAngle/ANGLESTEP);i<endAngle/ANGLESTEP;i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current]*radius+cx, circleVerts[current+1]*radius+cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current+2]*radius+cx, circleVerts[current+3]*radius+cy, 0);
			// The modulo uses length-2 so the wrap skips the duplicated closing pair and returns
			// to index 0.
			current = (current+2)%(circleVerts.length-2);
		}
		renderer.end();
	}

	@Override
	public void drawArc(float x, float y, float width, float height,
			int startAngle, int endAngle) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_LINE_LOOP);
		float cx = x+width/2f;
		float cy = y+height/2f;
		float radius = width/2f;
		int current = startAngle/ANGLESTEP*2;
		renderer.color(red, green, blue, alpha);
		// With the centre first in a line loop, the outline runs out to the arc and back to the
		// centre, drawing both radii.
		renderer.vertex(cx, cy, 0);
		for(int i=(startAngle/ANGLESTEP);i<endAngle/ANGLESTEP;i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current]*radius+cx, circleVerts[current+1]*radius+cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current+2]*radius+cx, circleVerts[current+3]*radius+cy, 0);
			current = (current+2)%(circleVerts.length-2);
		}
		renderer.end();
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		// Each call is its own batch, so drawRect issues four separate GL_LINES batches.
		renderer.begin(cam.combined, GL20.GL_LINES);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x1, y1, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x2,y2,0);
		renderer.end();
	}

	@Override
	public void fillRect(float x, float y, float width, float height) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_TRIANGLE_FAN);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x, y, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x + width, y, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x + width, y + height, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x, y + height, 0);
		renderer.end();
	}

	@Override
	public void fillRoundRect(float x, float y, float width, float height,
			float arcWidth, float arcHeight) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_TRIANGLE_FAN);
		// arcWidth alone is the corner radius; arcHeight only moves the corner centres inward
		// vertically.
		float radius = arcWidth;
		int current = 0;
		float cx = x + width-arcWidth;
		float cy = y + height-arcHeight;
		int i = 0;
		// The four loops walk the table without wrapping, switching the centre at i = 17, 35 and
		// 53. This reads up to index 143, so circleVerts must hold at least 144 floats.
		while(i < 17) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		// Each corner shifts the centre while the table position carries on, so each corner draws
		// the next contiguous stretch of the circle.
		cx = x + arcWidth;
		cy = y + height-arcHeight;
		while(i < 35) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		cx = x + arcWidth;
		cy = y + arcHeight;
		while(i < 53) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		cx = x + width-arcWidth;
		cy = y + arcHeight;
		while(i < 71) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		renderer.end();
	}

	@Override
	public void drawRoundRect(float x, float y, float width, float height,
			float arcWidth, float arcHeight) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		// Uses the same vertex path as fillRoundRect, and the line loop joins the last corner back
		// to the first.
		renderer.begin(cam.combined, GL20.GL_LINE_LOOP);
		float radius = arcWidth;
		int current = 0;
		float cx = x + width-arcWidth;
		float cy = y + height-arcHeight;
		int i = 0;
		while(i < 17) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		cx = x + arcWidth;
		cy = y + height-arcHeight;
		while(i < 35) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		cx = x + arcWidth;
		cy = y + arcHeight;
		while(i < 53) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		cx = x + width-arcWidth;
		cy = y + arcHeight;
		while(i < 71) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current] * radius + cx, circleVerts[current + 1] * radius + cy, 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(circleVerts[current + 2] * radius + cx, circleVerts[current + 3] * radius + cy, 0);
			current += 2;
			i++;
		}
		renderer.end();
	}

	@Override
	public void fillPolygon(float[] x, float[] y) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_TRIANGLE_FAN);
		// The loop runs over y, so x must be at least as long. A fan from the first vertex fills
		// convex polygons correctly.
		for(int i=0;i<y.length;i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(x[i], y[i], 0);
		}
		renderer.end();
	}

	@Override
	public void drawRect(float x, float y, float width, float height) {
		drawLine(x,y,x+width,y);
		drawLine(x+width,y,x+width,y+height);
		drawLine(x,y+height,x+width,y+height);
		drawLine(x,y,x,y+height);
	}

	@Override
	public void fillCircle(float cx, float cy, float radius,
			int red, int green, int blue) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_TRIANGLE_FAN);
		// Converts 0–255 channels to 0–1, so 128 becomes about 0.502. Alpha is fixed at 1, and the
		// colour from setColor is ignored.
		float r = red/255f;
		float g = green/255f;
		float b = blue/255f;
		int current = 0;
		// After 71 steps current is 142. The two vertices below add that last table point and then
		// point 0 to close the fan.
		for(int i=0;i<71;i++) {
			renderer.color(r, g, b, 1);
			renderer.vertex(circleVerts[current]*radius+cx,circleVerts[current+1]*radius+cy,0);
			renderer.color(r, g, b, 1);
			renderer.vertex(circleVerts[current+2]*radius+cx,circleVerts[current+3]*radius+cy,0);
			current += 2;
		}
		renderer.color(r, g, b, 1);
		renderer.vertex(circleVerts[current]*radius+cx,circleVerts[current+1]*radius+cy,0);
		renderer.color(r, g, b, 1);
		renderer.vertex(circleVerts[0]*radius+cx,circleVerts[1]*radius+cy,0);
		renderer.end();
	}

	@Override
	public void drawCircle(float cx, float cy, float radius,
			int red, int green, int blue) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.begin(cam.combined, GL20.GL_LINE_LOOP);
		float r = red/255f;
		float g = green/255f;
		float b = blue/255f;
		int current = 0;
		// Same vertex walk as fillCircle; the line loop connects the final point back to the
		// first.
		for(int i=0;i<71;i++) {
			renderer.color(r, g, b, 1);
			renderer.vertex(circleVerts[current]*radius+cx,circleVerts[current+1]*radius+cy,0);
			renderer.color(r, g, b, 1);
			renderer.vertex(circleVerts[current+2]*radius+cx,circleVerts[current+3]*radius+cy,0);
			current += 2;
		}
		renderer.color(r, g, b, 1);
		renderer.vertex(circleVerts[current]*radius+cx,circleVerts[current+1]*radius+cy,0);
		renderer.color(r, g, b, 1);
		renderer.vertex(circleVerts[0]*radius+cx,circleVerts[1]*radius+cy,0);
		renderer.end();
	}

}
