/*
 * Shares one Texture per path and keeps a reference count for it. get loads the texture on first
 * use and counts every call; release counts down and disposes the texture when the last reference
 * goes. Each get needs exactly one release of the same path string.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Sys;

import java.util.Hashtable;

public class TextureManager {
	// 优先载入当前语言的图片（name_语言号.png）
	public static boolean localizeImage;

	private static Hashtable<String, Texture> textures = new Hashtable<String, Texture>();
	private static Hashtable<String, Integer> refs = new Hashtable<String, Integer>();

	public static Texture get(String path) {
		Texture t = textures.get(path);
		if (t == null) {
			// The table is keyed by the requested path, not by the localized file name that is
			// actually loaded.
			t = new Texture(CatFileReader.read(localize(path)));
			textures.put(path, t);
			refs.put(path, 0);
		}
		refs.put(path, refs.get(path) + 1);
		return t;
	}

	public static void release(String path) {
		Integer n = refs.get(path);
		if (n == null) {
			return;
		}
		if (n > 1) {
			refs.put(path, n - 1);
		} else {
			refs.remove(path);
			// Disposal happens only when the count would drop to zero.
			textures.remove(path).dispose();
		}
	}

	private static String localize(String path) {
		if (localizeImage) {
			int dot = path.lastIndexOf('.');
			if (dot > 0) {
				// For 'img/title.png' with language 2 this tries 'img/title_2.png' and falls back
				// to the original path if that file does not exist.
				String local = path.substring(0, dot) + "_" + Sys.lan + path.substring(dot);
				if (CatFileReader.read(local).exists()) {
					return local;
				}
			}
		}
		return path;
	}
}
