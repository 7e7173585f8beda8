/*
 * Abstract notice with a display time and a blocking flag; subclasses draw it.
 */
package com.brivavan.engine.notifier;

import com.brivavan.j2me.lcdui.Graphics;

public abstract class Notify {
	// 显示到玩家确认为止
	public boolean blocking;
	protected int time;

	public void setTime(int time) {
		this.time = time;
	}

	public abstract void paint(Graphics g);
}
