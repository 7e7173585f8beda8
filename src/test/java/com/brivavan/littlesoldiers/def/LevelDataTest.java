/*
 * Loads the level tables without a display and checks them as data and in play. It checks the row
 * counts and that each level's four entrance paths lie on its map. It checks that a walker reaches
 * the exit where enemies find their own way, and that each wave list names valid enemies and
 * entrances for every wave its levels use. On level 2 it checks that the first wave's units arrive
 * in the steps their path length and speed give, each taking its life from the player. The class
 * setup fills the static arrays every test reads, and the after hook resets the tutorial flag one
 * test sets.
 */
package com.brivavan.littlesoldiers.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.Headless;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlesoldiers.Game;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.enemy.GiftBox;
import com.brivavan.littlesoldiers.enemy.TestPathEnemy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelDataTest {
	/**
	 * Loads once per class because the tables are static arrays that no test changes.
	 */
	@BeforeClass
	public static void load() {
		// as LSDefenseGame's static block reads them
		Headless.init();
		TurretDef.load();
		Enemys.load();
		Level.load();
		LevelData.load();
	}

	@After
	public void tutorialAgain() {
		// finishTutorial is a shared static, so a test that sets it true would otherwise change
		// how later tests start a level.
		Statics.finishTutorial = false;
	}

	@Test
	public void theShippedTablesLoadWithTheirRowCounts() {
		// These fixed counts make a change in the size of any table fail here first.
		assertEquals(6, TurretDef.datas.length);
		assertEquals(10, Enemys.datas.length);
		assertEquals(75, Level.datas.length);
		assertEquals(75, LevelData.levels.length);
	}

	/**
	 * Sums the Manhattan distance between consecutive (x, y) corner points and converts tiles to
	 * pixels; for {0,0, 3,0, 3,2} that is 3 + 2 = 5 tiles, or 5 * tileWH. The loop reads p[i + 1],
	 * so p must have an even length.
	 */
	private static int length(int[] p) {
		int tiles = 0;
		for (int i = 2; i < p.length; i += 2) {
			tiles += Math.abs(p[i] - p[i - 2]) + Math.abs(p[i + 1] - p[i - 1]);
		}
		return tiles * PMap.tileWH;
	}

	@Test
	public void everyPathLiesOnItsMapAndEveryEntranceOfAPathFindingLevelReachesItsExit() {
		// A level is played only to get a map manager and a map whose loadMap is then reused for
		// every level.
		LSDefenseMapManager mm = new Game().toMainMenu().play(0, 0).mm();
		PMap map = mm.map;
		Integer[] byMap = new Integer[Level.datas.length];
		for (int level = 0; level < byMap.length; level++) {
			byMap[level] = level;
		}
		// Sorting level indices by map name puts levels that share a map next to each other, so
		// that map is loaded only once for them.
		Arrays.sort(byMap, (a, b) -> Level.datas[a].mapName.compareTo(Level.datas[b].mapName));
		for (int level : byMap) {
			if (!Level.datas[level].mapName.equals(map.mapName)) {
				map.loadMap(Level.datas[level].mapName, -1, -1, false, true);
			}
			for (int e = 0; e < 4; e++) {
				String at = "level " + level + " entrance " + e;
				int[] p = Paths.paths[level][e];
				// A path needs at least a start and an end point, stored as x, y pairs.
				assertTrue(at, p.length >= 4 && p.length % 2 == 0);
				for (int i = 0; i < p.length; i += 2) {
					int x = p[i], y = p[i + 1];
					assertTrue(at, x >= 0 && x < map.tileXSum && y >= 0 && y < map.tileYSum);
					// a fixed road is closed to building; open ground starts and ends on free tiles
					if (LevelData.firmPath[level]) {
						// On a fixed road consecutive points share x or y, so every segment is
						// axis aligned.
						assertTrue(at, i == 0 || x == p[i - 2] || y == p[i - 1]);
						// Steps from the current point back toward the previous one, k = 0 up to
						// their distance inclusive, and requires a nonzero pass type on each tile;
						// from (3,0) back to (0,0) it checks x = 3, 2, 1, 0.
						for (int k = 0; i > 0 && k <= Math.abs(x - p[i - 2]) + Math.abs(y - p[i - 1]); k++) {
							assertNotEquals(at, 0, map.getPassType(x + k * Integer.signum(p[i - 2] - x), y + k * Integer.signum(p[i - 1] - y)));
						}
					} else if (i == 0 || i == p.length - 2) {
						// Only the ends are checked on open ground because path finding chooses
						// the tiles in between.
						assertEquals(at, 0, map.getPassType(x, y));
					}
				}
				if (!LevelData.firmPath[level]) {
					// as EnemyHandler.testPath walks it
					TestPathEnemy walker = new TestPathEnemy();
					walker.entity = mm.entity;
					walker.setLocation(p[0] * PMap.tileWH, p[1] * PMap.tileWH);
					assertTrue(at, walker.walkTo(p[p.length - 2] * PMap.tileWH, p[p.length - 1] * PMap.tileWH));
					// Path entries pack x in the low 16 bits and y above them, so the last entry
					// must be the exit tile; exit (5,7) packs to 5 | 7 << 16 = 458757.
					assertEquals(at, p[p.length - 2] | p[p.length - 1] << 16, walker.path[walker.path.length - 1]);
				}
			}
		}
	}

	@Test
	public void everyWaveListNamesExistingEnemiesAndEntrancesAndCoversItsLevelsWaves() {
		// each list once, with the most waves a level using it reaches
		Map<LevelWaveBean[], Integer> lists = new IdentityHashMap<LevelWaveBean[], Integer>();
		for (int level = 0; level < Level.datas.length; level++) {
			assertTrue(Level.datas[level].waves >= 2);
			lists.merge(LevelData.levels[level], Level.datas[level].waves, Math::max);
		}
		for (Map.Entry<LevelWaveBean[], Integer> list : lists.entrySet()) {
			// Sized to the most waves a level using the list reaches; rows for higher waves are
			// allowed but not required.
			boolean[] covered = new boolean[list.getValue()];
			int last = 0;
			for (LevelWaveBean row : list.getKey()) {
				String at = "wave " + row.wave;
				// Rows must be in nondecreasing wave order.
				assertTrue(at, row.wave >= last);
				assertTrue(at, row.enemyId >= 0 && row.enemyId < Enemys.datas.length);
				assertTrue(at, row.entrance >= 0 && row.entrance < 4);
				assertTrue(at, row.sum > 0 && row.divide >= 0 && row.delay >= 0 && row.hpPercent > 0);
				if (row.wave < covered.length) {
					covered[row.wave] = true;
				}
				last = row.wave;
			}
			for (int w = 0; w < covered.length; w++) {
				assertTrue("wave " + w, covered[w]);
			}
		}
	}

	@Test
	public void theFirstWaveWalksFromItsEntranceToTheExitInTheStepsItsSpeedGives() {
		int level = 2;
		// With the tutorial finished, level 2 plays normally once levelOpen allows it.
		Statics.finishTutorial = true;
		Game game = new Game().toMainMenu();
		game.cover().levelOpen[level] = true;
		game.play(level, 0);
		LSDefenseMapManager mm = game.mm();
		// units is the total count of wave 0 over all its rows, which is how many arrivals the
		// loop waits for.
		int units = 0;
		for (LevelWaveBean row : LevelData.levels[level]) {
			units += row.wave == 0 ? row.sum : 0;
		}
		// the fast-forward button, tapped twice: x2, then x4 game steps a frame
		CollisionArea ff = new Playerr(Sys.spriteRoot + "UI_Control", true, true).getFrame(0)
		        .getReformedCollisionAreas(Global.halfScrW, Global.halfScrH)[0];
		game.tap(ff.centerX(), ff.centerY()).tap(ff.centerX(), ff.centerY());
		// After two taps the game runs 4 steps a frame, so elapsed steps are frames times rate.
		int rate = 4, life = mm.life, lost = 0, arrived = 0;
		Map<BaseEnemy, Integer> bornAt = new HashMap<BaseEnemy, Integer>();
		for (int frame = 1; arrived < units && frame < 2000; frame++) {
			game.steps(1);
			// Each enemy still in the role list is removed from this copy. Enemies left in it have
			// gone off the map this frame, and ones not found in it are new and must stand on
			// their entrance's first tile.
			Map<BaseEnemy, Integer> left = new HashMap<BaseEnemy, Integer>(bornAt);
			for (Role r = mm.map.roleList.start; r != null; r = r.next) {
				if (r instanceof BaseEnemy && !(r instanceof GiftBox)) { // not the parachuted gift box
					BaseEnemy e = (BaseEnemy) r;
					if (left.remove(e) == null) {
						int[] p = Paths.paths[level][e.entrance];
						assertEquals(p[0], e.xTile);
						assertEquals(p[1], e.yTile);
						bornAt.put(e, frame);
					}
				}
			}
			for (Map.Entry<BaseEnemy, Integer> gone : left.entrySet()) {
				BaseEnemy e = gone.getKey();
				// Expected steps are path pixels divided by speed per step, compared against
				// elapsed frames times rate with a tolerance of two frames' worth of steps.
				float steps = length(Paths.paths[level][e.entrance]) / e.bean.speed;
				assertEquals(steps, (frame - gone.getValue()) * rate, 2 * rate);
				bornAt.remove(e);
				lost += e.bean.life;
				arrived++;
				// Each arrival must lower the player's life by exactly that enemy's bean.life,
				// cumulatively.
				assertEquals(life - lost, mm.life);
			}
		}
		assertEquals(units, arrived);
	}
}
