package com.brivavan.engine.notifier;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * 屏幕上显示一段时间的提示
 */
public abstract class Notify {
	/**
	 * 显示到玩家确认为止
	 */
	public boolean blocking;
	/**
	 * 显示的步数
	 */
	protected int time;

	public void setTime(int time) {
		this.time = time;
	}

	public abstract void paint(Graphics g);
}
