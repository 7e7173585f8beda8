/*
 * Builds turrets through the tower bar with DesktopJobsTest.build and places hand-made enemies
 * beside them. It runs frames while collecting the classes found in the shared bullet list, then
 * checks which enemies lost hp. Other tests check that a missile bursts where it meets a moved
 * target, that the anti-air tower's power matches the armory row, and that a particle system
 * drains and reports its end once. Each game test calls start first, and the after hook resets the
 * tutorial flag start sets.
 */
package com.brivavan.littlesoldiers.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.Headless;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.DesktopJobsTest;
import com.brivavan.littlesoldiers.Game;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.bullet.BaseBullet;
import com.brivavan.littlesoldiers.bullet.Bullet;
import com.brivavan.littlesoldiers.bullet.CannonBullet;
import com.brivavan.littlesoldiers.bullet.Missile;
import com.brivavan.littlesoldiers.bullet.Missile4Air;
import com.brivavan.littlesoldiers.bullet.ParabolaBullet;
import com.brivavan.littlesoldiers.bullet.SmokeBomb;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/**
 * Turrets built on the first level (grass, fixed road) the way a player builds them, against enemies made the way
 * EnemyHandler makes them; the six turrets stand far enough apart that each only reaches its own enemy. Every test
 * ends within the level's 90-step lead-in, before its first wave (or a parachute) comes in.
 */
public class TurretTest {
	/**
	 * The bullet class each tower fires, indexed by tower id.
	 */
	private static final Class<?>[] BULLET = { Bullet.class, SmokeBomb.class, Missile.class, ParabolaBullet.class,
	        Missile4Air.class, CannonBullet.class };
	// tower tiles by tower id (the cannon's is the top left of its 2 x 2); each enemy paces beside its tower
	private static final int[][] SITE = { { 9, 1 }, { 16, 1 }, { 18, 8 }, { 10, 8 }, { 26, 8 }, { 24, 0 } };
	/**
	 * Per the anti-air test, TIGER is a ground unit and ZEPPELIN a flyer.
	 */
	private static final int INFANTRY = 0, TIGER = 6, ZEPPELIN = 9;

	private Game game;
	private LSDefenseMapManager mm;
	private final Set<Class<?>> fired = new HashSet<Class<?>>();

	private void start() {
		Statics.finishTutorial = true;
		game = new Game().toMainMenu().play(0, 0);
		mm = game.mm();
		// Enough money that no build fails for cost.
		mm.money = 10000;
	}

	@After
	public void tutorialAgain() {
		Statics.finishTutorial = false;
	}

