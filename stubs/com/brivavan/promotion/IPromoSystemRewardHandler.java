/*
 * Stand-in for the maker's cross-promotion service (com.brivavan.promotion), which cannot be had:
 * told of each reward the service grants.
 */
package com.brivavan.promotion;

public interface IPromoSystemRewardHandler {
	public void rewardCoins(int coins);
}
