/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics), which is not on Maven Central:
 * each call is recorded by printing it with its arguments.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	/**
	 * Prints only, whereas Umeng's SDK reports the event to Umeng's servers.
	 */
	public static void onEvent(Context context, String event) {
		System.out.println("MobclickAgent.onEvent " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		System.out.println("MobclickAgent.onEvent " + event + " " + label);
	}
}
