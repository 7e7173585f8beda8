/*
 * Resolves asset paths as libGDX internal files for the texture, sound and music loaders.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class CatFileReader {
	public static FileHandle read(String path) {
		return Gdx.files.internal(path);
	}
}
