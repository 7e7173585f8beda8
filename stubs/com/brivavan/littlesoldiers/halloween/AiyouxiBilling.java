/*
 * Stand-in for the Aiyouxi carrier billing SDK, which cannot be had: every payment answers unpaid and
 * grants nothing; each call is recorded by printing it.
 */
package com.brivavan.littlesoldiers.halloween;

import android.app.Activity;

public class AiyouxiBilling {
	public static void init(Activity activity) {
		System.out.println("AiyouxiBilling.init " + activity.getClass().getSimpleName());
	}

	public static void pay(int item) {
		System.out.println("AiyouxiBilling.pay " + item + ": unpaid");
	}

	public static void exit() {
		System.out.println("AiyouxiBilling.exit");
	}

	public static void moreGame() {
		System.out.println("AiyouxiBilling.moreGame");
	}
}
