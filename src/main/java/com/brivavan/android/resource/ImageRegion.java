/*
 * Keeps a static table from image path to original width and height. set replaces the whole table,
 * and get looks a path up.
 */
package com.brivavan.android.resource;

import java.util.Hashtable;

// 纹理边长补到2的幂，表中记录图片原本的宽高
public class ImageRegion {
	private static Hashtable<String, int[]> regions = new Hashtable<String, int[]>();

	public static void set(String[] paths, int[] widths, int[] heights) {
		regions.clear();
		for (int i = 0; i < paths.length; i++) {
			// The three arrays are read in parallel, so widths and heights must be at least as
			// long as paths.
			regions.put(paths[i], new int[] { widths[i], heights[i] });
		}
	}

	public static int[] get(String path) {
		// Backslashes become slashes, then 'a/b/c.png' is tried, then 'b/c.png', then 'c.png'; the
		// result is null if none match.
		String p = path.replace('\\', '/');
		while (p.length() > 0) {
			int[] r = regions.get(p);
			if (r != null) {
				return r;
			}
			int i = p.indexOf('/');
			if (i < 0) {
				break;
			}
			p = p.substring(i + 1);
		}
		return null;
	}
}
