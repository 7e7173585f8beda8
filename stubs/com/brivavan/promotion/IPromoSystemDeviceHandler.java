/*
 * Stand-in for the maker's cross-promotion service (com.brivavan.promotion), which cannot be had:
 * the device services the promotion system asks of the game.
 */
package com.brivavan.promotion;

public interface IPromoSystemDeviceHandler {
	public void addRewardPoints(int points);

	public void prepareFeedbackReward();

	public String getPackageName();

	public String getIMEI();

	public String[] getInstalledPackages();

	public void showDetails(String url);

	public void exitGame();
}
