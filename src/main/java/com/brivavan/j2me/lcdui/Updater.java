/*
 * Callback with a single update method that takes no arguments.
 */
package com.brivavan.j2me.lcdui;

public interface Updater {
	public void update();
}
