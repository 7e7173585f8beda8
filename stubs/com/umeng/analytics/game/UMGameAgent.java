/*
 * Stand-in for Umeng's game analytics SDK (com.umeng.analytics.game), which is not on Maven Central:
 * each call is recorded by printing it with its arguments.
 */
package com.umeng.analytics.game;

import android.content.Context;

/**
 * Every method hands its name and arguments to record, which prints them on one line separated by
 * spaces; the Context arguments are ignored here, while Umeng's SDK uses them.
 */
public class UMGameAgent {
	private static void record(String call, Object... args) {
		StringBuilder sb = new StringBuilder("UMGameAgent.").append(call);
		for (Object a : args) {
			sb.append(' ').append(a);
		}
		System.out.println(sb);
	}

	public static void init(Context context) {
		record("init");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void bonus(double coin, int trigger) {
		record("bonus", coin, trigger);
	}

	public static void bonus(String item, int num, double price, int trigger) {
		record("bonus", item, num, price, trigger);
	}

	public static void buy(String item, int number, double price) {
		record("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		record("use", item, number, price);
	}

	public static void pay(double money, double coin, int source) {
		record("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay", money, item, number, price, source);
	}

	public static void startLevel(String level) {
		record("startLevel", level);
	}

	public static void finishLevel(String level) {
		record("finishLevel", level);
	}

	public static void failLevel(String level) {
		record("failLevel", level);
	}

	public static void setPlayerLevel(String level) {
		record("setPlayerLevel", level);
	}

	public static void setPlayerInfo(String pid, int age, int gender, String source) {
		record("setPlayerInfo", pid, age, gender, source);
	}
}
