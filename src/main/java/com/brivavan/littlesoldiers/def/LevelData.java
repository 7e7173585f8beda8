/*
 * load() fills per-level tables sized by Paths.paths: one shared wave table, hp and score
 * percentages rising with level index, a road-only flag from the map name, and each entrance's fly
 * direction. It needs Level.datas to have an entry for every level index.
 */
package com.brivavan.littlesoldiers.def;

import com.brivavan.engine.Sys;

public class LevelData {

	public static LevelWaveBean[][] levels;
	public static int[][] diffHpPercent;
	// 飞行单位按难度的血量系数
	public static float[] diffFlyHpPercent;
	public static int[][] scoreRate;
	// 无尽模式每轮增加的血量系数
	public static float[] unlimitAddPercent;
	// 敌人只走地图上的道路，不寻路
	public static boolean[] firmPath;
	// 各入口飞行单位的来向：0左，1右，2上，3下
	public static int[][] horizontal;

	public static void load() {
		int sum = Paths.paths.length;
		int[] diffHp = { 70, 100, 140 };
		int[] diffScore = { 50, 100, 150 };

		levels = new LevelWaveBean[sum][];
		diffHpPercent = new int[sum][3];
		scoreRate = new int[sum][3];
		firmPath = new boolean[sum];
		horizontal = new int[sum][];
		diffFlyHpPercent = new float[] { 0.8f, 1f, 1.25f };
		unlimitAddPercent = new float[] { 1.1f, 1.2f, 1.3f };

		// 各关共用一个波次表，先清空以免读取失败时留下旧表
		Level0Waves.datas = null;
		LevelWaveBean[] waves = Level0Waves.load(Sys.defRoot + "Waves0.bin");

		for (int i = 0; i < sum; i++) {
			levels[i] = waves;
			for (int j = 0; j < 3; j++) {
				// Integer maths: level 10, third column gives (100+30)*140/100 = 182; level 1,
				// first gives 7210/100 = 72.
				diffHpPercent[i][j] = (100 + 3 * i) * diffHp[j] / 100;
				scoreRate[i][j] = (100 + 2 * i) * diffScore[j] / 100;
			}
			// 雪地是空地，其余地图只走道路
			firmPath[i] = !"Map06.map".equals(Level.datas[i].mapName);
			horizontal[i] = new int[4];
			// x is tested first: {0,7,...} gives 0, {26,0,...} gives 2 and {5,15,...} gives 3.
			for (int j = 0; j < 4; j++) {
				int[] p = Paths.paths[i][j];
				if (p[0] == 0) {
					horizontal[i][j] = 0;
				} else if (p[1] == 0) {
					horizontal[i][j] = 2;
				} else if (p[1] == 15) {
					horizontal[i][j] = 3;
				} else {
					horizontal[i][j] = 1;
				}
			}
		}
	}

}
