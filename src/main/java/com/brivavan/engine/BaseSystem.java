package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * 游戏的一个子系统（封面菜单、地图等），由SimpleGame调度
 */
public abstract class BaseSystem {

	/**
	 * 成为当前子系统时调用，载入资源
	 */
	public void init() {
	}

	/**
	 * 离开时调用，释放资源
	 */
	public void clear() {
	}

	public void logic() {
	}

	/**
	 * 世界层绘制，(offx, offy)为震屏偏移
	 */
	public void paint(Graphics g, float offx, float offy) {
	}

	public void paintHUD(Graphics g) {
	}

	public void pointerPressed(float x, float y, int pointer) {
	}

	public void pointerDragged(float x, float y, int pointer) {
	}

	public void pointerReleased(float x, float y, int pointer) {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}

	public void keyTyped(char c) {
	}

	public void keyDown(int key) {
	}

	public void keyUp(int key) {
	}

	public void pause() {
	}

	public void resume() {
	}
}
