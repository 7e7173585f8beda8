/*
 * Declares callbacks for coin and item bonuses, item buys and uses, payments of money for coin or
 * items, level start, finish and failure, and player level and profile data; no behavior is
 * defined here.
 */
package com.brivavan.littlesoldiers;

public interface UMGameHandler {
	public void bonus(double coin, int trigger);

	public void bonus(String item, int num, double price, int trigger);

	public void buy(String item, int number, double price);

	public void use(String item, int number, double price);

	public void pay(double money, double coin, int source);

	public void pay(double money, String item, int number, double price, int source);

	public void startLevel(String level);

	public void finishLevel(String level);

	public void failLevel(String level);

	public void setPlayerLevel(String level);

	public void setPlayerInfo(String pid, int age, int gender, String source);
}
