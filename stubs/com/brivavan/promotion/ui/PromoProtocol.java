/*
 * Stand-in for the protocol client of the maker's cross-promotion service, which cannot be had:
 * nothing is sent anywhere; each report is printed.
 */
package com.brivavan.promotion.ui;

public class PromoProtocol {
	public void sendOrderFeedback(String orderName, String tradeNo, String description, long time) {
		System.out.println("PromoProtocol.sendOrderFeedback " + orderName + " " + tradeNo + " " + description + " " + time);
	}
}
