/*
 * Base class for a game subsystem. SimpleGame holds the current one, forwards per-frame logic and
 * pointer and key events to it, and calls clear and init when switching between subsystems. Every
 * method has an empty default, so a subclass overrides only what it needs.
 */
package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

public abstract class BaseSystem {

	public void init() {
	}

	public void clear() {
	}

	public void logic() {
	}

	// (offx, offy)为震屏偏移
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
