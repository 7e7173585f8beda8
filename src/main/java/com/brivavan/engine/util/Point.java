/*
 * Mutable pair of integer coordinates.
 */
package com.brivavan.engine.util;

public class Point {
	public int x;
	public int y;
}
