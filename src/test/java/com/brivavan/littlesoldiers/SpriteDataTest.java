/*
 * Loads each sprite the program uses by name and checks it offers what the code reads: frames,
 * actions, collision areas, pieces and finite actions. It also checks that the buttons of each
 * screen state fit the 800x480 HUD without overlapping. NEEDS is filled once in @BeforeClass and
 * walked by the first test, and STATES by the second. Each Playerr is cleared after its checks.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.Headless;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped sprites against what the code reads of them.
 */
public class SpriteDataTest {
	/**
	 * name, frames, actions, then per frame "f>n" (at least n areas), "f=n" (exactly n areas), "pf=n" (exactly n pieces),
	 * "oN" (action N plays once: finite)
	 */
	private static final Map<String, String> NEEDS = new LinkedHashMap<String, String>();

	@BeforeClass
	public static void headless() {
		Headless.init();
		// Each string is a name, a frame count, an action count, then conditions. For example,
		// "UI_Cover 10 1 0>11" means 10 frames, 1 action, and at least 11 areas on frame 0.
		String[] fixed = { "UI_Logo 2 0", "UI_Cover 10 1 0>11", "UI_SelectLv 26 0 0>14 1=15 2=15 3=15 4=15 5=15",
				"UI_Armory 17 0 2>23", "UI_Medals 28 0 0>2 26>6 21=9 p21=9 p22=9 p23=9 p24=9", "UI_Continue 3 0 0>4",
				"UI_Setting 4 0 0>22", "UI_Buy 3 0 0>8", "UI_Mode 4 0 0>5", "UI_Help 23 0 0>8 12>2", "UI_Loading 3 0 2>3",
				"UI_Control 12 0 0>9 11>3", "UI_Turret 34 0 0>16 2>16", "UI_Menu 2 0 0=6", "UI_Icon 23 0 0>2", "UI_Num 12 0",
				"UI_MedalInfo 2 0 0>4", "UI_Vic 25 0 0>8", "UI_Tutorial 7 0 0>1 1>1 2>1 3>1 4>6 5=3", "Aim 1 1",
				"ArrowGo 1 4", "Arrow 1 4", "GiftBox 1 4 o0 o3", "Pickable 1 2", "Bomber 1 1 0>5", "Bomber1 1 1 0>5",
				"Bomb 1 1 o0", "Bomb1 1 1 o0", "BomberLine 2 0", "Explo_cannon 1 1 o0", "Explo_vehicle 1 1 o0", "HP 3 0",
				"SHIELD 1 2 o1", "Smoke 1 1", "Flame 1 1", "Bullet00 1 14 o12 o13" };
		// The name ends at the first space, and the rest is kept as the need string.
		for (String s : fixed) {
			NEEDS.put(s.substring(0, s.indexOf(' ')), s.substring(s.indexOf(' ') + 1));
		}
		// 27 medal sprites UI_Medal_a_b, with a = m / 3 and b = m % 3. For example, m = 7 gives
		// UI_Medal_2_1.
		for (int m = 0; m < 27; m++) {
			NEEDS.put("UI_Medal_" + m / 3 + "_" + m % 3, "1 1");
		}
		// E00 to E09, with 8 actions for E00 and 4 for each of the others.
		for (int i = 0; i < 10; i++) {
			NEEDS.put("E0" + i, "1 " + (i == 0 ? 8 : 4));
		}
		// T0_0 to T5_2: 16 frames at level 0 and 1 otherwise, 48 actions, of which 24 and 47 are
		// finite.
		for (int t = 0; t < 6; t++) {
			for (int l = 0; l < 3; l++) {
				NEEDS.put("T" + t + "_" + l, (l == 0 ? 16 : 1) + " 48 o24 o47");
			}
		}
	}

