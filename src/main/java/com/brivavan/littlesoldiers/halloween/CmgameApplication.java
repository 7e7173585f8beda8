/*
 * Loads a native library when the application process starts, before any activity is created.
 */
package com.brivavan.littlesoldiers.halloween;

import android.app.Application;

/**
 * 加载 megjb 本地库
 */
public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
