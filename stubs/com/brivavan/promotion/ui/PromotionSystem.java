/*
 * Stand-in for the maker's cross-promotion / ad service (Brivavan PromotionSystem), which cannot be had.
 * Its screens are states: showing one moves the state and tells the listener, a plain panel is drawn
 * over the HUD, and while one shows every HUD touch is consumed; a touch released closes it (state -1).
 * Nothing is fetched: no update is ever required, and no reward is ever granted.
 */
package com.brivavan.promotion.ui;

import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.IPromoSystemRewardHandler;
import com.brivavan.promotion.IPromotionSystemStateListener;

public class PromotionSystem {
	public static final int NONE = -1;
	public static final int MORE_GAME = 0;
	public static final int EXIT_DIALOG = 1;
	public static final int FEATURE = 2;
	public static final int FORCE_UPDATE = 3;
	private static final String[] TITLES = { "More games", "Exit", "Featured game", "Update required" };

	private static PromotionSystem instance;

	public int state = NONE;
	public PromoProtocol promoProtrol = new PromoProtocol();
	private IPromoSystemDeviceHandler handler;
	private IPromotionSystemStateListener listener;

	public PromotionSystem(IPromoSystemDeviceHandler handler, boolean enabled) {
		this.handler = handler;
		instance = this;
	}

	public static PromotionSystem getInstance() {
		return instance;
	}

	public void setStateListener(IPromotionSystemStateListener listener) {
		this.listener = listener;
	}

	private void setState(int newState) {
		int old = state;
		state = newState;
		if (listener != null && old != newState) {
			listener.stateChanged(old, newState);
		}
	}

	public static void getReward(IPromoSystemRewardHandler rewardHandler) {
	}

	public static void showDetails() {
		if (instance != null) {
			instance.handler.showDetails("market://details?id=" + instance.handler.getPackageName());
		}
	}

	public static void showRate() {
		if (instance != null) {
			instance.setState(FEATURE);
		}
	}

	public static void showForceUpdate() {
	}

	public void _showMoreGame() {
		setState(MORE_GAME);
	}

	public void _showExitDialog() {
		setState(EXIT_DIALOG);
	}

	public void _showFeature() {
		setState(FEATURE);
	}

	public void _showForceUpdate() {
		setState(FORCE_UPDATE);
	}

	public void _showCatPromote(boolean small, int type) {
		setState(FEATURE);
	}

	public void paintHUD(Graphics g) {
		if (state == NONE) {
			return;
		}
		g.setColor2DAlpha(0xcc000000);
		g.fillRect(100, 60, Global.HUDWidth - 200, Global.HUDHeight - 120);
		g.setFont(Global.fontBoldFree.setTrueTypeSize(28));
		g.setColor2D(0xffffffff);
		g.drawString(TITLES[state], Global.HUDWidth / 2, Global.HUDHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		return state != NONE;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return state != NONE;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (state == NONE) {
			return false;
		}
		setState(NONE);
		return true;
	}
}
