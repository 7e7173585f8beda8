package com.brivavan.littlesoldiers.def;

import com.brivavan.engine.Sys;

public class LevelData {

	public static LevelWaveBean[][] levels;
	// hp percent per level and difficulty
	public static int[][] diffHpPercent;
	// extra hp factor of flying units per difficulty
	public static float[] diffFlyHpPercent;
	// score percent per level and difficulty
	public static int[][] scoreRate;
	// hp factor added on each round of the endless mode
	public static float[] unlimitAddPercent;
	// enemies keep to the road of the map, no path finding
	public static boolean[] firmPath;
	// side flying units come from, per entrance: 0 left, 1 right, 2 top, 3 bottom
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

		// one wave list for all levels, Level.waves tells how far each level goes;
		// cleared first so a failed load leaves no stale list
		Level0Waves.datas = null;
		LevelWaveBean[] waves = Level0Waves.load(Sys.defRoot + "Waves0.bin");

		for (int i = 0; i < sum; i++) {
			levels[i] = waves;
			for (int j = 0; j < 3; j++) {
				diffHpPercent[i][j] = (100 + 3 * i) * diffHp[j] / 100;
				scoreRate[i][j] = (100 + 2 * i) * diffScore[j] / 100;
			}
			// the snow field is open ground, the other maps keep to their roads
			firmPath[i] = !"Map06.map".equals(Level.datas[i].mapName);
			// planes come from the side of the entrance
			horizontal[i] = new int[4];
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
