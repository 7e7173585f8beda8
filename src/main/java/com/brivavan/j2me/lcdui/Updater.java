package com.brivavan.j2me.lcdui;

/**
 * DecalStage每帧调用的更新回调
 */
public interface Updater {
	public void update();
}
