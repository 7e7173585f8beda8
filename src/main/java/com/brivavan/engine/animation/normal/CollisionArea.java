/*
 * An axis-aligned box given by its top-left corner and size, with helpers for its edges, centre
 * and point tests. translate returns a shifted copy and leaves the original unchanged, so frames
 * can hand out placed areas without altering their own.
 */
package com.brivavan.engine.animation.normal;

public class CollisionArea {
	public float x;
	public float y;
	public float width;
	public float height;

	public CollisionArea(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}

	public float right() {
		return x + width;
	}

	public float bottom() {
		return y + height;
	}

	public boolean contains(float px, float py) {
		// Half-open test: the left and top edges count as inside and the right and bottom edges do
		// not, so a box at x 0 with width 10 contains 0 but not 10.
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public boolean inside(float px, float py) {
		return contains(px, py);
	}

	CollisionArea translate(float dx, float dy) {
		return new CollisionArea(x + dx, y + dy, width, height);
	}
}
