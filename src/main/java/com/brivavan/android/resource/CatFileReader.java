package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * 资源文件读取：资源路径均为程序内部（assets）路径
 */
public class CatFileReader {
	public static FileHandle read(String path) {
		return Gdx.files.internal(path);
	}
}
