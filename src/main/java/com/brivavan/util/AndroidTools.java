/*
 * Screen capture helper that reads the current framebuffer through libGDX and copies it into an
 * Android bitmap. It then writes the bitmap as a PNG and returns that file.
 */
package com.brivavan.util;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AndroidTools {
	// 存为path加上".png"，须在GL线程调用
	public static File makeCapture(String path) throws IOException {
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		// true asks for the rows flipped, because GL framebuffer rows start at the bottom.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
		File file = new File(path + ".png");
		// Creates any missing parent directories before the stream is opened.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Frees the bitmap's pixel memory once the PNG has been written.
		bitmap.recycle();
		return file;
	}
}