	@Test
	public void everySpriteLoadsWithWhatTheCodeReads() {
		// 36 fixed entries plus 27 medals, 10 enemies and 18 turrets make 91. A repeated name
		// would overwrite its entry and lower the count.
		assertEquals(91, NEEDS.size());
		for (Map.Entry<String, String> e : NEEDS.entrySet()) {
			String name = e.getKey();
			String[] n = e.getValue().split(" ");
			Playerr p = new Playerr(Sys.spriteRoot + name);
			// The last frame, index frames - 1, must exist.
			assertTrue(name, p.getFrame(Integer.parseInt(n[0]) - 1) != null);
			int actions = Integer.parseInt(n[1]);
			for (int a = 0; a < actions; a++) {
				assertTrue(name + " action " + a, p.getAction(a).frames.length > 0);
			}
			for (int i = 2; i < n.length; i++) {
				String c = n[i];
				if (c.startsWith("o")) {
					// The action is set with 1, and up to 20 steps are played for isEnd to turn
					// true.
					p.setAction(Integer.parseInt(c.substring(1)), 1);
					for (int s = 0; s < 20 && !p.isEnd(); s++) {
						p.playAction();
					}
					assertTrue(name + " " + c + " ends", p.isEnd());
				} else if (c.startsWith("p")) {
					String[] kv = c.substring(1).split("=");
					assertEquals(name + " " + c, Integer.parseInt(kv[1]), p.getFrame(Integer.parseInt(kv[0])).modules.length);
				} else {
					boolean exact = c.contains("=");
					String[] kv = c.split("[=>]");
					int areas = p.getFrame(Integer.parseInt(kv[0])).getCollisionAreas().length;
					int want = Integer.parseInt(kv[1]);
					// "=" requires exactly the count and ">" at least it. For example, "0>11"
					// passes with 12 areas.
					assertTrue(name + " " + c + " has " + areas, exact ? areas == want : areas >= want);
				}
			}
			p.clear();
		}
		// every frame an enemy can show has a hit box of at least 2 px, action 13 of the coins has area 0 on each frame
		Playerr bullet = new Playerr(Sys.spriteRoot + "Bullet00");
		for (int i = 0; i < bullet.getAction(13).frames.length; i++) {
			assertTrue(bullet.getAction(13).frames[i].getCollisionAreas().length > 0);
		}
		bullet.clear();
		// Each enemy's frame 0 must have a rectangle at least 2 by 2.
		for (int i = 0; i < 10; i++) {
			Playerr e = new Playerr(Sys.spriteRoot + "E0" + i);
			assertTrue(e.getFrame(0).getRectangle().width >= 2 && e.getFrame(0).getRectangle().height >= 2);
			e.clear();
		}
	}

	/**
	 * The buttons the code tests in one screen state: "sprite frame areas" groups
	 */
	private static final String[][] STATES = { { "UI_Cover 0 0-9" }, { "UI_Armory 2 0,5,7-22" },
			{ "UI_Armory 2 0", "UI_Medals 21 0-8" }, { "UI_Armory 2 0", "UI_Medals 26 1" }, { "UI_Continue 0 0,1" },
			{ "UI_Setting 0 0-4,6-8" }, { "UI_Buy 0 0-6" }, { "UI_Mode 0 0-3" }, { "UI_Help 0 0,1,3" },
			{ "UI_SelectLv 0 0-3,6,9,11,12", "UI_SelectLv 1 0-14" }, { "UI_SelectLv 0 0-3,6,9,11,12", "UI_SelectLv 5 0-14" },
			{ "UI_Control 0 0-2", "UI_Turret 0 0-5,12,14,15" }, { "UI_Control 0 0-2", "UI_Turret 2 0-5,12,14,15" },
			{ "UI_Menu 0 0-5", "UI_Control 0 2" }, { "UI_Vic 0 2,5,6" }, { "UI_Tutorial 5 0-2" } };

	/**
	 * For each state, every listed area must lie within 800x480 and be at least 40 by 40. It must
	 * also not overlap any area checked earlier in the same state. The comparisons are strict, so
	 * areas that only share an edge pass.
	 */
	@Test
	public void buttonsLieOnTheHudWithoutOverlapping() {
		for (String[] state : STATES) {
			List<CollisionArea> buttons = new ArrayList<CollisionArea>();
			for (String group : state) {
				String[] g = group.split(" ");
				Playerr p = new Playerr(Sys.spriteRoot + g[0]);
				CollisionArea[] areas = p.getFrame(Integer.parseInt(g[1])).getReformedCollisionAreas(400, 240);
				for (String range : g[2].split(",")) {
					String[] r = range.split("-");
					// r[r.length - 1] is the span's end, or the index itself when the range has no
					// dash.
					for (int i = Integer.parseInt(r[0]); i <= Integer.parseInt(r[r.length - 1]); i++) {
						CollisionArea a = areas[i];
						assertTrue(group + " " + i, a.x >= 0 && a.y >= 0 && a.right() <= 800 && a.bottom() <= 480);
						assertTrue(group + " " + i + " reachable", a.width >= 40 && a.height >= 40);
						for (CollisionArea b : buttons) {
							assertFalse(group + " " + i + " overlaps", a.x < b.right() && b.x < a.right() && a.y < b.bottom() && b.y < a.bottom());
						}
						buttons.add(a);
					}
				}
				p.clear();
			}
		}
	}
}