	/** drags tower id from its button in the tower bar onto tile (tx, ty), as a player builds it */
	private BaseTurret build(int id) {
		int tx = SITE[id][0], ty = SITE[id][1];
		DesktopJobsTest.build(game, id, tx, ty);
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret && r.xTile == tx && r.yTile == ty) {
				assertEquals(id, ((BaseTurret) r).towerId);
				// A built tower's tile must be marked with pass type 1.
				assertEquals(1, mm.map.getPassType(tx, ty));
				return (BaseTurret) r;
			}
		}
		throw new AssertionError("tower " + id + " not built");
	}

	/** an enemy as EnemyHandler sends one: ground units pace up and down beside the tower, flyers drift down */
	private BaseEnemy enemy(int enemyId, int tx, int ty) {
		BaseEnemy e = new BaseEnemy(enemyId, mm.entity, mm.map);
		// Enemies get far more hp than any test can take, so none dies and a drop in hp shows that
		// it was hit.
		e.initHp(100000);
		// Tiles are 60 pixels and +30 centers the enemy; tile (10,8) gives (630,510).
		e.setLocation(tx * 60 + 30, ty * 60 + 30);
		e.setMoveStyle(0);
		if (e.bean.walkType == 0) {
			// Forty packed path entries alternate between (tx, ty) and (tx, ty + 1), x in the low
			// 16 bits and y above. For tile (10,8) they are 524298 and 589834, so the enemy paces
			// one tile up and down.
			int[] path = new int[40];
			for (int i = 0; i < path.length; i++) {
				path[i] = tx | (ty + i % 2) << 16;
			}
			e.setPath(path);
			e.move(mm.map);
		} else {
			// Flyers head for the same column at row 15.
			e.setFlyTarget(tx * 60 + 30, 15 * 60 + 30);
		}
		mm.map.addRole(e);
		return e;
	}

	private BaseEnemy besides(int towerId, int enemyId) {
		// Tower 5's site is the top left of a 2 by 2 footprint, so its enemy stands two tiles
		// right instead of one.
		int tx = SITE[towerId][0] + (towerId == 5 ? 2 : 1);
		return enemy(enemyId, tx, SITE[towerId][1]);
	}

	/** frames of the game, noting the kinds of bullet in its bullet list */
	private void steps(int n) {
		for (int i = 0; i < n; i++) {
			game.steps(1);
			// The bullet list is shared and bullets leave it when they hit, so it is sampled every
			// frame.
			for (BaseBullet b : LSDefenseMapManager.bullets) {
				fired.add(b.getClass());
			}
		}
	}

	@Test
	public void eachTurretShootsTheEnemyInItsRangeAndNotOneOutOfIt() {
		start();
		BaseEnemy[] targets = new BaseEnemy[6];
		for (int id = 0; id < 6; id++) {
			build(id);
		}
		for (int id = 0; id < 6; id++) {
			targets[id] = besides(id, id == 4 ? ZEPPELIN : TIGER);
		}
		// This infantry unit at (4,14) must be out of every tower's range.
		BaseEnemy far = enemy(INFANTRY, 4, 14);
		steps(80);
		for (int id = 0; id < 6; id++) {
			assertTrue("tower " + id + " fired " + fired, fired.contains(BULLET[id]));
			assertTrue("tower " + id + " hurt its enemy", targets[id].hp < 100000);
		}
		assertEquals(100000, far.hp, 0);
	}

	@Test
	public void groundTurretsIgnoreFlyersAndTheAntiAirOneGroundUnits() {
		start();
		BaseEnemy[] targets = new BaseEnemy[6];
		for (int id = 1; id < 6; id++) {
			build(id);
			targets[id] = besides(id, id == 4 ? TIGER : ZEPPELIN);
		}
		steps(60);
		for (int id = 1; id < 6; id++) {
			assertEquals("tower " + id, 100000, targets[id].hp, 0);
		}
		for (Class<?> c : BULLET) {
			assertFalse(c + " fired", fired.contains(c));
		}
	}

	@Test
	public void aMissileBurstsWhereItHitsItsTargetThatMovedOn() {
		start();
		BaseEnemy target = enemy(TIGER, 20, 12);
		Missile m = new Missile(mm.map, 0, 60, 20 * 60 + 30, 6 * 60 + 30, 3, 500, target);
		BaseEnemy aimedAt = enemy(TIGER, 20, 12);
		// aimedAt stands where the missile was aimed at launch. The target then moves to tile
		// (26,12), and beside is placed at the target plus the missile's offset, so only the spot
		// where the missile meets the moved target should take damage.
		aimedAt.setLocation(m.tox, m.toy);
		target.setLocation(26 * 60 + 30, 12 * 60 + 30);
		BaseEnemy beside = enemy(TIGER, 26, 12);
		beside.setLocation(target.x + m.targetOffx, target.y + m.targetOffy);
		for (int i = 0; i < 200 && !m.dead; i++) {
			m.logic();
		}
		assertTrue(m.dead);
		assertTrue(beside.hp < 100000);
		assertEquals("where it was aimed at launch", 100000, aimedAt.hp, 0);
	}

	@Test
	public void theAirDefenseHasThePowerTheArmoryShows() {
		start();
		LSDefenseCover cover = LSDefenseCover.instance;
		cover.shopItemsLevel[LSDefenseCover.POWER_AIRMISSILE] = 27;
		// Armory level 27 reads row 26, so the table is indexed by level minus one.
		assertEquals(Integer.parseInt(cover.shopItemDataStr[LSDefenseCover.POWER_AIRMISSILE][26]), build(4).powerAdd);
	}

	@Test
	public void aParticleSystemWhoseLifeCycleEndsDrainsAndDiesOnce() throws Exception {
		Headless.init();
		ParticleSystemDef def = new ParticleSystemDef();
		def.read(CatFileReader.read(Sys.particleRoot + "PSmoke.par").read());
		CatParticleSystem smoke = def.createParticleSystem(false);
		// Each update is 1/20 s, so draining should take at most ceil(lifeMax * 20) + 1 updates; a
		// lifeMax of 2.5 allows 51.
		smoke.setDefaultSecondsElapsed(1f / 20);
		final int[] died = new int[1];
		smoke.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
			public void handle() {
				died[0]++;
			}
		});
		// A maximal life cycle keeps the system emitting; setting it to 0 later stops emission so
		// the live particles drain.
		smoke.setLifeCycle(Integer.MAX_VALUE);
		smoke.setPosition(300, 200);
		for (int i = 0; i < 200; i++) {
			smoke.onUpdate();
		}
		Graphics g = mock(Graphics.class);
		smoke.paint(g, 0, 0);
		verify(g, atLeastOnce()).draw(same(def.region), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		assertEquals("emitting forever, it never dies", 0, died[0]);
		smoke.setLifeCycle(0);
		int steps = 0;
		while (died[0] == 0 && steps < 1000) {
			smoke.onUpdate();
			steps++;
		}
		assertEquals(1, died[0]);
		assertTrue("drained in " + steps + " steps", steps <= Math.ceil(def.lifeMax * 20) + 1);
		// Further updates after the system is drained must not call the die handler again.
		for (int i = 0; i < 50; i++) {
			smoke.onUpdate();
		}
		assertEquals(1, died[0]);
		Graphics after = mock(Graphics.class);
		smoke.paint(after, 0, 0);
		// A drained system draws nothing.
		verify(after, never()).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}
}
