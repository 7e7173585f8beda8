/*
 * Stand-in for the maker's cross-promotion service (com.brivavan.promotion), which cannot be had:
 * told when a promotion screen opens or closes (state -1: none shown).
 */
package com.brivavan.promotion;

public interface IPromotionSystemStateListener {
	public void stateChanged(int oldState, int newState);
}
