/*
 * Game-wide mutable settings: slot and tower counts, graphics level, tile display, tutorial,
 * rating, control and ad flags, and record names for saved data; each level and tower record name
 * has a _temp twin.
 */
package com.brivavan.littlesoldiers;

public class Statics {
	// 关卡存档的栏位数
	public static int LV_SUM = 100;
	public static int OPEN_LV = 75;
	public static int TOWER_SUM = 6;

	// 画质：0高（粒子烟雾），1低
	public static int GRAPHICS_LEVEL = 0;
	public static boolean showTile;
	public static boolean finishTutorial;
	public static int firstPlayDate;
	public static int lastShowRateDate;
	public static boolean bigControl = true;
	public static boolean adRemoved;

	public static String levelRecName = "littlesoldier_level";
	public static String levelRecNameTemp = "littlesoldier_level_temp";
	public static String levelTowerRecName = "littlesoldier_tower";
	public static String levelTowerRecNameTemp = "littlesoldier_tower_temp";
}
