/*
 * One spawn entry of a level's wave table, filled by the wave loaders.
 */
package com.brivavan.littlesoldiers.def;

public class LevelWaveBean {
	public int wave;
	public int enemyId;
	public int sum;
	public int divide;
	public float hpPercent;
	public int entrance;
	public int delay;
	public int money;
}
