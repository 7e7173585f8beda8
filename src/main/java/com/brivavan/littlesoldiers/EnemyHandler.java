/*
 * Drives the enemy waves of one level. request turns the level's wave table into per-enemy arrays:
 * type, spawn tick, entrance, bonus money and hit points. logic runs once per tick: it counts down
 * a lead-in, spawns each enemy when its tick comes, handles kills and enemies that reach their
 * goal, and then starts the next wave or ends the game. Between waves, getSum sends a preview of
 * the coming wave to the map manager. testPath and requestNewPath check and refresh ground routes
 * when a tile is blocked, and save/load keep the wave counters in a fixed order, with all game
 * state shared through mm.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.storage.DataBasePhone;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.bullet.Parachute;
import com.brivavan.littlesoldiers.bullet.Pickable;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.LevelWaveBean;
import com.brivavan.littlesoldiers.def.Paths;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.enemy.GiftBox;
import com.brivavan.littlesoldiers.enemy.TestPathEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class EnemyHandler {

	public LSDefenseMapManager mm;
	private Level.LevelBean bean;
	private int counter;
	/**
	 * Number of ticks logic waits after a wave is cleared before requesting the next one.
	 */
	private int counterLimit = 20;
	/**
	 * Ticks of lead-in at the start of each wave before any enemy spawns; request resets start to
	 * 0, so every wave gets this pause.
	 */
	private int startDelay = 90;
	private int level, mode;

	public int wave;

	/**
	 * ids, delays, entrance, money and hp are parallel arrays with one slot per enemy of the
	 * current wave, rebuilt by each request.
	 */
	public int[] ids;
	public int[] delays;
	private int start;
	private int freshStep;
	/**
	 * total is the wave's enemy count; alive drops by one for each non-gift-box kill and each
	 * enemy that reaches its goal, and the wave ends when it reaches 0.
	 */
	public int total, alive;
	public int[] money;
	public int[] entrance;
	public float[] hp;

	/**
	 * Distinct (enemy type, entrance) pairs of the previewed wave, refilled by getSum and passed
	 * to mm.prepare.
	 */
	private Vector<LevelWaveBean> nextEnemiesInfo = new Vector<LevelWaveBean>();

	/**
	 * Only sets up counters; no wave is loaded until firstRequest or load is called.
	 */
	public EnemyHandler(LSDefenseMapManager mm, int level, int mode) {
		this.mm = mm;
		this.level = level;
		this.mode = mode;
		wave = 0;
		start = 0;
		init();

	}

	/**
	 * The preview comes before the request so the manager has the first wave's info before
	 * spawning starts.
	 */
	public void firstRequest() {
		getSum(level, wave);
		request(level, wave);
	}

	/**
	 * The field wave keeps the raw wave number passed in, which is also the number given to
	 * checkWaveAward, while the local wave may be folded back for endless mode below.
	 */
	public void request(int level, int wave) {
		this.wave = wave;
		mm.checkWaveAward(wave);
		// 记录时各个怪物的出场时间，以及每个怪物的血量
		bean = Level.datas[level];
		start = 0;
		float hpExtPercent = 1f;
		if (mm.mode == LSDefenseMapManager.MODE_ENDLESS) {
			// Endless mode reuses the level's second half of waves with more hit points each lap;
			// with 10 waves, wave 12 folds to 7 and wave 10 to 5, each after one multiplication by
			// unlimitAddPercent.
			while (wave >= bean.waves) {
				wave -= (bean.waves / 2);
				hpExtPercent *= LevelData.unlimitAddPercent[mm.diff];
			}
		}
		int enemySum = 0;
		Vector<LevelWaveBean> currWaveEnemies = new Vector<LevelWaveBean>();
		LevelWaveBean[] waveBean = LevelData.levels[level];
		int i;
		// The early break assumes the level's entries are sorted by ascending wave, so entries for
		// the wanted wave come before any later wave.
		for (i = 0; i < waveBean.length; i++) {
			LevelWaveBean bean = waveBean[i];
			if (bean.wave == wave) {
				currWaveEnemies.add(bean);
				enemySum += bean.sum;
			} else if (bean.wave > wave) {
				break;
			}
		}
		System.out.println("request wave " + (wave + 1) + " with " + enemySum);
		ids = new int[enemySum];
		delays = new int[enemySum];
		entrance = new int[enemySum];
		money = new int[enemySum];
		hp = new float[enemySum];
		int enemyIndex = 0;

		for (i = 0; i < currWaveEnemies.size(); i++) {
			LevelWaveBean bean = currWaveEnemies.get(i);
			for (int j = 0; j < bean.sum; j++) {
				ids[enemyIndex] = bean.enemyId;
				// The +1 lines the delays up with freshStep, which is incremented before it is
				// compared; delay 0, divide 30 and sum 3 give spawn ticks 1, 31 and 61.
				delays[enemyIndex] = bean.delay + bean.divide * j + 1;
				entrance[enemyIndex] = bean.entrance;
				money[enemyIndex] = bean.money;
				// Base hp is randomised by ±offsethp, then scaled by the wave's percent, the
				// endless factor and, for flyers, a difficulty factor; base 100 with a roll of +4
				// and hpPercent 1.5 gives 156 for a walker.
				hp[enemyIndex] = hpExtPercent
						* bean.hpPercent
						* (Enemys.datas[bean.enemyId].hp + Tool.getRandomIn(
								Enemys.datas[bean.enemyId].offsethp,
								(-Enemys.datas[bean.enemyId].offsethp)))
						* (Enemys.datas[bean.enemyId].walkType == 1 ? LevelData.diffFlyHpPercent[mm.diff]
								: 1f);
				enemyIndex++;
			}
		}
		total = enemySum;
		alive = enemySum;
		System.out.println("wave " + (wave + 1) + " total " + total);
		// Checks the folded wave index, so the template is saved from the second table wave on.
		if (wave >= 1) {
			mm.saveTemplate();
		}
	}

	public void init() {
	}

	public void clear() {
	}

	/**
	 * The phases run in this order: lead-in, spawning by tick, scanning for kills and arrivals,
	 * paying out rewards, then the check for the end of the wave.
	 */
	public void logic() {
		// 根据时间计数触发怪物放行
		if (start < startDelay) {
			start++;
			return;
		}
		if (start == startDelay) {
			// 大波开始
			if (Global.enableSound)
				SoundPlayer.play(Sys.soundRoot + "start");
			start++;
			freshStep = 0;
			// On the tick the lead-in ends there is a chance, set by Tool.getProb(6), of dropping
			// a parachute; its position is offset by 120 from the top/left edge, and the random
			// range is 240 smaller than the map.
			if (Tool.getProb(6)) {
				mm.addBullet(new Parachute(mm.map, Tool.getRandom(mm.map.mapRealWidth - 240) + 120, Tool.getRandom(mm.map.mapRealHeight - 240) + 120));
			}
		}
		freshStep++;
		int i;
		for (i = 0; i < delays.length; i++) {
			// A spawned slot is marked -1 so it cannot match any later freshStep.
			if (delays[i] == freshStep) {
				delays[i] = -1;
				// 怪物放行
				int entranceIndex = entrance[i];
				int bornX = bean.bornX[entranceIndex];
				int bornY = bean.bornY[entranceIndex];
				int targetX = bean.targetX[entranceIndex];
				int targetY = bean.targetY[entranceIndex];
				BaseEnemy enemy = new BaseEnemy(ids[i], mm.entity, mm.map);
				enemy.setExtraMoney(money[i]);
				if (Global.enableSound) {
					// Foot soldiers (id 0) choose an entry sound by terrain from the map name, and
					// a map missing from these lists plays none; ids 1 to 9 each have their own
					// sound.
					if (ids[i] == 0) {
						if (mm.map.mapName.equals("Map00.map")
								|| mm.map.mapName.equals("Map01.map")
								|| mm.map.mapName.equals("Map03.map")
								|| mm.map.mapName.equals("Map15.map")
								|| mm.map.mapName.equals("Map16.map")
								|| mm.map.mapName.equals("Map17.map")) {
							SoundPlayer.play(Sys.soundRoot + "enter_run_grass");
						} else if (mm.map.mapName.equals("Map06.map")
								|| mm.map.mapName.equals("Map08.map")
								|| mm.map.mapName.equals("Map09.map")
								|| mm.map.mapName.equals("Map11.map")
								|| mm.map.mapName.equals("Map13.map")
								|| mm.map.mapName.equals("Map18.map")
								|| mm.map.mapName.equals("Map19.map")
								|| mm.map.mapName.equals("Map20.map")) {
							SoundPlayer.play(Sys.soundRoot + "enter_run_snow");
						} else if (mm.map.mapName.equals("Map02.map")
								|| mm.map.mapName.equals("Map04.map")
								|| mm.map.mapName.equals("Map05.map")
								|| mm.map.mapName.equals("Map07.map")
								|| mm.map.mapName.equals("Map10.map")
								|| mm.map.mapName.equals("Map12.map")
								|| mm.map.mapName.equals("Map14.map")
								|| mm.map.mapName.equals("Map21.map")
								|| mm.map.mapName.equals("Map22.map")
								|| mm.map.mapName.equals("Map23.map")) {
							SoundPlayer.play(Sys.soundRoot
									+ "enter_run_city");
						}
					} else if (ids[i] == 1) {
						SoundPlayer.play(Sys.soundRoot + "enter_moto");
					} else if (ids[i] == 2) {
						SoundPlayer.play(Sys.soundRoot + "enter_jeep");
					} else if (ids[i] == 3) {
						SoundPlayer.play(Sys.soundRoot + "enter_truck");
					} else if (ids[i] == 4) {
						SoundPlayer.play(Sys.soundRoot + "enter_tank0");
					} else if (ids[i] == 5) {
						SoundPlayer.play(Sys.soundRoot + "enter_tank1");
					} else if (ids[i] == 6) {
						SoundPlayer.play(Sys.soundRoot + "enter_tank2");
					} else if (ids[i] == 7) {
						SoundPlayer.play(Sys.soundRoot + "enter_plane0");
					} else if (ids[i] == 8) {
						SoundPlayer.play(Sys.soundRoot + "enter_plane1");
					} else if (ids[i] == 9) {
						SoundPlayer.play(Sys.soundRoot + "enter_kirov");
					}
				}
				enemy.setEntrance(entranceIndex);
				enemy.wave = wave;
				// diffHpPercent is a percentage, so the 156 hp above with a value of 120 becomes
				// 187.2.
				enemy.initHp(hp[i] * LevelData.diffHpPercent[level][mm.diff]/100);
				enemy.setLocation(PMap.tileWH * bornX + PMap.tileWH / 2, PMap.tileWH * bornY + PMap.tileWH / 2);
				enemy.setMoveStyle(0);
				// Walkers follow a fixed path table when the level has one; otherwise they
				// pathfind to the entrance's target tile.
				if (enemy.bean.walkType == 0) {
					if (LevelData.firmPath[level]) {
						enemy.setPath(Paths.getPaths(level, entranceIndex));
					} else {
						enemy.walkTo(PMap.tileWH * targetX, PMap.tileWH * targetY);
					}
					// The walker is moved two steps as soon as it is placed, before the map's next
					// update.
					enemy.move(mm.map);
					enemy.move(mm.map);
				} else if (enemy.bean.walkType == 1) {
					// Flyers cross the middle of the map within a band offset by up to 1/cutPiece
					// of the map size, so a higher diff gives a wider band: on a 960-wide map,
					// diff 2 gives ±240 and diff 0 gives ±60.
					int cutPiece;
					if (mm.diff == 2)
						cutPiece = 4;
					else if (mm.diff == 1)
						cutPiece = 8;
					else
						cutPiece = 16;
					int halfW = mm.map.mapRealWidth / 2;
					int halfH = mm.map.mapRealHeight / 2;
					int w = mm.map.mapRealWidth / cutPiece;
					int h = mm.map.mapRealHeight / cutPiece;
					int loc;
					// Direction codes: 0 flies from the left edge to the right, 1 from right to
					// left, 2 from the y=0 edge to the far edge, 3 the reverse; start and target
					// lie just past the edges by the sprite's size.
					if (LevelData.horizontal[level][entranceIndex] == 0) {
						loc = Tool.getRandomIn(-h, h);
						enemy.setLocation(-enemy.width / 2, halfH + loc);
						enemy.setFlyTarget(halfW * 2 + enemy.width, halfH + loc);
					} else if (LevelData.horizontal[level][entranceIndex] == 1) {
						loc = Tool.getRandomIn(-h, h);
						enemy.setLocation(halfW * 2 + enemy.width / 2, halfH + loc);
						enemy.setFlyTarget(-enemy.width, halfH + loc);
					} else if (LevelData.horizontal[level][entranceIndex] == 2) {
						loc = Tool.getRandomIn(-w, w);
						enemy.setLocation(halfW + loc, -enemy.height / 2);
						enemy.setFlyTarget(halfW + loc, halfH * 2 + enemy.height);
					} else if (LevelData.horizontal[level][entranceIndex] == 3) {
						loc = Tool.getRandomIn(-w, w);
						enemy.setLocation(halfW + loc, halfH * 2 + enemy.height / 2);
						enemy.setFlyTarget(halfW + loc, -enemy.height);
					}
				}
				mm.map.addRole(enemy);
			}
		}
		Role r;

		boolean containPeople = false;
		boolean containVel = false;
		Vector<BaseEnemy> toRemove = new Vector<BaseEnemy>();
		// 删除到达终点的怪物
		for (r = mm.map.roleList.start; r != null; r = r.next) {
			if (!(r instanceof BaseEnemy))
				continue;
			BaseEnemy enemy = (BaseEnemy) r;
			if (!enemy.die && enemy.hp <= 0) {
				toRemove.addElement(enemy);
				if (enemy.bean.id == 1 || enemy.bean.id == 2 || enemy.bean.id == 3) {// vel
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x, r.y, true));
					containVel = true;
				} else if (enemy.bean.id == 4 || enemy.bean.id == 5 || enemy.bean.id == 6) {// tank
					enemy.anim.getCurrFrame().getRectangle();
					float ranX = Tool.getRandom((int) enemy.rect.width) + (int) enemy.rect.x >> 1;
					float ranY = Tool.getRandom((int) enemy.rect.height) + (int) enemy.rect.y >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					ranX = Tool.getRandom((int) enemy.rect.width) + (int) enemy.rect.x >> 1;
					ranY = Tool.getRandom((int) enemy.rect.height) + (int) enemy.rect.y >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					containVel = true;
				} else if (enemy.bean.id == 7 || enemy.bean.id == 8) {
					enemy.anim.getCurrFrame().getRectangle();
					float ranX = Tool.getRandom((int) enemy.rect.width) + (int) enemy.rect.x >> 1;
					float ranY = Tool.getRandom((int) enemy.rect.height) + (int) enemy.rect.y >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					ranX = Tool.getRandom((int) enemy.rect.width) + (int) enemy.rect.x >> 1;
					ranY = Tool.getRandom((int) enemy.rect.height) + (int) enemy.rect.y >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					containVel = true;
				} else if (enemy.bean.id == 9) {
					Rectangle rect = enemy.anim.getCurrFrame().getRectangle();
					float ranX = Tool.getRandom((int) rect.width) + (int) rect.x;
					float ranY = (Tool.getRandom((int) rect.height) + (int) rect.y) >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					ranX = (Tool.getRandom((int) rect.width) + (int) rect.x) >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y) >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					ranX = (Tool.getRandom((int) rect.width) + (int) rect.x) >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y) >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					ranX = (Tool.getRandom((int) rect.width) + (int) rect.x) >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y) >> 1;
					mm.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, r.x + ranX, r.y + ranY, true));
					containVel = true;
				} else if (enemy.bean.id == 0) {
					containPeople = true;
				}

			} else if (enemy.isStand() && !enemy.inPath()) {
				// 怪物到达终点并且消除终点处所有怪物,达到终点并且没有路径
				System.out.println("EnemyHandler.logic() sub enemy life");
				// An enemy that has reached its goal costs lives and is taken off the map here
				// directly, without passing through toRemove, so it earns no reward.
				enemy.setVisible(false);
				mm.map.roleList.remove(enemy);
				enemy.hp = 0;
				alive--;
				mm.subLife(enemy.bean.life);
				if (Global.enableSound)
					SoundPlayer.play(Sys.soundRoot + "pass");
				// Stops the scan once lives run out; later enemies in the list are then not
				// processed this tick.
				if (mm.life <= 0)
					break;
			}
		}
		if (toRemove.size() > 0) {
			if (Global.enableSound) {
				if (containPeople) {
					if (Tool.getRandomBoolean()) {
						SoundPlayer.play(Sys.soundRoot + "die0");
					} else {
						SoundPlayer.play(Sys.soundRoot + "die1");
					}
				}
				if (containVel) {
					SoundPlayer.play(Sys.soundRoot + "explo0");
				}
			}
		}
		// Kill rewards: base money at once, extra money as a Pickable that collects itself toward
		// the HUD position of the kill, plus score.
		for (i = 0; i < toRemove.size(); i++) {
			BaseEnemy enemy = toRemove.elementAt(i);
			enemy.die();
			mm.addMoney(enemy.bean.money);
			if (enemy.extraMoney > 0) {
				Pickable pick = new Pickable(Sys.spriteRoot + "Pickable", 0, enemy.x, enemy.y, enemy.extraMoney);
				mm.pickable.add(pick);
				Vector2 v = StageApplicationAdapter.instance.convertPt2HUD(enemy.x, enemy.y);
				pick.autoPick(v.x, v.y);
			}
			mm.addScore(enemy.enemyId, enemy.getScore());
			// Gift boxes are not part of alive, so killing one does not bring the wave closer to
			// its end.
			if (!(enemy instanceof GiftBox)) {
				alive--;
			}
		}
		// alive reaching 0 means every counted enemy is gone; the game must still have lives left
		// for the wave to end.
		if (alive <= 0 && mm.life > 0) {
			// 前面的判断将怪物的出场时间遍历完，alive为0表明该波怪物已死光，但不能说明该波怪物已出场完毕，
			// 否则一开始不会出现alive>0，下面看是否达到试炼场目标波
			if (mm.mode == LSDefenseMapManager.MODE_ENDLESS) {
				// For counterLimit ticks the next wave is previewed (on the first of them) and the
				// game waits; after that the counter resets and the next wave is requested.
				if (counter < counterLimit) { // 准备时间波间隔
					if (counter == 0)
						getSum(level, wave + 1);
					counter++;
					return;
				}
				counter = 0;
				// !真正的下一波开始
				wave++;
				request(level, wave);
			} else {
				// On the last wave of a normal game, the finish steps run only while mm.finished
				// is false.
				if (wave >= Level.datas[level].waves - 1) {
					if (mm.finished)
						return;
					// Unlocks the next level once, only if it is within Statics.OPEN_LV, then
					// saves the unlock and shows a toast.
					if (level < Statics.OPEN_LV - 1) {
						if (!mm.game.cover.levelOpen[level + 1]) {
							mm.game.cover.levelOpen[level + 1] = true;
							mm.game.cover.saveUserRMS();
							LSDefenseMain.instance.handler.showToast("Level " + (level + 2) + " unlock!");
						}
					}
					mm.finishGame(true);
					// Stars only go up: they become diff+1 when that is higher than the stored
					// value.
					if (mm.game.cover.stars[level] < mm.diff + 1) {
						mm.game.cover.stars[level] = mm.diff +1;
					}
					mm.game.cover.saveStarRMS();
					checkAllLvlAward();
				} else {
					if (counter < counterLimit) { // 准备时间波间隔
						if (counter == 0) {
							getSum(level, wave + 1);
							if (Global.enableSound)
								SoundPlayer.play(Sys.soundRoot + "preparestart");
						}
						counter++;
						return;
					}
					counter = 0;
					// !真正的下一波开始
					wave++;
					request(level, wave);
				}
			}
		}

	}

	/**
	 * Counts stored star values over the open levels; a level whose value lies outside 0–3 counts
	 * toward no sum. More than one achievement can be given in one call; for example, all levels
	 * at 3 stars grant 8, 7 and 6.
	 */
	public void checkAllLvlAward() {
		int star0Sum = 0, star1Sum = 0, star2Sum = 0, star3Sum = 0;
		for (int i = 0; i < Statics.OPEN_LV; i++) {
			if (mm.game.cover.stars[i] == 0) {
				star0Sum++;
			} else if (mm.game.cover.stars[i] == 1) {
				star1Sum++;
			} else if (mm.game.cover.stars[i] == 2) {
				star2Sum++;
			} else if (mm.game.cover.stars[i] == 3) {
				star3Sum++;
			}
		}
		if (star0Sum == 0 && star1Sum == 0 && star2Sum == 0)// 全部3星
			mm.getAchieve(8);
		if (star0Sum == 0 && star1Sum == 0)// 全部至少2星
			mm.getAchieve(7);
		if (star0Sum == 0)// 全部至少1星
			mm.getAchieve(6);

	}

	// 预告下一波怪物
	public int reportWave, reportMoney;
	public boolean nextTypeWalk, nextTypeFly;

	/**
	 * Folds endless waves the same way request does, but only gathers the wave's distinct enemy
	 * kinds for mm.prepare; the counts and hp factor are not reported.
	 */
	public void getSum(int level, int wave) {
		nextEnemiesInfo.clear();
		reportWave = wave;
		reportMoney = 0;
		nextTypeWalk = false;
		nextTypeFly = false;
		Level.LevelBean lbean = Level.datas[level];
		float hpExtPercent = 1f;
		if (mm.mode == LSDefenseMapManager.MODE_ENDLESS) {
			while (wave >= lbean.waves) {
				wave -= (lbean.waves / 2);
				hpExtPercent *= LevelData.unlimitAddPercent[mm.diff];
			}
		}
		int enemySum = 0;
		Vector<LevelWaveBean> currWaveEnemies = new Vector<LevelWaveBean>();
		LevelWaveBean[] waveBean = LevelData.levels[level];
		for (int i = 0; i < waveBean.length; i++) {
			LevelWaveBean bean = waveBean[i];
			if (bean.wave == wave) {
				currWaveEnemies.add(bean);
				enemySum += bean.sum;
				boolean contains = false;
				for (int j = 0; j < nextEnemiesInfo.size(); j++) {
					// Entries with the same enemy type and the same entrance are merged, so the
					// preview lists each kind once per entrance.
					if (nextEnemiesInfo.get(j).enemyId == bean.enemyId && nextEnemiesInfo.get(j).entrance == bean.entrance) {
						contains = true;
						break;
					}
				}
				if (!contains)
					nextEnemiesInfo.add(bean);
			} else if (bean.wave > wave) {
				break;
			}
		}
		mm.prepare(nextEnemiesInfo);
	}

	// --------------------------------------
	// 路径测试
	public boolean testPath(int addTileX, int addTileY, boolean updatePath) {
		// Returns false if blocking the given tile would sit on a spawn or goal tile, cut off a
		// living walker whose path crosses it, or leave any entrance with no path to its goal.
		int i;
		for (i = 0; i < bean.bornX.length; i++) {
			if ((bean.bornX[i] == addTileX && bean.bornY[i] == addTileY) || (bean.targetX[i] == addTileX && bean.targetY[i] == addTileY)) {
				return false;
			}
		}

		Role r;
		// With updatePath true, walkers are re-routed as they are checked, and those re-routes
		// stay in place even if a later check returns false.
		for (r = mm.map.roleList.start; r != null; r = r.next) {
			if (!(r instanceof BaseEnemy))
				continue;
			BaseEnemy enemy = (BaseEnemy) r;
			if (enemy.hp <= 0)
				continue;
			if (enemy.bean.walkType != 0)
				continue;
			if (enemy.pathInTile(addTileX, addTileY)) {
				int targetX = bean.targetX[enemy.entrance];
				int targetY = bean.targetY[enemy.entrance];
				if (updatePath) {
					if (!enemy.walkTo(PMap.tileWH * targetX, PMap.tileWH * targetY)) {
						return false;
					}
				} else {
					if (!enemy.canWalkTo(PMap.tileWH * targetX, PMap.tileWH * targetY)) {
						return false;
					}
				}
			}
		}
		// A throwaway TestPathEnemy tests each entrance's route from its spawn tile to its target
		// tile on the current entity grid.
		for (i = 0; i < bean.bornX.length; i++) {
			TestPathEnemy tst = new TestPathEnemy();
			tst.entity = mm.entity;
			tst.setLocation(bean.bornX[i] * PMap.tileWH, bean.bornY[i] * PMap.tileWH);
			if (!tst.walkTo(bean.targetX[i] * PMap.tileWH, bean.targetY[i] * PMap.tileWH)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Recomputes the route to its entrance's target for every living ground enemy; flyers and dead
	 * enemies are skipped.
	 */
	public void requestNewPath() {
		Role r;
		for (r = mm.map.roleList.start; r != null; r = r.next) {
			if (!(r instanceof BaseEnemy))
				continue;
			BaseEnemy enemy = (BaseEnemy) r;
			if (enemy.hp <= 0)
				continue;
			if (enemy.bean.walkType != 0)
				continue;
			int targetX = bean.targetX[enemy.entrance];
			int targetY = bean.targetY[enemy.entrance];
			enemy.walkTo(PMap.tileWH * targetX, PMap.tileWH * targetY);
		}
	}

	/**
	 * Writes seven values as shorts in a fixed order that load reads back; each must fit in a
	 * short.
	 */
	public void save(DataBase dataBase) {
		dataBase.putShort(level);
		dataBase.putShort(wave);
		dataBase.putShort(total);
		dataBase.putShort(alive);
		dataBase.putShort(freshStep);
		dataBase.putShort(counter);
		dataBase.putShort(start);
	}

	/**
	 * Same layout as the DataBase overload so that either store can be read back by load.
	 */
	public void save(DataBasePhone dataBase) {
		dataBase.putShort(level);
		dataBase.putShort(wave);
		dataBase.putShort(total);
		dataBase.putShort(alive);
		dataBase.putShort(freshStep);
		dataBase.putShort(counter);
		dataBase.putShort(start);
	}

	public void load(DataInputStream din) throws IOException {
		level = din.readShort();
		wave = din.readShort();
		// The wave is rebuilt first, because request resets start, total and alive; the saved
		// counters are read only after it, so they overwrite those resets.
		getSum(level, wave);
		request(level, wave);
		total = din.readShort();
		alive = din.readShort();
		freshStep = din.readShort();
		counter = din.readShort();
		start = din.readShort();
		bean = Level.datas[level];
	}

}
