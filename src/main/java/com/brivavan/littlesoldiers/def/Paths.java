/*
 * At class load, gives each of 75 levels four entrance routes as flat tile coordinate lists by
 * picking one of three route sets from the level table; levels on the same map share the same
 * arrays, so editing one edits all. getPaths packs each point into one int.
 */
package com.brivavan.littlesoldiers.def;

public class Paths {

	// [关卡][入口] = {tx0, ty0, tx1, ty1, ...}：第一格出生，最后一格为目标
	public static int[][][] paths;

	static {
		// 草地（Map00.map）
		int[] g0 = { 0, 3, 7, 3, 7, 12, 15, 12, 15, 4, 23, 4, 23, 11, 31, 11 };
		int[] g1 = { 19, 0, 19, 4, 23, 4, 23, 11, 31, 11 };
		// 城市（Map02.map）
		int[] c0 = { 0, 7, 10, 7, 10, 2, 20, 2, 20, 8, 31, 8 };
		int[] c1 = { 5, 15, 5, 11, 20, 11, 20, 8, 31, 8 };
		int[] c2 = { 26, 0, 26, 8, 31, 8 };
		// 雪地（Map06.map）是空地，敌人自己寻路
		int[] s0 = { 0, 2, 31, 2 };
		int[] s1 = { 0, 8, 31, 8 };
		int[] s2 = { 0, 13, 31, 13 };
		int[] s3 = { 16, 0, 16, 15 };

		int[][][] maps = { { g0, g1, g0, g1 }, { c0, c1, c2, c0 }, { s0, s1, s2, s3 } };

		// 每关的地图：0草地，1城市，2雪地
		byte[] map = { 0, 0, 1, 0, 0, 2, 1, 1, 2, 1, 2, 1, 0, 2, 1,
				0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1,
				2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1,
				0, 1, 0, 0, 0, 0, 0, 1, 1, 2, 2, 2, 2, 0, 2,
				1, 2, 0, 2, 0, 0, 1, 0, 2, 1, 1, 2, 1, 1, 2 };

		paths = new int[map.length][][];
		for (int i = 0; i < map.length; i++) {
			paths[i] = maps[map[i]];
		}
	}

	public static int[] getPaths(int level, int entrance) {
		int[] p = paths[level][entrance];
		int[] path = new int[p.length / 2];
		for (int i = 0; i < path.length; i++) {
			// x in the low 16 bits, y above: (19,4) becomes 19 | 4<<16 = 262163.
			path[i] = p[i * 2] | (p[i * 2 + 1] << 16);
		}
		return path;
	}

}
