/*
 * Parallel one-entry arrays give the tile image path and the width and height used from it.
 */
package com.brivavan.littlesoldiers;

// 地图格子图tiles.png为256x64，用到240x60
public class Region {
	public static String[] paths = { "img/tiles.png" };
	public static int[] widths = { 240 };
	public static int[] heights = { 60 };
}
