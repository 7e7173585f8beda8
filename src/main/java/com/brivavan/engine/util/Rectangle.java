/*
 * Mutable float rectangle given by position and size. AniFont uses a frame rectangle's x and y as
 * the glyph offset.
 */
package com.brivavan.engine.util;

public class Rectangle {
	public float x;
	public float y;
	public float width;
	public float height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
