/*
 * Holds a global debug switch, off by default.
 */
package com.brivavan.util;

public class Settings {
	// 调试模式：画出裁剪区域
	public static boolean DEBUG = false;
}
