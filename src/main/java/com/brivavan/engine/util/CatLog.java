/*
 * Sends a throwable to the libGDX application error log, with its text as the message.
 */
package com.brivavan.engine.util;

import com.badlogic.gdx.Gdx;

public class CatLog {
	public static void printError(Throwable e) {
		Gdx.app.error("cat-engine", e.toString(), e);
	}
}
