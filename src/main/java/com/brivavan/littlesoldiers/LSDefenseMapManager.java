/*
 * Runs one tower-defense match. It loads the match sprites in stages, advances turrets, enemies,
 * bullets and pickups on each tick, draws a map layer and a HUD layer, and turns map and HUD
 * touches into building, upgrading and selling towers, air strikes and menu actions. The integer
 * state field, set to one of the constants below, decides which logic, drawing and input branches
 * run; setState also records the previous state so a medal popup can return to it. setLevel must
 * run before init, because resetDatas calls the EnemyHandler that setLevel creates. Input and
 * stepping wait until loadResource has been called often enough to set loadFinish, and save and
 * load move the match state in one fixed field order.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.event.Event;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.storage.DataBasePhone;
import com.brivavan.engine.util.AniFont;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.bullet.BaseBullet;
import com.brivavan.littlesoldiers.bullet.Bomb;
import com.brivavan.littlesoldiers.bullet.Bomber;
import com.brivavan.littlesoldiers.bullet.Bomber1;
import com.brivavan.littlesoldiers.bullet.Bullet;
import com.brivavan.littlesoldiers.bullet.CannonBullet;
import com.brivavan.littlesoldiers.bullet.Coins;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.bullet.Missile;
import com.brivavan.littlesoldiers.bullet.Missile4Air;
import com.brivavan.littlesoldiers.bullet.ParabolaBullet;
import com.brivavan.littlesoldiers.bullet.Parachute;
import com.brivavan.littlesoldiers.bullet.Pickable;
import com.brivavan.littlesoldiers.bullet.PickableHUD;
import com.brivavan.littlesoldiers.bullet.SmokeBomb;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.LevelWaveBean;
import com.brivavan.littlesoldiers.def.Paths;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.ArrowGo;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.enemy.GiftBox;
import com.brivavan.littlesoldiers.lan.Lan;
import com.brivavan.littlesoldiers.tower.AirMissileTurret;
import com.brivavan.littlesoldiers.tower.BaseTurret;
import com.brivavan.littlesoldiers.tower.CannonTurret;
import com.brivavan.littlesoldiers.tower.FireTurret;
import com.brivavan.littlesoldiers.tower.MachineGunTurret;
import com.brivavan.littlesoldiers.tower.MissileTurret;
import com.brivavan.littlesoldiers.tower.SmokeTurret;
import com.brivavan.particle.CatParticleSystem;
import com.brivavan.promotion.ui.PromotionSystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * Overrides the MapManager hooks for map creation, hero creation, per-tick logic, drawing, pointer
 * and key input and record save/load. The base class decides when each hook is called.
 */
public class LSDefenseMapManager extends MapManager {

	/**
	 * When set, logic skips stepNormal. Pickups and the wave report animation still advance, so a
	 * paused match keeps its HUD animations running.
	 */
	private boolean isPaused;
	private boolean cancelTower;
	/**
	 * Camera position captured in pointerPressed. pointerReleased compares it with the current
	 * camera so that a pan of more than one tile is not taken as a tap on a turret.
	 */
	private float camX;
	private float camY;
	/**
	 * Set by the constructor to the most recently built manager, so static helpers and other game
	 * objects can reach the live match.
	 */
	public static LSDefenseMapManager instance;
	public static final int NORMAL = 0;
	public static final int PREPARE = 1;
	public static final int MENU = 2;
	public static final int UPGRADE = 6;
	public static final int FINISH = 5;
	public static final int PRE_WAVE = 3;
	public static final int SHOW_MEDAL = 7;
	public static final int TUTORIAL = 8;
	/**
	 * Holds one of the state constants above. logic advances the game only in NORMAL and UPGRADE,
	 * so every other state freezes enemies and bullets.
	 */
	public int state = NORMAL;
	/**
	 * Set by setState only when the state actually changes. drawMedalHUD uses it to go back to
	 * FINISH after a medal popup that opened during the end of a match.
	 */
	private int lastState;
	/**
	 * Distance in HUD pixels from a turret to its upgrade and sell buttons. Dividing it by the
	 * pinch zoom keeps that on-screen distance fixed at any zoom level.
	 */
	private static final int UPGRADEMENU_SIZE = 60;

	/**
	 * Shared static effect lists. stepBullets updates them and drops dead entries, drawNormal and
	 * drawBullets paint them, and the static add methods below let bullets and turrets append to
	 * them.
	 */
	public static Vector<BaseBullet> bullets = new Vector<BaseBullet>();
	public static Vector<BaseBullet> explo = new Vector<BaseBullet>();
	public static Vector<BaseBullet> smoker = new Vector<BaseBullet>();
	public static Vector<CatParticleSystem> particles = new Vector<CatParticleSystem>();
	public static Vector<BaseBullet> overSky = new Vector<BaseBullet>();
	public static Vector<Pickable> pickable = new Vector<Pickable>();
	public static Vector<PickableHUD> pickableHUD = new Vector<PickableHUD>();

	public static final int MODE_NORMAL = 0;
	public static final int MODE_ENDLESS = 1;
	public static final int MODE_SINGLELIFE = 2;

	/**
	 * 当前关卡， 模式， 难度
	 */
	public int level, mode, diff;

	/**
	 * Horizontal distance between the two hide-toggle areas of the turret bar, measured once the
	 * bar sprite has loaded.
	 */
	public int hideLimit;
	private CollisionArea[] controlHideArea;
	private static final int DISP = 0;
	private static final int OUT = 1;

	private static final int STAY = 2;
	private static final int IN = 3;

	/**
	 * Per-frame scale of a newly shown medal. drawMedalHUD steps through it once, so the medal
	 * shrinks from 5x to 1x over nine frames and then stays at 1x.
	 */
	private float[] medalScales = new float[] { 5, 4.5f, 4, 3.5f, 3, 2.5f, 2, 1.5f, 1 };

	/**
	 * tileX, tileY表示当前放置炮台所在的地图格子
	 */
	private int tileX, tileY;

	/**
	 * Maps a turret-bar button index to a turret id. Because the array is 0 to 5 in order, button
	 * i builds turret i, and the same array is written by saveTowerIds.
	 */
	private final int[] towerIds = new int[] { 0, 1, 2, 3, 4, 5 };

	public int score;
	public float money;
	public int life;
	public int startLife;

	private int startPercent = 0;
	private int startRank = 0;
	public boolean[] towerTypeBuild;
	/**
	 * Power passed to each bomber. Without a shop upgrade it stays at this base value; setLevel
	 * adds the shop bonus to 10000.
	 */
	private int bomberPower = 10000;

	/**
	 * Multipliers for score, money and experience earned in the match. setLevel sets them from
	 * shop data as a percentage divided by 100, so shop data of 120 gives 1.2.
	 */
	private float scoreRate = 1;
	private float moneyRate = 1;
	private float expRate = 1;

	public boolean win;

	public EnemyHandler handler;
	private int[] kills;
	public int buildTowers;
	/**
	 * Ticks run per frame when speed-up is on, indexed by speedUpLv: level 0 runs 2 ticks and
	 * level 1 runs 4.
	 */
	private int[] speedUpRate = new int[] { 2, 4 };
	private boolean isSpeedUp;
	private int speedUpLv = 0;

	private Playerr control;
	private CollisionArea[] controlArea;
	private CollisionArea[] towerDescriptArea;
	private Playerr tower;
	private CollisionArea[] towerArea;
	private CollisionArea[] towerInfoArea;
	private CollisionArea[] controlMoneyArea;
	private Playerr menu;
	private CollisionArea[] menuArea;
	private Playerr icon;
	private CollisionArea[] iconArea;
	private Playerr num;

	private int gameCount;
	/**
	 * Length of the air-strike cooldown in ticks. gameCount counts up to it, and the strike button
	 * is usable only when the two are equal. 6000 ticks show as "5-00" on the timer.
	 */
	private int stopWatchCount = 6000;
	private AniFont numFont;
	private float planeAlpha;
	private CollisionArea stopWatchArea;
	private CollisionArea pumpkinArea;

	private int tutorialStep = 0;
	private int tutorialMaxStep = 5;
	private Playerr tutorial;
	private CollisionArea[] tutorialArea;
	private int tutorialPressed = -1;

	private int medalShowStep = 0;
	private int medalId;
	private Playerr medalAni;
	private Playerr medalInfo;
	private CollisionArea[] medalArea;
	private int medalState;
	private int medalOffsetIndex;
	private boolean medalBtnPressed;

	private static final int MEDAL_OUT = 0;
	private static final int MEDAL_STAY = 1;
	private static final int MEDAL_IN = 2;

	/**
	 * Slide curve shared by the pause menu, the medal popup and the finish panel. It moves from
	 * -600 to 0 in steps of 50, overshoots to 50 and settles back at 0, over 23 frames.
	 */
	private int[] menuOffset = new int[] { -600, -550, -500, -450, -400, -350, -300, -250, -200, -150, -100, -50, 0, 10, 20, 30, 40, 50, 40, 30, 20, 10, 0 };
	private int menuOffsetIndex;
	private boolean menuIn;
	private int selectedMenu = -1;
	public boolean menuHide;
	private Playerr finish;
	private CollisionArea[] finishArea;

	/**
	 * The wave report slides in over prepareLimit ticks, stays for prepareStayLimit ticks and
	 * slides out over prepareLimit ticks. It moves prepareStepPixel pixels per tick, so the full
	 * slide is 10 × 25 = 250 pixels.
	 */
	private int prepareLimit = 10;
	private int prepareStayLimit = 60;
	private int prepareState;
	private int prepareStep;
	private int prepareStepPixel = 25;
	public Vector<LevelWaveBean> nextEnemiesId;
	/**
	 * For each level and each of four entrances, the arrow animation action. prepare computes it
	 * once from the direction of the first path segment.
	 */
	private int[][] mapEntranceArrow;
	private Playerr[] arrows;
	/**
	 * Per-entrance countdown in ticks. It is set to 60 for each entrance used by the next wave;
	 * while it is positive that entrance's arrow animates and is drawn.
	 */
	private int[] showArrows = new int[4];
	/**
	 * ArrowGo roles added by the last prepare call. They are kept so the next call can remove any
	 * that have not finished.
	 */
	private Vector<ArrowGo> lastAddArrowGo = new Vector<ArrowGo>();
	/**
	 * Set when a HUD button consumes a release. pointerReleased skips all map handling while it is
	 * set, and HUDPointerReleased clears it at the start of each release.
	 */
	private boolean blockMapHandle;
	private BaseTurret[] towers;
	private Playerr[] enemies;
	public Playerr aim;
	public Playerr arrow;
	private Playerr giftBox;
	public Playerr bullet;
	public Playerr smoke;
	public Playerr flame;
	public BaseEnemy aimedEnemy;

	private boolean showSelectedTowerInfo;
	private int showSelectedTowerStep;
	/**
	 * Slide offsets for the tower info panel. Drawing steps forward through the table while the
	 * panel opens and backward while it closes.
	 */
	private int[] showSelectedTowerOffset = new int[] { 50, 100, 150, 200, 200, 210, 220, 230, 240, 230, 220 };
	// 99 = bomber, 98 = pumpkin bomb, otherwise the index of the selected tower button
	private int selectedTowerIndex = -1;
	private BaseTurret selectedTurret;
	private boolean isSell;
	/**
	 * Amount shown as a green "+$" beside the money for addMoneyLmt more HUD frames. drawControls
	 * decrements addMoneyLmt on each frame that draws the amount.
	 */
	public int addMoney;
	public int addMoneyLmt;

	private boolean isUpgrade;
	private int selectedUpgradeMenu;
	private boolean showControls = true;
	/**
	 * Per-frame offsets for the control slide. The first table moves the small buttons by up to 90
	 * pixels; the second moves the turret bar and the top text by up to 519 pixels while the
	 * controls hide.
	 */
	private int[] showControlsOffset = new int[] { 0, 15, 30, 45, 60, 75, 90 };
	private int[] showControlsOffset2 = new int[] { 0, 86, 173, 260, 346, 432, 519 };
	private int showControlsStep = 0;

	/**
	 * Remaining pumpkin strikes. The count is reset to 3 by setLevel, decremented when the strike
	 * button is pressed, and saved and loaded with the match.
	 */
	public int pumpkinBombSum = 3;
	public Playerr bombExplo;

	public Playerr bomb;
	public Playerr bomb1;
	public Playerr bomber;
	public Playerr magic;
	private float lastDragY;
	private int finishOffy;
	private boolean finishGamePressed;
	private boolean ratingPressed;
	private boolean sharePressed;
	private int finishOffyMax;
	public boolean finished;
	public Playerr hpAni;
	private int gameFinishStep = 0;

	public LSDefenseGame game;
	private LSDefenseCover cover;

	private float HUDPressX, HUDPressY;

	private boolean loadFinish;
	private Object ifyoulike;
	/**
	 * Row height of the kill list on the finish panel. It is used both for drawing the rows and
	 * for the scroll limit finishOffyMax.
	 */
	private int itemHeight = 50;

	/**
	 * Stores the game and the cover screen it owns, and publishes this manager through the static
	 * instance field.
	 */
	public LSDefenseMapManager(LSDefenseGame game) {
		super(game);
		this.game = game;
		this.cover = game.cover;
		instance = this;

	}

	/**
	 * Called by the MapManager base to create the map. The rest of this class casts map to
	 * LSDefenseMap for plane, light-line and bomber-line drawing, so the map must stay that type.
	 */
	@Override
	protected void initMap() {
		map = new LSDefenseMap(this);
	}

	/**
	 * resetDatas needs the EnemyHandler, so setLevel must have run before this is called. Clearing
	 * loadFinish makes loadResource run its staged loading before input or stepping resumes.
	 */
	@Override
	public void init() {
		super.init();
		resetDatas();
		startMusic();

		loadFinish = false;
	}

	/**
	 * Loads at most one group of sprites per call. Each branch tests the field its group fills and
	 * is skipped once that field is set, so the caller must call this repeatedly, for example once
	 * per frame. On the call after the last group, loadFinish is set and ad requests are turned
	 * off. If every field is already loaded, the first call finishes at once.
	 */
	public void loadResource() {
		if (!loadFinish) {
			if (aim == null) {
				aim = new Playerr(Sys.spriteRoot + "Aim");
				arrow = new Playerr(Sys.spriteRoot + "ArrowGo", true, true);
				giftBox = new Playerr(Sys.spriteRoot + "GiftBox");
			} else if (control == null) {
				control = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
				control.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				// Collision areas of frame 0 become the button rectangles tested by the HUD
				// pointer handlers. The half-screen arguments match drawing the frame at the
				// screen centre.
				controlArea = control.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

				towerDescriptArea = control.getFrame(11).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

				controlMoneyArea = control.getFrame(6).getCollisionAreas();
			} else if (tower == null) {
				tower = new Playerr(Sys.spriteRoot + "UI_Turret", true, true);
				tower.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				// bigControl chooses between two layouts of the turret bar, frame 0 or 2.
				// drawControls must make the same choice when drawing, or the hit areas would not
				// line up with what is shown.
				towerArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionAreas(0, 5, Global.halfScrW, Global.halfScrH);

				// Areas 0 to 5 of the bar are the build buttons and areas 6 to 11 are their price
				// labels. Both arrays are indexed by the same button number.
				towerInfoArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionAreas(6, 11, Global.halfScrW, Global.halfScrH);

				stopWatchArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionArea(14, Global.halfScrW, Global.halfScrH);

				pumpkinArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionArea(15, Global.halfScrW, Global.halfScrH);

				controlHideArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionAreas(12, 13, Global.halfScrW, Global.halfScrH);

				// Uses the two hide-toggle areas, index 0 for hiding and index 1 for showing,
				// which HUDPointerReleased checks.
				hideLimit = (int) (controlHideArea[1].x - controlHideArea[0].x);
			} else if (menu == null) {
				menu = new Playerr(Sys.spriteRoot + "UI_Menu");
				menu.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				menuArea = menu.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			} else if (icon == null) {
				icon = new Playerr(Sys.spriteRoot + "UI_Icon");

				iconArea = icon.getFrame(0).getCollisionAreas();
			} else if (num == null) {
				num = new Playerr(Sys.spriteRoot + "UI_Num");

				// The character set includes '-', which drawControls uses as the minute-second
				// separator of the strike timer.
				numFont = new AniFont(num, new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', ' ' }, 25, 40);
			} else if (bomber == null) {
				bomber = new Playerr(Sys.spriteRoot + "Bomber", true, true);

				magic = new Playerr(Sys.spriteRoot + "Bomber1", true, true);

				bomb = new Playerr(Sys.spriteRoot + "Bomb", true, true);

				bomb1 = new Playerr(Sys.spriteRoot + "Bomb1", true, true);

				bombExplo = new Playerr(Sys.spriteRoot + "Explo_cannon");
			} else if (medalInfo == null) {
				medalInfo = new Playerr(Sys.spriteRoot + "UI_MedalInfo", true, true);
				medalInfo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				medalArea = medalInfo.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			} else if (finish == null) {
				finish = new Playerr(Sys.spriteRoot + "UI_Vic", true, true);
				finish.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				finishArea = finish.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

			} else if (tutorial == null) {
				tutorial = new Playerr(Sys.spriteRoot + "UI_Tutorial", true, true);
				tutorial.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

				tutorialArea = tutorial.getFrame(5).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

			} else if (arrows == null) {
				arrows = new Playerr[4];
				for (int i = 0; i < arrows.length; i++) {
					arrows[i] = new Playerr(Sys.spriteRoot + "Arrow");
					arrows[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				}
			} else if (towers == null) {
				// Preview towers built in demo mode. They are never added to the map; they are
				// only used for the placement preview, the info panel and the slow and attack
				// figures shown there.
				towers = new BaseTurret[towerIds.length];
				for (int i = 0; i < towerIds.length; i++) {
					towers[i] = getTower(towerIds[i], true);
				}
			} else if (enemies == null) {
				enemies = new Playerr[Enemys.datas.length];
				for (int i = 0; i < enemies.length; i++) {
					// Action 3 is started on every enemy sprite and loops, since -1 is passed as
					// the second argument.
					enemies[i] = new Playerr(Sys.spriteRoot + "E0" + i);
					enemies[i].playAction(3, -1);
				}
			} else if (hpAni == null) {
				hpAni = new Playerr(Sys.spriteRoot + "HP");
			} else if (smoke == null) {
				smoke = new Playerr(Sys.spriteRoot + "Smoke");
			} else if (flame == null) {
				flame = new Playerr(Sys.spriteRoot + "Flame");
				bullet = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
			} else {
				// Setting loadFinish here, one call after the last group loads, lets every input
				// handler and stepNormal start working.
				loadFinish = true;
				LSDefenseMain.instance.handler.setEnableAdRequest(false);
			}
		}
	}

	/**
	 * Switches to TUTORIAL until Statics.finishTutorial is set, and disables pinch zoom during the
	 * tutorial. It also resets the pause-menu slide and refills the strike timer. The viewport,
	 * zoom limits and camera are reset so each start begins fully zoomed out.
	 */
	private void resetDatas() {
		handler.firstRequest();
		if (!Statics.finishTutorial) {
			state = TUTORIAL;
			StageApplicationAdapter.instance.setEnablePinchZoom(false);
		} else {
			state = NORMAL;
		}
		menuIn = false;
		menuOffsetIndex = 0;
		selectedMenu = -1;
		gameCount = stopWatchCount;
		// The viewport covers the whole map, and the forced minimum rect keeps zooming out from
		// going past the map edges.
		map.setViewport(0, 0, map.mapRealWidth, map.mapRealHeight);
		map.setForceMinRect(true);
		StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
		StageApplicationAdapter.instance.setPinchZoomSettings(StageApplicationAdapter.instance.minPinchZoom, 1.5f, 0.05f);
		StageApplicationAdapter.instance.setCameraPos(Global.scrWidth / 2, 0);
	}

	/**
	 * Releases every sprite and effect and drops the references, so loadResource starts from
	 * scratch next time. It dereferences every sprite field, so it expects loadResource to have
	 * finished.
	 */
	@Override
	public void clear() {
		super.clear();

		aim.clear();

		giftBox.clear();

		arrow.clear();

		control.clear();

		tower.clear();

		menu.clear();

		icon.clear();

		num.clear();

		bomber.clear();

		bomb.clear();

		magic.clear();

		bomb1.clear();

		bombExplo.clear();

		medalInfo.clear();

		finish.clear();

		tutorial.clear();

		// Each live bullet and explosion is cleared before its list is emptied, so its sprite
		// resources are freed and not just dropped.
		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet bullet = bullets.elementAt(i);
			bullet.clear();
		}
		bullets.clear();

		for (int i = 0; i < explo.size(); i++) {
			BaseBullet bullet = explo.elementAt(i);
			bullet.clear();
		}
		explo.clear();

		for (int i = 0; i < pickable.size(); i++) {
			BaseBullet bullet = pickable.elementAt(i);
			bullet.clear();
		}

		particles.clear();

		smoker.clear();

		overSky.clear();

		for (int i = 0; i < arrows.length; i++) {
			arrows[i].clear();
			arrows[i] = null;
		}
		arrows = null;

		for (int i = 0; i < towers.length; i++) {
			towers[i].clear();
			towers[i] = null;
		}
		towers = null;

		for (int i = 0; i < enemies.length; i++) {
			enemies[i].clear();
			enemies[i] = null;
		}
		enemies = null;

		hpAni.clear();

		smoke.clear();

		flame.clear();

		bullet.clear();

		handler.clear();
		aim = null;
		giftBox = null;
		arrow = null;
		control = null;
		tower = null;
		menu = null;
		icon = null;
		num = null;
		bomber = null;
		magic = null;
		bomb1 = null;
		medalInfo = null;
		finish = null;
		tutorial = null;
		arrows = null;
		towers = null;
		enemies = null;

		hpAni = null;
		smoke = null;
		flame = null;
		bullet = null;
		handler = null;

		// Pooled bullet objects are released so a new match does not reuse instances tied to this
		// match's map.
		Missile4Air.releasePool();
		Bomb.releasePool();
		Bullet.releasePool();
		CannonBullet.releasePool();
		Coins.releasePool();
		Explo.releasePool();
		Missile.releasePool();
		Missile4Air.releasePool();
		SmokeBomb.releasePool();
		ParabolaBullet.releasePool();
		Parachute.releasePool();
		stopMusic();
	}

	/**
	 * Starts a match. It resets the per-match counters, applies shop upgrades to the rates and the
	 * strike settings, works out the starting rank progress, lives and money, builds a new
	 * EnemyHandler and empties the shared effect lists. The towerIds argument is not stored; the
	 * field keeps its fixed order.
	 */
	public void setLevel(int level, int mode, int diff, int[] towerIds) {
		this.level = level;
		this.mode = mode;
		this.diff = diff;
		pumpkinBombSum = 3;
		isUpgrade = false;
		isSell = false;
		towerTypeBuild = new boolean[Statics.TOWER_SUM];
		finished = false;
		score = 0;
		buildTowers = 0;

		kills = new int[Enemys.datas.length];
		// Scroll limit of the kill list. Four rows fit without scrolling, so with 10 enemy types
		// the limit is (10 - 4) × 50 + 120 = 420 pixels.
		finishOffyMax = (kills.length - 4) * itemHeight + 120;

		// Shop levels are stored starting at 1, with 0 meaning not bought. Level - 1 indexes the
		// shop data, and a level of 0 skips the branch so the previous rate stays.
		if (cover.shopItemsLevel[LSDefenseCover.SCORE_AWARD] - 1 >= 0) {
			scoreRate = cover.shopItemData[LSDefenseCover.SCORE_AWARD][cover.shopItemsLevel[LSDefenseCover.SCORE_AWARD] - 1] / 100f;
		}
		if (cover.shopItemsLevel[LSDefenseCover.MORE_EXP] - 1 >= 0) {
			expRate = cover.shopItemData[LSDefenseCover.MORE_EXP][cover.shopItemsLevel[LSDefenseCover.MORE_EXP] - 1] / 100f;
		}
		if (cover.shopItemsLevel[LSDefenseCover.MONEY_AWARD] - 1 >= 0) {
			moneyRate = cover.shopItemData[LSDefenseCover.MONEY_AWARD][cover.shopItemsLevel[LSDefenseCover.MONEY_AWARD] - 1] / 100f;
		}
		if (cover.shopItemsLevel[LSDefenseCover.BOMBER_TIME] - 1 >= 0) {
			stopWatchCount = cover.shopItemData[LSDefenseCover.BOMBER_TIME][cover.shopItemsLevel[LSDefenseCover.BOMBER_TIME] - 1];
		}
		if (cover.shopItemsLevel[LSDefenseCover.BOMBER_POWER] - 1 >= 0) {
			bomberPower = 10000 + cover.shopItemData[LSDefenseCover.BOMBER_POWER][cover.shopItemsLevel[LSDefenseCover.BOMBER_POWER] - 1];
		}
		gameCount = stopWatchCount;

		// Finds the first rank threshold above the total score and stores how far the score has
		// moved from the previous threshold as a percentage. With thresholds 1000 and 2000 and a
		// total of 1500, startPercent is (1500 - 1000) × 100 / 1000 = 50. The long multiply keeps
		// the product from overflowing an int.
		for (int i = 0; i < game.cover.rankScore.length; i++) {
			if (game.cover.rankScore[i] > game.cover.allScore) {
				startPercent = (int) ((game.cover.allScore - game.cover.rankScore[i - 1]) * 100L / (game.cover.rankScore[i] - game.cover.rankScore[i - 1]));
				startRank = i;
				break;
			}
		}

		// Each extra-life shop level adds 5 lives, because (level - 1 + 1) × 5 is the shop level
		// times 5. Level 2 adds 10. Any exception is printed and leaves the bonus at 0.
		int adds = 0;
		try {
			int moreLifeLv = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.MORE_LIFE] - 1;
			adds = (moreLifeLv + 1) * 5;
		} catch (Exception e) {
			e.printStackTrace();
		}

		startLife = life = Level.datas[level].lives + adds;
		// Single-life mode ignores the level's lives and every bonus.
		if (mode == MODE_SINGLELIFE) {
			life = 1;
			startLife = 1;
		}
		adds = 0;
		try {
			// Each extra-money shop level adds 200 starting money.
			int moreMoneyLv = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.MORE_MONEY] - 1;
			adds = (moreMoneyLv + 1) * 200;
		} catch (Exception e) {
			e.printStackTrace();
		}
		money = Level.datas[level].money + adds;
		isSpeedUp = false;
		isPaused = false;
		// A fresh handler per match. resetDatas, stepNormal and both save paths use it, so it must
		// exist before any of them runs.
		handler = new EnemyHandler(this, level, mode);
		bullets.clear();
		explo.clear();
		smoker.clear();
		overSky.clear();
		particles.clear();
		pickable.clear();
		pickableHUD.clear();
	}

	public void gamePreInit() {
	}

	/**
	 * Places a tower without charging money or testing the path, then sets its level and facing.
	 */
	private void preAddTower(int id, int xTile, int yTile, int level, int degree) {
		BaseTurret turret = addTower(id, xTile, yTile, false, false);
		turret.setLevel(level);
		turret.degree = degree;
		turret.angle = degree;
		turret.move(map);
	}

	/**
	 * Creates one invisible hero and publishes it as Global.walkHero. stepNormal reads that hero
	 * to check tile jumps and map events.
	 */
	@Override
	protected void initHero() {
		heroes = new Role[heroSum];
		heroes[0] = new Watcher(0, null, entity, map);
		heroes[0].setMoveStyle(0);
		heroes[0].setVisible(false);
		heroes[0].id = 0;
		Global.walkHero = heroes[0];
	}

	/**
	 * Only NORMAL and UPGRADE advance the game, so menus, medals, the finish panel and the
	 * tutorial freeze the match. With speed-up at level 1, each frame runs 4 ticks.
	 */
	@Override
	public void logic() {
		switch (state) {
		case NORMAL:
		case UPGRADE:
			stepPick();
			if (isSpeedUp) {
				// The wave report follows the speed multiplier but is not stopped by pausing.
				for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
					stepPrepareInfo();
				}
			} else {
				stepPrepareInfo();
			}
			if (!isPaused) {
				if (isSpeedUp) {
					for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
						stepNormal();
					}
				} else {
					stepNormal();
				}
				// While the X key is held, 20 more rounds of ticks run per frame. At 4x speed that
				// is 4 + 20 × 4 = 84 ticks per frame.
				if (Gdx.input.isKeyPressed(Keys.X)) {
					for (int index = 0; index < 20; index++) {
						if (isSpeedUp) {
							for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
								stepNormal();
							}
						} else {
							stepNormal();
						}
					}
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Removes pickups that have been collected or have ended. The index steps back after each
	 * removal so the element that shifts into slot i is not skipped.
	 */
	public void stepPick() {
		for (int i = 0; i < pickable.size(); i++) {
			Pickable pick = pickable.elementAt(i);
			if (pick.picked) {
				pickable.removeElement(pick);
				i--;
			} else {
				pick.logic();
			}
		}
		for (int i = 0; i < pickableHUD.size(); i++) {
			PickableHUD pick = pickableHUD.elementAt(i);
			if (pick.dead) {
				pickableHUD.removeElement(pick);
				i--;
			} else {
				pick.logic();
			}
		}
	}

	/**
	 * Moves the wave report through OUT, STAY and IN, then ends at DISP. Each phase counts
	 * prepareStep up to its limit and then resets it, so OUT lasts 11 calls and STAY lasts 61.
	 */
	private void stepPrepareInfo() {
		if (prepareState == OUT) {
			if (prepareStep < prepareLimit) {
				prepareStep++;
			} else {
				prepareStep = 0;
				prepareState = STAY;
			}
		} else if (prepareState == STAY) {
			if (prepareStep < prepareStayLimit) {
				prepareStep++;
			} else {
				prepareStep = 0;
				prepareState = IN;
			}
		} else if (prepareState == IN) {
			if (prepareStep < prepareLimit) {
				prepareStep++;
			} else {
				prepareStep = 0;
				prepareState = DISP;
			}
		}
	}

	/**
	 * One game tick. It does nothing until loading has finished. It then advances the strike
	 * timer, moves roles and checks map events, and runs the enemy handler, the entrance arrows,
	 * the effect lists and the map in that order.
	 */
	private void stepNormal() {
		if (!loadFinish) {
			return;
		}
		// The timer counts up and stops at stopWatchCount. Firing a strike resets it to 0.
		if (gameCount < stopWatchCount) {
			gameCount++;
		}
		roleMove();
		// Map events are checked only while the main hero stands still, and the scan stops at the
		// first event that fires.
		if (Global.noneActiveScript) {
			for (int i = 0; i < map.evtList.size(); i++) {
				final Event evt = map.evtList.elementAt(i);
				if (getMainHero().isStand()) {
					boolean happen = evt.checkEvent(this);
					if (happen) {
						break;
					}
				}
			}

			Role hero = Global.walkHero;
			if (hero.notifyChangedTile) {
				map.checkJump(hero.x, hero.y);
			}
			if (!hero.isLocked()) {
				if (hero.moveX == 0 && hero.moveY == 0 && !hero.inPath()) {
					hero.logic();
				}
			}
		}

		handler.logic();

		// Each tick uses up one tick of an entrance arrow's 60-tick display and replays its
		// direction action.
		for (int i = 0; i < showArrows.length; i++) {
			if (showArrows[i] > 0) {
				showArrows[i]--;
				arrows[i].playAction(mapEntranceArrow[level][i], -1);
			}
		}
		stepBullets();

		map.logic();

	}

	/**
	 * Updates each shared effect list and removes dead entries, stepping the index back after a
	 * removal. Dead bullets are cleared before removal so their resources are released.
	 */
	public void stepBullets() {
		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet bullet = bullets.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				bullets.removeElement(bullet);
				i--;
			} else {
				bullet.logic();
			}
		}
		for (int i = 0; i < explo.size(); i++) {
			BaseBullet bullet = explo.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				explo.removeElement(bullet);
				i--;
			} else {
				bullet.logic();
			}
		}
		for (int i = 0; i < smoker.size(); i++) {
			BaseBullet bullet = smoker.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				smoker.removeElement(bullet);
				i--;
			} else {
				bullet.logic();
			}
		}
		for (int i = 0; i < overSky.size(); i++) {
			BaseBullet bullet = overSky.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				overSky.removeElement(bullet);
				i--;
			} else {
				bullet.logic();
			}
		}

		// Particles are only updated here; they leave the list only through removeParticle.
		for (int i = 0; i < particles.size(); i++) {
			CatParticleSystem par = particles.elementAt(i);
			par.onUpdate();
		}
	}

	/**
	 * Every state draws the map layer, and UPGRADE also draws the selected turret's range and body
	 * on top.
	 */
	@Override
	public void paint(Graphics g, float offx, float offy) {
		switch (state) {
		case NORMAL:
			drawNormal(g, offx, offy);
			break;
		case MENU:
			drawNormal(g, offx, offy);
			break;
		case PREPARE:
			drawNormal(g, offx, offy);
			break;
		case UPGRADE:
			drawNormal(g, offx, offy);
			drawUpgrade(g);
			break;
		case SHOW_MEDAL:
			drawNormal(g, offx, offy);
			break;
		case FINISH:
			drawNormal(g, offx, offy);
			break;
		case TUTORIAL:
			drawNormal(g, offx, offy);
			break;
		default:
			drawNormal(g, offx, offy);
			break;
		}
	}

	/**
	 * While the upgrade button is held on a turret below level 2, this shows the next level's
	 * range at half alpha. While the sell button is held it shows the current range in red;
	 * otherwise it shows the turret's normal area.
	 */
	private void drawUpgrade(Graphics g) {
		float x = selectedTurret.x;
		float y = selectedTurret.y;

		float range = selectedTurret.getMaxSight(selectedTurret.level);
		if (selectedUpgradeMenu == 0 && selectedTurret.level < 2) {
			g.setColor(1, 1, 1, 0.5f);
			range = selectedTurret.getMaxSight(selectedTurret.level + 1);
			g.draw(BaseTurret.range.region, x - range, y - range, range * 2, range * 2);
			g.setColor(1, 1, 1, 1);
		} else if (selectedUpgradeMenu == 1) {
			g.setColor(1, 0, 0, 1);
			g.draw(BaseTurret.range.region, x - range, y - range, range * 2, range * 2);
			g.setColor(1, 1, 1, 1);
		} else {
			selectedTurret.drawArea(g, 0, 0);
		}

		selectedTurret.drawBody(g, 0, 0);
	}

	/**
	 * Draws the upgrade and sell buttons beside the selected turret in HUD space. The position is
	 * computed in world space and converted with convertPt2HUD, so the buttons follow the turret
	 * through panning and zooming.
	 */
	private void drawUpgradeHUD(Graphics g) {
		float x = selectedTurret.x;
		float y = selectedTurret.y;

		float offx0 = -UPGRADEMENU_SIZE;
		float offy0 = 0;
		float offx1 = UPGRADEMENU_SIZE;
		float offy1 = 0;
		// Near the right edge of the map the sell button moves below the turret, and near the left
		// edge the upgrade button moves below it, so both stay on the map. The edge zone is 2.5
		// tiles wide.
		if (x > map.mapRealWidth - PMap.tileWH * 2.5f) {
			offx1 = 0;
			offy1 = UPGRADEMENU_SIZE;
		} else if (x < PMap.tileWH * 2.5f) {
			offx0 = 0;
			offy0 = UPGRADEMENU_SIZE;
		}

		// The world-space offset is scaled by 1 / zoom so the buttons keep a fixed screen
		// distance. At zoom 0.5 the 60-pixel offset becomes 120 world units.
		float scale = 1 / StageApplicationAdapter.instance.targetPinchZoom;

		// Frame 6 is the default upgrade button, frame 8 is used at level 2, and frame 7 is used
		// when money is below the upgrade cost.
		int drawIndex = 6;
		int upgradeMoney = selectedTurret.bean.money[selectedTurret.level];
		if (selectedTurret.level == 2) {
			drawIndex = 8;
		} else if (money < selectedTurret.bean.money[selectedTurret.level]) {
			drawIndex = 7;
		}

		Vector2 hudPt0 = StageApplicationAdapter.instance.convertPt2HUD(x + offx0 * scale, y + offy0 * scale);
		Vector2 hudPt1 = StageApplicationAdapter.instance.convertPt2HUD(x + offx1 * scale, y + offy1 * scale);

		control.getFrame(drawIndex).paintFrame(g, hudPt0.x, hudPt0.y);
		if (selectedUpgradeMenu == 0) {
			// Redrawing the same frame with additive blending brightens the held button; the
			// normal blend is restored right after.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			control.getFrame(drawIndex).paintFrame(g, hudPt0.x, hudPt0.y);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		control.getFrame(9).paintFrame(g, hudPt1.x, hudPt1.y);
		if (selectedUpgradeMenu == 1) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			control.getFrame(9).paintFrame(g, hudPt1.x, hudPt1.y);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		// When the turret cannot be sold, both prices show as "$--". The upgrade price is drawn
		// only with frames 6 and 7, so a level-2 turret shows no upgrade price.
		if (!selectedTurret.couldSell) {
			if (drawIndex == 6 || drawIndex == 7) {
				LSDefenseGame.drawString(g, "$--", hudPt0.x, hudPt0.y + 30, Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
			}

			LSDefenseGame.drawString(g, "$--", hudPt1.x, hudPt1.y + 30, Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		} else {
			if (drawIndex == 6 || drawIndex == 7) {
				LSDefenseGame.drawString(g, "$" + upgradeMoney, hudPt0.x, hudPt0.y + 30, Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
			}

			// A tower built while paused is refunded in full, and its sell price is drawn in a
			// different colour to show it.
			if (selectedTurret.newBuildTower) {
				LSDefenseGame.drawString(g, "$" + getSellMoney(selectedTurret), hudPt1.x, hudPt1.y + 30, Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
			} else {
				LSDefenseGame.drawString(g, "$" + getSellMoney(selectedTurret), hudPt1.x, hudPt1.y + 30, Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
			}
		}

	}

	/**
	 * Draws, in order: the map, the entrance arrows, bullets and ground effects, planes,
	 * explosions, effects above the sky, and the placement preview. Later items draw on top of
	 * earlier ones.
	 */
	@Override
	protected void drawNormal(Graphics g, float offx, float offy) {
		map.paint(g, offx, offy, true);

		for (int i = 0; i < showArrows.length; i++) {
			if (showArrows[i] > 0) {
				// Arrows are drawn at the centre of each entrance's spawn tile.
				arrows[i].paint(g, Level.datas[level].bornX[i] * PMap.tileWH + PMap.tileWH / 2, Level.datas[level].bornY[i] * PMap.tileWH + PMap.tileWH / 2);
			}
		}

		drawBullets(g, offx, offy);
		((LSDefenseMap) map).paintPlane(g, offx, offy);

		for (int i = 0; i < explo.size(); i++) {
			BaseBullet bullet = explo.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}

		for (int i = 0; i < overSky.size(); i++) {
			BaseBullet bullet = overSky.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}

		// The strike preview is drawn two tiles left of the touched tile, with a half-alpha black
		// copy 45 pixels lower as a shadow.
		if (selectedTowerIndex == 99) {
			bomber.setScale(0.3f, 0.3f);
			g.setColor(0, 0, 0, 0.5f);
			bomber.paint(g, (tileX - 2) * PMap.tileWH, tileY * PMap.tileWH + 45);
			g.setColor(1, 1, 1, 1);
			bomber.paint(g, (tileX - 2) * PMap.tileWH, tileY * PMap.tileWH);
		} else if (selectedTowerIndex == 98) {
			magic.setScale(0.7f, 0.7f);
			g.setColor(0, 0, 0, 0.5f);
			magic.paint(g, (tileX - 2) * PMap.tileWH, tileY * PMap.tileWH + 45);
			g.setColor(1, 1, 1, 1);
			magic.paint(g, (tileX - 2) * PMap.tileWH, tileY * PMap.tileWH);
		} else if (selectedTowerIndex != -1) {
			// The preview uses the same placement rules as addTower. A single-tile tower sits at
			// the tile's corner, and a 2×2 tower sits half a tile in, minus 1.
			if (towers[selectedTowerIndex].bean.area == 1) {
				towers[selectedTowerIndex].setLocation(tileX * PMap.tileWH, tileY * PMap.tileWH);
				towers[selectedTowerIndex].drawArea(g, offx, offy);
				towers[selectedTowerIndex].drawBody(g, offx, offy);
			} else if (towers[selectedTowerIndex].bean.area == 2) {
				towers[selectedTowerIndex].setLocation(tileX * PMap.tileWH + PMap.tileWH / 2 - 1, tileY * PMap.tileWH + PMap.tileWH / 2 - 1);
				towers[selectedTowerIndex].drawArea(g, offx, offy);
				towers[selectedTowerIndex].drawBody(g, offx, offy);
			}
		}

	}

	/**
	 * Draw order is bullets, particles, smoke and then map pickups, so pickups appear above the
	 * other ground effects.
	 */
	private void drawBullets(Graphics g, float offx, float offy) {

		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet bullet = bullets.elementAt(i);
			bullet.paint(g, offx, offy);
		}

		for (int i = 0; i < particles.size(); i++) {
			CatParticleSystem particle = particles.elementAt(i);
			particle.paint(g, offx, offy);
		}

		for (int i = 0; i < smoker.size(); i++) {
			BaseBullet bullet = smoker.elementAt(i);
			bullet.paint(g, offx, offy);
		}

		for (int i = 0; i < pickable.size(); i++) {
			BaseBullet bullet = pickable.elementAt(i);
			bullet.paint(g, offx, offy);
		}

	}

	public void drawPickableHUD(Graphics g) {
		for (int i = 0; i < pickableHUD.size(); i++) {
			BaseBullet bullet = pickableHUD.elementAt(i);
			bullet.paint(g, 0, 0);
		}
	}

	/**
	 * Gives every map pickup both the map point and the current HUD point to test the touch
	 * against. Nothing is picked while paused.
	 */
	private void checkPickable(float x, float y) {
		if (isPaused) {
			return;
		}
		for (int i = 0; i < pickable.size(); i++) {
			Pickable pick = pickable.get(i);
			pick.pick(x, y, Global.HUDcurrX, Global.HUDcurrY);
		}
	}

	/**
	 * In NORMAL with no tower picked from the bar, a press selects the turret under the finger or,
	 * failing that, aims at the nearest enemy. In UPGRADE it records which menu button is held.
	 * tileX and tileY are first moved off the map so no stale placement preview is shown until a
	 * drag sets them.
	 */
	@Override
	public void pointerPressed(float x, float y, int pointer) {
		if (!loadFinish) {
			return;
		}

		camX = StageApplicationAdapter.instance.camera.position.x;
		camY = StageApplicationAdapter.instance.camera.position.y;
		tileX = -10;
		tileY = -10;

		// The held upgrade button is cleared on each press, and a press outside both buttons
		// leaves it at -1.
		selectedUpgradeMenu = -1;
		if (state == NORMAL) {
			if (selectedTowerIndex == -1) {
				selectedTurret = null;
				// The press point is converted to a tile by integer division. With 40-pixel tiles,
				// x = 130 gives tile 3.
				int selectTileX = (int) x / PMap.tileWH;
				int selectTileY = (int) y / PMap.tileWH;
				Role link = map.roleList.start;
				for (; link != null; link = link.next) {
					if (link instanceof BaseTurret) {
						BaseTurret turret = (BaseTurret) link;
						// A 2×2 tower is anchored at its top-left tile, so a press on any of its
						// four tiles matches when the anchor is at the pressed tile or one tile
						// left, up, or up-left of it.
						if (turret.bean.area == 1) {
							if (link.xTile == selectTileX && link.yTile == selectTileY) {
								selectedTurret = (BaseTurret) link;
								break;
							}
						} else if (turret.bean.area == 2) {
							if (link.xTile == selectTileX && link.yTile == selectTileY || link.xTile == selectTileX - 1 && link.yTile == selectTileY || link.xTile == selectTileX
									&& link.yTile == selectTileY - 1 || link.xTile == selectTileX - 1 && link.yTile == selectTileY - 1) {
								selectedTurret = (BaseTurret) link;
								break;
							}
						}
					}
				}

				// When no turret was hit, every enemy's aim flag is cleared. The closest enemy
				// within 120 units of the press is then marked as aimed; if none is that close, no
				// enemy stays aimed.
				if (selectedTurret == null) {
					link = map.roleList.start;
					float minDistance = 100000;
					BaseEnemy minEnemy = null;
					for (; link != null; link = link.next) {
						if (link instanceof BaseEnemy) {
							BaseEnemy enemy = (BaseEnemy) link;
							enemy.setAimed(false);
							float distance = enemy.getDistance(x, y);
							if (distance < 120 && distance < minDistance) {
								minDistance = distance;
								minEnemy = enemy;
							}
						}
					}
					if (minEnemy != null) {
						aimedEnemy = minEnemy;
						aimedEnemy.setAimed(true);
					}
				}
			} else {
				checkPickable(x, y);
			}
		}

		// Works out the same button rectangles as drawUpgradeHUD, in world units, centred on each
		// button's offset point.
		if (state == UPGRADE) {
			float tx = selectedTurret.x;
			float ty = selectedTurret.y;

			float width = UPGRADEMENU_SIZE / StageApplicationAdapter.instance.targetPinchZoom;
			float offx0 = -width;
			float offy0 = 0;
			float offx1 = width;
			float offy1 = 0;
			if (tx > map.mapRealWidth - PMap.tileWH * 2.5f) {
				offx1 = 0;
				offy1 = width;
			} else if (tx < PMap.tileWH * 2.5f) {
				offx0 = 0;
				offy0 = width;
			}

			if (Tool.inside(x, y, tx + offx0 - width / 2, ty + offy0 - width / 2, width, width)) {
				// The upgrade button is marked as held only when the player can pay the current
				// level's upgrade cost.
				if (selectedTurret.level < 3 && money >= selectedTurret.bean.money[selectedTurret.level]) {
					selectedUpgradeMenu = 0;
				}
			} else if (Tool.inside(x, y, tx + offx1 - width / 2, ty + offy1 - width / 2, width, width)) {
				selectedUpgradeMenu = 1;
			} else {
				selectedUpgradeMenu = -1;
			}

		}

	}

	/**
	 * While a tower is picked from the bar, dragging moves the placement preview; for the two
	 * strikes it moves the strike line to the row under the finger. Otherwise the drag collects
	 * pickups. In UPGRADE, dragging updates which button is held.
	 */
	@Override
	public void pointerDragged(float x, float y, int pointer) {
		if (!loadFinish) {
			return;
		}

		if (state == NORMAL) {
			if (selectedTowerIndex != -1) {
				if (selectedTowerIndex == 99) {
					tileX = (int) x / PMap.tileWH;
					tileY = (int) y / PMap.tileWH;
					((LSDefenseMap) map).setBomberLine(tileX, tileY);
				} else if (selectedTowerIndex == 98) {
					tileX = (int) x / PMap.tileWH;
					tileY = (int) y / PMap.tileWH;
					((LSDefenseMap) map).setBomberLine(tileX, tileY);
				} else {
					// The preview is highlighted without a path test, so it always uses the
					// path-ok colour.
					setTile((int) x / PMap.tileWH, (int) y / PMap.tileWH, towers[selectedTowerIndex].bean.area, false);
				}
			} else {
				checkPickable(x, y);
			}

		} else if (state == UPGRADE) {
			float tx = selectedTurret.x;
			float ty = selectedTurret.y;

			float width = UPGRADEMENU_SIZE / StageApplicationAdapter.instance.targetPinchZoom;

			float offx0 = -width;
			float offy0 = 0;
			float offx1 = width;
			float offy1 = 0;
			if (tx > map.mapRealWidth - PMap.tileWH * 2.5f) {
				offx1 = 0;
				offy1 = width;
			} else if (tx < PMap.tileWH * 2.5f) {
				offx0 = 0;
				offy0 = width;
			}

			if (Tool.inside(x, y, tx + offx0 - width / 2, ty + offy0 - width / 2, width, width)) {
				if (selectedTurret.level < 3 && money >= selectedTurret.bean.money[selectedTurret.level]) {
					selectedUpgradeMenu = 0;
				}
			} else if (Tool.inside(x, y, tx + offx1 - width / 2, ty + offy1 - width / 2, width, width)) {
				selectedUpgradeMenu = 1;
			} else {
				selectedUpgradeMenu = -1;
			}

		}

	}

	/**
	 * Finishes the touch. It first clears the placement and strike highlights. In NORMAL it places
	 * the picked tower or launches the picked strike, or opens the upgrade menu for a tapped
	 * turret. In UPGRADE it carries out an upgrade or sale when the release lands on the button
	 * that was pressed.
	 */
	@Override
	public void pointerReleased(float x, float y, int pointer) {
		if (!loadFinish) {
			return;
		}

		((LSDefenseMap) map).setLightLine(-1, -1, 1, 0);
		((LSDefenseMap) map).setBomberLine(-1, -1);
		boolean movedHandle = false;
		float camX = StageApplicationAdapter.instance.camera.position.x;
		float camY = StageApplicationAdapter.instance.camera.position.y;

		// The camera moving more than one tile since the press marks the gesture as a pan.
		if (Math.abs(camX - this.camX) > PMap.tileWH || Math.abs(camY - this.camY) > PMap.tileWH) {
			movedHandle = true;
		}
		if (!blockMapHandle) {
			if (state == NORMAL) {
				if (selectedTowerIndex != -1) {

					if (selectedTowerIndex == 99) {
						// Launching the air strike restarts its cooldown from 0.
						gameCount = 0;
						tileX = (int) x / PMap.tileWH;
						tileY = (int) y / PMap.tileWH;
						addBomber(tileY);
					} else if (selectedTowerIndex == 98) {
						tileX = (int) x / PMap.tileWH;
						tileY = (int) y / PMap.tileWH;
						addBomber1(tileY);
					} else {
						// Building uses the tile set by the last drag, so a tower is placed only
						// after the preview has moved onto the map. Every covered tile must have
						// pass type 0, and cancelTower must be clear.
						boolean canBuild = false;
						if (towers[towerIds[selectedTowerIndex]].bean.area == 1) {
							if (map.isPassType(tileX, tileY, 0) && !cancelTower) {
								canBuild = true;
							}
						} else if (towers[towerIds[selectedTowerIndex]].bean.area == 2) {
							if (map.isPassType(tileX, tileY, 0) && map.isPassType(tileX + 1, tileY, 0) && map.isPassType(tileX, tileY + 1, 0) && map.isPassType(tileX + 1, tileY + 1, 0)
									&& !cancelTower) {
								canBuild = true;
							}
						}
						if (canBuild) {
							// The path test runs only on levels without fixed paths, where a new
							// tower could block enemies.
							addTower(towerIds[selectedTowerIndex], tileX, tileY, true, !LevelData.firmPath[level]);
							if (towerIds[selectedTowerIndex] == 0 || towerIds[selectedTowerIndex] == 2) {
								SoundPlayer.play("upgrade0");
							} else {
								SoundPlayer.play("upgrade1");

							}
						}
					}
					// After any release with a tower or strike picked, the pick is cleared and
					// pinch zoom comes back, whether or not anything was built.
					showSelectedTowerInfo = false;
					selectedTowerIndex = -1;
					StageApplicationAdapter.instance.setEnablePinchZoom(true);
				} else if (!movedHandle && selectedTurret != null) {
					selectedUpgradeMenu = -1;
					state = UPGRADE;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}

			} else if (state == UPGRADE) {
				// A turret that cannot be sold closes the menu on any release.
				if (!selectedTurret.couldSell) {
					state = NORMAL;
					selectedTurret = null;
					StageApplicationAdapter.instance.setEnablePinchZoom(true);
				} else {
					float tx = selectedTurret.x;
					float ty = selectedTurret.y;

					float width = UPGRADEMENU_SIZE / StageApplicationAdapter.instance.targetPinchZoom;

					float offx0 = -width;
					float offy0 = 0;
					float offx1 = width;
					float offy1 = 0;
					if (tx > map.mapRealWidth - PMap.tileWH * 2.5f) {
						offx1 = 0;
						offy1 = width;
					} else if (tx < PMap.tileWH * 2.5f) {
						offx0 = 0;
						offy0 = width;
					}

					if (selectedUpgradeMenu == 0 && selectedTurret.level < 2) {
						if (Tool.inside(x, y, tx + offx0 - width / 2, ty + offy0 - width / 2, width, width)) {
							// The cost is taken at the current level before the level goes up, so
							// level 0 pays money[0].
							money -= selectedTurret.bean.money[selectedTurret.level];
							selectedTurret.setLevel(selectedTurret.level + 1);
							if (selectedTurret.towerId == 0 || selectedTurret.towerId == 2 || selectedTurret.towerId == 3) {
								SoundPlayer.play("upgrade0");
							} else {
								SoundPlayer.play("upgrade1");
							}

							isUpgrade = true;
							state = NORMAL;
						} else {
							state = NORMAL;
						}
					} else if (selectedUpgradeMenu == 1) {
						if (Tool.inside(x, y, tx + offx1 - width / 2, ty + offy1 - width / 2, width, width)) {
							if (selectedTurret.bean.area == 1) {
								// Converts the turret's position back to its anchor tile to free
								// the blocked tiles. For a 2×2 tower placed at tile × 40 + 19,
								// dividing by 40 gives the tile back, because the added offset is
								// less than one tile.
								map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH] = 0;
							} else if (selectedTurret.bean.area == 2) {
								map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH] = 0;
								map.pass[(int) selectedTurret.y / PMap.tileWH + 1][(int) selectedTurret.x / PMap.tileWH] = 0;
								map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH + 1] = 0;
								map.pass[(int) selectedTurret.y / PMap.tileWH + 1][(int) selectedTurret.x / PMap.tileWH + 1] = 0;
							}
							// After the turret is removed and its tiles are freed, enemies are
							// asked to recompute their paths.
							map.roleList.remove(selectedTurret);
							handler.requestNewPath();
							money += getSellMoney(selectedTurret);
							isSell = true;
							state = NORMAL;
						} else {
							state = NORMAL;
						}
					} else {
						state = NORMAL;
					}

					selectedTurret = null;
					StageApplicationAdapter.instance.setEnablePinchZoom(true);
				}

			}
		}

	}

	/**
	 * A tower built during a pause refunds its build cost and every paid upgrade in full; any
	 * other tower refunds half. Compound assignment truncates each half to an int, so build 75
	 * with upgrade 50 at level 1 gives 37 + 25 = 62.
	 */
	private int getSellMoney(BaseTurret selectedTurret) {
		int money = 0;
		if (selectedTurret.newBuildTower) {
			money += selectedTurret.bean.buildMoney;
			for (int i = 0; i < selectedTurret.level; i++) {
				money += selectedTurret.bean.money[i];
			}
		} else {
			money += selectedTurret.bean.buildMoney * 0.5f;
			for (int i = 0; i < selectedTurret.level; i++) {
				money += selectedTurret.bean.money[i] * 0.5f;
			}
		}
		return money;
	}

	/**
	 * Stores the previewed tile and colours the light line by whether the path would stay open.
	 * When testPath is set, the tile is blocked only for the test and its previous pass value is
	 * then restored.
	 */
	private void setTile(int tileX, int tileY, int area, boolean testPath) {

		this.tileX = tileX;
		this.tileY = tileY;

		boolean pathOk = true;
		if (testPath) {
			pathOk = false;
			byte lastType = map.pass[tileY][tileX];
			map.pass[tileY][tileX] = 1;
			if (handler.testPath(tileX, tileY, false)) {
				pathOk = true;
			}
			map.pass[tileY][tileX] = lastType;
		}

		if (pathOk) {
			((LSDefenseMap) map).setLightLine(tileX, tileY, area, 0x8867cd00);
		} else {
			((LSDefenseMap) map).setLightLine(tileX, tileY, area, 0x88ff8800);
		}
	}

	/**
	 * Builds a fresh turret for the id and places it.
	 */
	private BaseTurret addTower(int index, int tileX, int tileY, boolean useMoney, boolean testPath) {
		BaseTurret tower = getTower(index, false);
		return addTower(tower, tileX, tileY, useMoney, testPath);
	}

	/**
	 * Places a turret on the map, blocking its one or four tiles, and returns it; it returns null
	 * when the path test fails. When testPath is set, the tiles are blocked only for the test and
	 * reset to 0 before the real placement.
	 */
	private BaseTurret addTower(BaseTurret tower, int tileX, int tileY, boolean useMoney, boolean testPath) {
		boolean pathOk = true;
		if (testPath) {
			pathOk = false;
		}

		if (testPath) {
			if (tower.bean.area == 1) {
				map.pass[tileY][tileX] = 1;
				if (handler.testPath(tileX, tileY, true)) {
					pathOk = true;
				}
				map.pass[tileY][tileX] = 0;
			} else if (tower.bean.area == 2) {

				tower.setLocation(PMap.tileWH * tileX + PMap.tileWH / 2 - 1, PMap.tileWH * tileY + PMap.tileWH / 2 - 1);

				map.pass[tileY][tileX] = 1;
				map.pass[tileY][tileX + 1] = 1;
				map.pass[tileY + 1][tileX] = 1;
				map.pass[tileY + 1][tileX + 1] = 1;
				if (handler.testPath(tileX, tileY, true)) {
					pathOk = true;
				}
				map.pass[tileY][tileX] = 0;
				map.pass[tileY][tileX + 1] = 0;
				map.pass[tileY + 1][tileX] = 0;
				map.pass[tileY + 1][tileX + 1] = 0;
			}
		}

		// A single-tile turret is placed at its tile's corner, and a 2×2 turret half a tile in,
		// minus 1. The minus 1 keeps integer division by the tile size on the anchor tile.
		if (pathOk) {
			if (tower.bean.area == 1) {
				map.pass[tileY][tileX] = 1;
				tower.setLocation(PMap.tileWH * tileX, PMap.tileWH * tileY);
				map.addRole(tower);
			} else if (tower.bean.area == 2) {
				map.pass[tileY][tileX] = 1;
				map.pass[tileY][tileX + 1] = 1;
				map.pass[tileY + 1][tileX] = 1;
				map.pass[tileY + 1][tileX + 1] = 1;
				tower.setLocation(PMap.tileWH * tileX + PMap.tileWH / 2 - 1, PMap.tileWH * tileY + PMap.tileWH / 2 - 1);

				map.addRole(tower);
			}

			// Only player-built towers cost money and trigger a path recompute. Towers restored
			// from a save or pre-placed are free.
			if (useMoney) {
				money -= TurretDef.datas[tower.towerId].buildMoney;
				handler.requestNewPath();
			}
			// The build count and the per-type flags also count loaded and pre-placed towers, and
			// finishGame uses them for achievements.
			buildTowers++;
			towerTypeBuild[tower.towerId] = true;
			if (isPaused) {
				tower.newBuildTower = true;
			}
		} else {
			tower = null;
		}

		return tower;
	}

	/**
	 * Draws the HUD layer for the current state. FINISH and TUTORIAL replace the normal HUD with
	 * their own screens; pickups are drawn in HUD space only in NORMAL, MENU and UPGRADE.
	 */
	@Override
	public void paintHUD(Graphics g) {
		switch (state) {
		case NORMAL:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawPickableHUD(g);
			break;
		case MENU:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawPickableHUD(g);
			break;
		case PREPARE:
			drawNormalHUD(g);
			drawMenuHUD(g);
			break;
		case UPGRADE:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawUpgradeHUD(g);
			drawPickableHUD(g);
			break;
		case SHOW_MEDAL:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawMedalHUD(g);
			break;
		case FINISH:
			drawFinishGameHUD(g);
			break;
		case TUTORIAL:
			drawTutorialHUD(g);
			break;
		default:
			drawNormalHUD(g);
			drawMenuHUD(g);
			break;
		}
	}

	/**
	 * The HUD is drawn once, dimmed with a translucent full-screen fill, and drawn again on top,
	 * so the dimming covers the map behind it. The tutorial frames, button highlights and the
	 * current step's captions then go over that.
	 */
	private void drawTutorialHUD(Graphics g) {
		drawNormalHUD(g);
		g.setColor2D(0xaa000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor2D(0xffffffff);
		drawNormalHUD(g);
		drawMenuHUD(g);
		tutorial.getFrame(5).paint(g);
		tutorial.getFrame(6).paint(g);
		LSDefenseGame.drawString(g, Lan.skipTut, tutorialArea[2].centerX(), tutorialArea[2].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffff00,
				Global.fontFree.setTrueTypeSize(32));
		if (tutorialPressed == 0) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			tutorial.getFrame(5).paint(g);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else if (tutorialPressed == 1) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			tutorial.getFrame(6).paint(g);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		tutorial.getFrame(tutorialStep).paint(g);
		// Each step frame carries its own collision areas for placing caption text. Step 4 uses
		// six of them.
		CollisionArea[] coll = tutorial.getFrame(tutorialStep).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		switch (tutorialStep) {
		case 0:
			LSDefenseGame.drawString(g, Lan.tut[0], coll[0].centerX(), coll[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontItalicFree.setTrueTypeSize(14));
			break;
		case 1:
			LSDefenseGame.drawString(g, Lan.tut[1], coll[0].centerX(), coll[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontItalicFree.setTrueTypeSize(14));
			break;
		case 2:
			LSDefenseGame.drawString(g, Lan.tut[2], coll[0].centerX(), coll[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontItalicFree.setTrueTypeSize(14));
			break;
		case 3:
			LSDefenseGame.drawString(g, Lan.tut[3], coll[0].right(), coll[0].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontItalicFree.setTrueTypeSize(14));
			break;
		case 4:
			LSDefenseGame.drawString(g, Lan.tut[4], coll[0].x, coll[0].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[5], coll[1].right(), coll[1].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[6], coll[2].x, coll[2].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[7], coll[3].right(), coll[3].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[8], coll[4].x, coll[4].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[9], coll[5].x, coll[5].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			break;
		default:
			break;
		}

	}

	/**
	 * Shows a newly unlocked medal. MEDAL_IN slides the panel in sideways and MEDAL_STAY shows the
	 * text and a shrinking medal animation. MEDAL_OUT slides it away vertically, then frees the
	 * medal sprite and returns to FINISH or NORMAL, depending on lastState.
	 */
	private void drawMedalHUD(Graphics g) {
		g.setColor2D(0x88000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		g.setColor2D(0xffffffff);

		// The slide index advances once per drawn frame. Reaching the last entry switches to
		// MEDAL_STAY; reaching 0 while sliding out ends the popup.
		if (medalState == MEDAL_IN && medalOffsetIndex < menuOffset.length - 1) {
			medalOffsetIndex++;
			if (medalOffsetIndex == menuOffset.length - 1) {
				medalState = MEDAL_STAY;
			}
		} else if (medalState == MEDAL_OUT && medalOffsetIndex > 0) {
			medalOffsetIndex--;
			if (medalOffsetIndex == 0) {
				if (medalAni != null) {
					medalAni.clear();
					medalAni = null;
				}
				if (lastState == FINISH) {
					setState(FINISH);
				} else {
					setState(NORMAL);
				}

				return;
			}
		}

		String descript = Lan.achieveDescript[medalId];
		String name = Lan.achieveName[medalId];
		if (medalState == MEDAL_IN) {
			medalInfo.getFrame(0).paintFrame(g, Global.halfScrW + menuOffset[medalOffsetIndex], Global.halfScrH);

			medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX() + menuOffset[medalOffsetIndex], medalArea[3].centerY());

			LSDefenseGame.drawString(g, name, menuOffset[medalOffsetIndex] + medalArea[0].centerX(), medalArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff,
					Global.fontFree.setTrueTypeSize(20));
		} else if (medalState == MEDAL_OUT) {
			medalInfo.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[medalOffsetIndex]);

			medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX(), medalArea[3].centerY() + menuOffset[medalOffsetIndex]);

			LSDefenseGame.drawString(g, name, medalArea[0].centerX(), menuOffset[medalOffsetIndex] + medalArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(20));
		} else if (medalState == MEDAL_STAY) {
			medalInfo.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);

			medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX(), medalArea[3].centerY());
			if (medalBtnPressed) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX(), medalArea[3].centerY());
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}

			LSDefenseGame.drawString(g, name, medalArea[0].centerX(), medalArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(20));

			g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
			g.setColor2D(0xf3f786);
			System.out.println("medalArea[2].width=" + medalArea[2].width);
			LSDefenseGame.drawStringWithSplit(g, descript, medalArea[2].x, medalArea[2].y, Graphics.TOP | Graphics.LEFT, medalArea[2].width, Lan.TYPE == 0 ? LSDefenseGame.SPLIT_WORD : LSDefenseGame.SPLIT_CHAR);

			g.setColor2D(0xffffff);
			LSDefenseGame.drawString(g, "+" + LSDefenseCover.achievePoints[medalId] + Lan.upgradePts, medalArea[2].centerX(), medalArea[2].bottom(), Graphics.HCENTER | Graphics.BOTTOM, 0,
					0xffffff, Global.fontBoldFree.setTrueTypeSize(16));

			if (medalAni == null) {
				// The medal sprite name is built from the id divided by 3 and the id mod 3, so id
				// 16 loads "UI_Medal_5_1".
				medalAni = new Playerr(Sys.spriteRoot + "UI_Medal_" + medalId / 3 + "_" + medalId % 3, true, true);
				medalAni.playAction(0, -1);
				medalAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			// The animation is drawn once at full alpha and once more with additive blending at
			// half alpha for a glow.
			medalAni.setScale(medalScales[medalShowStep], medalScales[medalShowStep]);
			medalAni.paint(g, medalArea[1].centerX(), medalArea[1].centerY());

			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			g.setColor(1, 1, 1, 0.5f);
			medalAni.paint(g, medalArea[1].centerX(), medalArea[1].centerY());
			g.setColor(1, 1, 1, 1);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			if (medalShowStep < medalScales.length - 1) {
				medalShowStep++;
			}
		}
	}

	/**
	 * Slides the pause menu in or out and draws its six entries. The slide index moves one step
	 * per frame before it is used. With menuIn off and the index at 0, nothing is drawn.
	 */
	private void drawMenuHUD(Graphics g) {
		if (menuIn && menuOffsetIndex < menuOffset.length - 1) {
			menuOffsetIndex++;
		} else if (!menuIn && menuOffsetIndex > 0) {
			menuOffsetIndex--;
		}
		if (!menuIn && menuOffsetIndex == 0) {
			return;
		}
		menu.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[menuOffsetIndex]);

		// Entry 5 is drawn as an image from frame 1. Entry 1's label comes from index 1 or 5 of
		// gameMenu, depending on whether sound is on.
		for (int i = 0; i < 6; i++) {
			float x = menuArea[i].centerX();
			float y = menuArea[i].centerY() + menuOffset[menuOffsetIndex];
			if (i == 5) {
				menu.getFrame(1).paintFrame(g, x, y);
			} else if (i == 1) {
				LSDefenseGame.drawString(g, Lan.gameMenu[Global.enableSound ? 1 : 5], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
			} else {
				LSDefenseGame.drawString(g, Lan.gameMenu[i], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
			}
			if (selectedMenu == i) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				if (i == 5) {
					menu.getFrame(1).paintFrame(g, x, y);
				} else if (i == 1) {
					LSDefenseGame.drawString(g, Lan.gameMenu[Global.enableSound ? 1 : 5], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
				} else {
					LSDefenseGame.drawString(g, Lan.gameMenu[i], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
				}
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
	}

	/**
	 * Starts the wave report for the next wave. It removes the previous wave's guide arrows,
	 * restarts the OUT phase, and for each wave entry lights that entrance's arrow for 60 ticks
	 * and sends an ArrowGo along the enemy route.
	 */
	public void prepare(Vector<LevelWaveBean> nextEnemiesId) {
		if (mapEntranceArrow == null) {
			mapEntranceArrow = new int[Statics.OPEN_LV][4];
			for (int i = 0; i < mapEntranceArrow.length; i++) {
				for (int j = 0; j < mapEntranceArrow[i].length; j++) {
					// The arrow action comes from the first path segment (x0, y0) to (x2, y2).
					// With equal x it is 0 when y0 > y2 and 1 otherwise; with x0 > x2 it is 3, and
					// otherwise 2. For example, (5, 9) to (5, 4) gives 0.
					if (Paths.paths[i][j][0] == Paths.paths[i][j][2]) {
						if (Paths.paths[i][j][1] > Paths.paths[i][j][3]) {
							mapEntranceArrow[i][j] = 0;
						} else {
							mapEntranceArrow[i][j] = 1;
						}
					} else if (Paths.paths[i][j][0] > Paths.paths[i][j][2]) {
						mapEntranceArrow[i][j] = 3;
					} else {
						mapEntranceArrow[i][j] = 2;
					}
				}
			}
		}
		// Guide arrows still on the map from the last report are removed so they do not pile up
		// across waves.
		for (int i = 0; i < lastAddArrowGo.size(); i++) {
			if (!lastAddArrowGo.get(i).cleared) {
				map.roleList.remove(lastAddArrowGo.get(i));
			}
		}
		lastAddArrowGo.clear();

		this.nextEnemiesId = nextEnemiesId;
		prepareStep = 0;
		prepareState = OUT;
		for (int i = 0; i < showArrows.length; i++) {
			showArrows[i] = 0;
		}
		for (int i = 0; i < nextEnemiesId.size(); i++) {
			LevelWaveBean bean = nextEnemiesId.get(i);
			System.out.println("bean.entrance=" + bean.entrance);
			showArrows[bean.entrance] = 60;
			ArrowGo go = new ArrowGo(entity, map);
			map.addRole(go);
			go.setLocation(Level.datas[level].bornX[bean.entrance] * PMap.tileWH + PMap.tileWH / 2, Level.datas[level].bornY[bean.entrance] * PMap.tileWH + PMap.tileWH / 2);
			// On fixed-path levels the guide follows the stored path; otherwise it walks to the
			// entrance's target tile.
			if (LevelData.firmPath[level]) {
				go.setPath(Paths.getPaths(level, bean.entrance));
			} else {
				go.walkTo(Level.datas[level].targetX[bean.entrance] * PMap.tileWH + PMap.tileWH / 2, Level.datas[level].targetY[bean.entrance] * PMap.tileWH + PMap.tileWH / 2);
			}
			lastAddArrowGo.add(go);
		}
		// prepare can run before loadResource has made the arrow sprites, so their actions are
		// started only if the sprites exist.
		if (arrows != null) {
			for (int i = 0; i < showArrows.length; i++) {
				if (showArrows[i] > 0) {
					arrows[i].playAction(mapEntranceArrow[level][i], -1);
				}
			}
		}
	}

	/**
	 * Draws the controls, the wave report (except during the tutorial) and the tower info panel.
	 * The panel slides in after a tower is picked from the bar and slides back out when the pick
	 * is dropped.
	 */
	private void drawNormalHUD(Graphics g) {
		drawControls(g);

		if (state != TUTORIAL) {
			drawReport(g);
		}

		if (showSelectedTowerInfo) {
			// While opening, the panel advances one offset per frame. Its contents are drawn only
			// once it is fully open and a real bar button, index below 6, is picked.
			if (showSelectedTowerStep < showSelectedTowerOffset.length - 1) {
				showSelectedTowerStep++;
				int offset = showSelectedTowerOffset[showSelectedTowerStep];
				control.getFrame(11).paintFrame(g, controlArea[6].right() - offset, controlArea[6].centerY());
			} else {
				if (selectedTowerIndex != -1 && selectedTowerIndex < 6) {
					int offset = showSelectedTowerOffset[showSelectedTowerStep];
					control.getFrame(11).paintFrame(g, controlArea[6].right() - offset, controlArea[6].centerY());
					TurretDef.TowerBean bean = TurretDef.datas[towerIds[selectedTowerIndex]];
					String name = Lan.helpNames[selectedTowerIndex + 1];
					// The type label is the text between the first "(" and ")" of the turret's
					// name, so "A(B)" shows "B".
					String type = bean.name.substring(bean.name.indexOf("(") + 1, bean.name.indexOf(")"));
					towers[selectedTowerIndex].anim.getFrame(15).paintFrame(g, towerDescriptArea[0].centerX(), towerDescriptArea[0].centerY());

					LSDefenseGame.drawString(g, name, towerDescriptArea[1].x, towerDescriptArea[1].y, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
							Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, Lan.type, towerDescriptArea[2].x, towerDescriptArea[2].y, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
							Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, selectedTowerIndex == 1 ? Lan.effect : Lan.damage, towerDescriptArea[2].x, towerDescriptArea[2].y + 40, Graphics.TOP | Graphics.LEFT,
							0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, Lan.speed, towerDescriptArea[2].x, towerDescriptArea[2].y + 80, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
							Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, Lan.range, towerDescriptArea[2].x, towerDescriptArea[2].y + 120, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
							Global.fontItalicFree.setTrueTypeSize(16));
					float offsetX = towerDescriptArea[2].right();
					LSDefenseGame.drawString(g, type, offsetX, towerDescriptArea[2].y + 20, Graphics.TOP | Graphics.RIGHT, 0xff000000, 0xff009900,
							Global.fontItalicFree.setTrueTypeSize(16));
					if (selectedTowerIndex == 1) {
						// The turret at button 1 shows a slow percentage in place of damage: the
						// level-0 slow effect times 100, followed by the bonus from getSlowEff(0)
						// over that base.
						int minEff = (int) (towers[selectedTowerIndex].bean.slowEff[0] * 100);
						Global.fontItalicFree.setTrueTypeSize(16);
						String addEff = "+" + (int) (100 * (((SmokeTurret) towers[selectedTowerIndex]).getSlowEff(0) - towers[selectedTowerIndex].bean.slowEff[0])) + "%";
						float addAttStrLen = Global.fontItalicFree.stringWidth(addEff);

						LSDefenseGame.drawString(g, minEff + "%", offsetX - addAttStrLen, towerDescriptArea[2].y + 60, Graphics.TOP | Graphics.RIGHT, 0xff000000, 0xff009900,
								Global.fontItalicFree.setTrueTypeSize(16));
						LSDefenseGame.drawString(g, addEff, offsetX - addAttStrLen, towerDescriptArea[2].y + 60, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xffffff00,
								Global.fontItalicFree.setTrueTypeSize(16));
					} else {
						// Other turrets show the level-0 damage range. The bonus from getMaxAtt(0)
						// over the base maximum is drawn right after it in yellow.
						int minAtt = towers[selectedTowerIndex].bean.minatt[0];
						int maxAtt = towers[selectedTowerIndex].bean.maxatt[0];
						Global.fontItalicFree.setTrueTypeSize(16);
						String addAtt = "+" + (towers[selectedTowerIndex].getMaxAtt(0) - towers[selectedTowerIndex].bean.maxatt[0]);
						float addAttStrLen = Global.fontItalicFree.stringWidth(addAtt);
						LSDefenseGame.drawString(g, minAtt + "-" + maxAtt, offsetX - addAttStrLen, towerDescriptArea[2].y + 60, Graphics.TOP | Graphics.RIGHT, 0xff000000, 0xff009900,
								Global.fontItalicFree.setTrueTypeSize(16));
						LSDefenseGame.drawString(g, addAtt, offsetX - addAttStrLen, towerDescriptArea[2].y + 60, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xffffff00,
								Global.fontItalicFree.setTrueTypeSize(16));
					}

					// Delay is shown in seconds as delay / 30 to two decimals, so 15 shows 0.5s. A
					// delay of 0 shows Lan.dot.
					LSDefenseGame.drawString(g, bean.delay[0] == 0 ? Lan.dot : "" + Tool.scaleNum(2, bean.delay[0] / 30f) + "s", offsetX, towerDescriptArea[2].y + 100, Graphics.TOP | Graphics.RIGHT,
							0xff000000, 0xff009900, Global.fontItalicFree.setTrueTypeSize(16));

					int minsight = towers[selectedTowerIndex].bean.minsight[0];
					int maxsight = towers[selectedTowerIndex].bean.maxsight[0];
					Global.fontItalicFree.setTrueTypeSize(16);
					String addSight = "+" + (towers[selectedTowerIndex].getMaxSight(0) - towers[selectedTowerIndex].bean.maxsight[0]);
					float addSightLen = Global.fontItalicFree.stringWidth(addSight);
					LSDefenseGame.drawString(g, minsight + "-" + maxsight, offsetX - addSightLen, towerDescriptArea[2].y + 140, Graphics.TOP | Graphics.RIGHT, 0xff000000, 0xff009900,
							Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, addSight, offsetX - addSightLen, towerDescriptArea[2].y + 140, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xffffff00,
							Global.fontItalicFree.setTrueTypeSize(16));

				}
			}

		} else if (showSelectedTowerStep > 0) {
			showSelectedTowerStep--;
			int offset = showSelectedTowerOffset[showSelectedTowerStep];
			control.getFrame(11).paintFrame(g, controlArea[6].right() - offset, controlArea[6].centerY());
		}
	}

	/**
	 * Draws the strike timer or button, the pumpkin button, the speed, pause and menu buttons, the
	 * money, lives, wave and score, and the turret bar. It also advances the hide and show slide.
	 * The whole bar slides sideways with the second offset table when hidden.
	 */
	private void drawControls(Graphics g) {
		if (showControls) {
			// Showing counts the slide back to 0 and clears menuHide when it arrives; hiding
			// counts up to the last offset and stops there.
			if (showControlsStep > 0) {
				showControlsStep--;
				if (showControlsStep == 0) {
					menuHide = false;
				}
			}
		} else {
			if (showControlsStep < showControlsOffset.length - 1) {
				showControlsStep++;
			}
		}
		float scale = Statics.bigControl ? 1f : 0.7f;
		// The timer shows the remaining ticks divided by 20 as minutes and seconds. With 6000 -
		// 1000 = 5000 ticks left, that is 250, which shows as "4-10".
		if (gameCount < stopWatchCount) {
			int sec = ((stopWatchCount - gameCount) / 20) % 60;
			int min = ((stopWatchCount - gameCount) / 20) / 60;
			String watchStr = min + "-" + (sec < 10 ? "0" + sec : "" + sec);
			numFont.drawString(g, watchStr, stopWatchArea.right() - 20, stopWatchArea.bottom() - 20, Graphics.RIGHT | Graphics.BOTTOM);
		} else {
			// Once the cooldown ends, the strike button fades in by 0.05 alpha per frame.
			if (planeAlpha < 0.95f) {
				planeAlpha += 0.05f;
			}
			g.setColor(1, 1, 1, planeAlpha);
			tower.getFrame(Statics.bigControl ? 32 : 18).paintFrame(g, stopWatchArea.centerX() + showControlsOffset[showControlsStep], stopWatchArea.centerY());
			g.setColor(1, 1, 1, 1);
		}

		tower.getFrame(Statics.bigControl ? 33 : 19).paintFrame(g, pumpkinArea.centerX() + showControlsOffset[showControlsStep], pumpkinArea.centerY());
		if (Statics.bigControl) {
			LSDefenseGame.drawString(g, "x" + pumpkinBombSum, pumpkinArea.right() - 20 + showControlsOffset[showControlsStep], pumpkinArea.bottom() - 20, Graphics.RIGHT | Graphics.BOTTOM,
					0xff000000, 0xff00ff00, Global.fontItalicFree.setTrueTypeSize(20));
		} else {
			LSDefenseGame.drawString(g, "x" + pumpkinBombSum, pumpkinArea.right() - 10 + showControlsOffset[showControlsStep], pumpkinArea.bottom() - 11, Graphics.RIGHT | Graphics.BOTTOM,
					0xff000000, 0xff00ff00, Global.fontItalicFree.setTrueTypeSize(16));
		}
		// The speed button frame is 0 when off and speedUpLv + 1 when on, so it cycles through
		// frames 0, 1 and 2.
		control.getFrame(isSpeedUp ? speedUpLv + 1 : 0).paintFrame(g, controlArea[0].centerX() + showControlsOffset[showControlsStep], controlArea[0].centerY(), 0, false, scale, scale);
		control.getFrame(isPaused ? 3 : 4).paintFrame(g, controlArea[1].centerX(), controlArea[1].centerY() + showControlsOffset[showControlsStep], 0, false, scale, scale);
		control.getFrame(5).paintFrame(g, controlArea[2].centerX(), controlArea[2].centerY() + showControlsOffset[showControlsStep], 0, false, scale, scale);

		if (!menuHide) {

			LSDefenseGame.drawString(g, "$ " + (int) money, controlArea[3].x, -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(20));
			// The "+$" flash is drawn right after the money text, using its measured width, until
			// addMoneyLmt runs out.
			if (addMoney > 0 && addMoneyLmt > 0) {
				float len = Global.fontItalicFree.setTrueTypeSize(20).stringWidth("$ " + (int) money);
				LSDefenseGame.drawString(g, " +$" + addMoney, controlArea[3].x + len, -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.LEFT, 0xff000000, 0xff00ff00,
						Global.fontItalicFree.setTrueTypeSize(20));
				addMoneyLmt--;
			}
			LSDefenseGame.drawString(g, Lan.life + life, controlArea[4].right(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.RIGHT, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(20));

			// Endless mode shows only the wave number; other modes add the level's wave total.
			if (mode == MODE_ENDLESS) {
				LSDefenseGame.drawString(g, (handler.wave + 1) + "", controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786,
						Global.fontItalicFree.setTrueTypeSize(20));
			} else {
				LSDefenseGame.drawString(g, (handler.wave + 1) + " /" + Level.datas[level].waves, controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.HCENTER,
						0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			}
			LSDefenseGame.drawString(g, Lan.score + score, controlArea[8].centerX(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(20));

			tower.getFrame(Statics.bigControl ? 0 : 2).paintFrame(g, Global.halfScrW, Global.halfScrH + showControlsOffset[showControlsStep]);

			for (int i = 0; i < towerArea.length; i++) {
				// Unaffordable turrets use a second set of frames, offset by TOWER_SUM, and a grey
				// price.
				if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
					tower.getFrame((Statics.bigControl ? 20 : 6) + towerIds[i]).paintFrame(g, towerArea[i].centerX(), towerArea[i].centerY() + showControlsOffset[showControlsStep]);
				} else {
					tower.getFrame((Statics.bigControl ? 20 : 6) + Statics.TOWER_SUM + towerIds[i]).paintFrame(g, towerArea[i].centerX(), towerArea[i].centerY() + showControlsOffset[showControlsStep]);
				}
			}

			if (selectedTowerIndex != -1 && selectedTowerIndex != 99 && selectedTowerIndex != 98) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				tower.getFrame((Statics.bigControl ? 20 : 6) + towerIds[selectedTowerIndex]).paintFrame(g, towerArea[selectedTowerIndex].centerX(),
						towerArea[selectedTowerIndex].centerY() + showControlsOffset[showControlsStep]);
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			g.setFont(Global.font);
			for (int i = 0; i < towerInfoArea.length; i++) {
				int size = Statics.bigControl ? 16 : 12;
				if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
					LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, towerInfoArea[i].centerX(), towerInfoArea[i].centerY() + showControlsOffset[showControlsStep], Graphics.HCENTER | Graphics.VCENTER,
							0xff000000, 0xffff00, Global.fontItalicFree.setTrueTypeSize(size));
				} else {
					LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, towerInfoArea[i].centerX(), towerInfoArea[i].centerY() + showControlsOffset[showControlsStep], Graphics.HCENTER | Graphics.VCENTER,
							0xff000000, 0xff888888, Global.fontItalicFree.setTrueTypeSize(size));
				}

			}
		} else {
			LSDefenseGame.drawString(g, "$ " + (int) money, controlArea[3].x, -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(20));
			if (addMoney > 0 && addMoneyLmt > 0) {
				addMoneyLmt--;
				float len = Global.fontItalicFree.setTrueTypeSize(20).stringWidth("$ " + (int) money);
				LSDefenseGame.drawString(g, " +$" + addMoney, controlArea[3].x + len, -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.LEFT, 0xff000000, 0xff00ff00,
						Global.fontItalicFree.setTrueTypeSize(20));
			}
			LSDefenseGame.drawString(g, Lan.life + life, controlArea[4].right(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.RIGHT, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(20));

			if (mode == MODE_ENDLESS) {
				LSDefenseGame.drawString(g, (handler.wave + 1) + "", controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786,
						Global.fontItalicFree.setTrueTypeSize(20));
			} else {
				LSDefenseGame.drawString(g, (handler.wave + 1) + " /" + Level.datas[level].waves, controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.HCENTER,
						0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			}
			LSDefenseGame.drawString(g, Lan.score + score, controlArea[8].centerX(), -showControlsOffset2[showControlsStep], Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(20));

			// Until the bar has fully slid out it is drawn at the slide offset. At the last step a
			// different tower frame is drawn at the screen centre.
			if (showControlsStep != showControlsOffset.length - 1) {
				tower.getFrame(Statics.bigControl ? 0 : 2).paintFrame(g, Global.halfScrW + showControlsOffset2[showControlsStep], Global.halfScrH);

				for (int i = 0; i < towerArea.length; i++) {
					if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
						tower.getFrame((Statics.bigControl ? 20 : 6) + towerIds[i]).paintFrame(g, towerArea[i].centerX() + showControlsOffset2[showControlsStep], towerArea[i].centerY());
					} else {
						tower.getFrame((Statics.bigControl ? 20 : 6) + Statics.TOWER_SUM + towerIds[i]).paintFrame(g, towerArea[i].centerX() + showControlsOffset2[showControlsStep],
								towerArea[i].centerY());
					}

				}

				if (selectedTowerIndex != -1 && selectedTowerIndex != 99) {
					g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
					tower.getFrame((Statics.bigControl ? 20 : 6) + towerIds[selectedTowerIndex]).paintFrame(g,
							towerArea[selectedTowerIndex].centerX() + showControlsOffset2[showControlsStep], towerArea[selectedTowerIndex].centerY());
					g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				}
				g.setFont(Global.font);
				for (int i = 0; i < towerInfoArea.length; i++) {
					if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
						LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, towerInfoArea[i].right() + showControlsOffset2[showControlsStep], towerInfoArea[i].centerY(),
								Graphics.RIGHT | Graphics.VCENTER, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
					} else {
						LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, towerInfoArea[i].right() + showControlsOffset2[showControlsStep], towerInfoArea[i].centerY(),
								Graphics.RIGHT | Graphics.VCENTER, 0xff000000, 0xff888888, Global.fontItalicFree.setTrueTypeSize(16));
					}

				}
			} else {
				tower.getFrame(Statics.bigControl ? 4 : 5).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}

		}

	}

	/**
	 * Draws the wave report for the current prepare phase. OUT slides the enemy icons in from the
	 * left while the round banner drops from the top; STAY shows HP, count and a blinking flying
	 * label; IN slides the icons back out.
	 */
	private void drawReport(Graphics g) {
		if (prepareState == OUT) {
			for (int i = 0; i < nextEnemiesId.size(); i++) {
				LevelWaveBean bean = nextEnemiesId.get(i);
				icon.getFrame(0).paintFrame(g, prepareStep * prepareStepPixel, 100 + i * 80);
				icon.getFrame(bean.enemyId + 1).paintFrame(g, prepareStep * prepareStepPixel, 100 + i * 80);
			}
			if (prepareStep != 0) {
				icon.getFrame(12).paintFrame(g, Global.halfScrW, Global.halfScrH * prepareStep / prepareLimit);
				LSDefenseGame.drawString(g, Lan.ROUND + (handler.reportWave + 1) + Lan.ROUND1, Global.halfScrW + iconArea[1].centerX(), (Global.halfScrH * prepareStep / prepareLimit)
						+ iconArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
			}
		} else if (prepareState == STAY) {
			int offsetX = prepareLimit * prepareStepPixel;
			for (int i = 0; i < nextEnemiesId.size(); i++) {
				LevelWaveBean bean = nextEnemiesId.get(i);
				int offsetY = i * 80 + 100;
				icon.getFrame(0).paintFrame(g, offsetX, offsetY);
				icon.getFrame(bean.enemyId + 1).paintFrame(g, offsetX, offsetY);
				// HP shown is the wave's percent of the enemy type's base HP, scaled by the
				// level's difficulty percent and divided by 100. For example, 150 × 200 × 100 /
				// 100 gives 300.
				String hpText = Lan.hp + (int) (bean.hpPercent * Enemys.datas[bean.enemyId].hp * LevelData.diffHpPercent[level][diff] / 100f);
				String sumText = Lan.sum + bean.sum;

				// Worked out from the full count text before truncation, so the flying label does
				// not move while the text is being revealed.
				int fontOffsetX = (sumText.length() + 1) * 24;
				// Reveals the text one character per 10 ticks of STAY while prepareStep is below
				// the text length. At step 5 only one character shows.
				if (prepareStep < hpText.length()) {
					hpText = hpText.substring(0, prepareStep / 10 + 1);
				}
				if (prepareStep < sumText.length()) {
					sumText = sumText.substring(0, prepareStep / 10 + 1);
				}

				LSDefenseGame.drawString(g, hpText, offsetX + iconArea[0].x, iconArea[0].y + offsetY, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
						Global.fontItalicFree.setTrueTypeSize(16));
				LSDefenseGame.drawString(g, sumText, iconArea[0].x + offsetX, offsetY + iconArea[0].y + 16, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
						Global.fontItalicFree.setTrueTypeSize(16));

				if (Enemys.datas[bean.enemyId].walkType == 1) {
					g.setColor(1, 0, 0, 1);
					// Flying enemies get a label that is on for 10 ticks and off for 10.
					if (prepareStep % 20 < 10) {
						LSDefenseGame.drawString(g, Lan.fly, iconArea[0].x + offsetX + fontOffsetX, offsetY + iconArea[0].y + 16, Graphics.TOP | Graphics.LEFT, 0xff000000, 0xffff0000,
								Global.fontItalicFree.setTrueTypeSize(16));
					}
					g.setColor(1, 1, 1, 1);
				}

				icon.getFrame(12).paintFrame(g, Global.halfScrW, Global.halfScrH);
				LSDefenseGame.drawString(g, Lan.ROUND + (handler.reportWave + 1) + Lan.ROUND1, Global.halfScrW + iconArea[1].centerX(), Global.halfScrH + iconArea[1].centerY(),
						Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
			}
		} else if (prepareState == IN) {
			for (int i = 0; i < nextEnemiesId.size(); i++) {
				LevelWaveBean bean = nextEnemiesId.get(i);
				icon.getFrame(0).paintFrame(g, (prepareLimit - prepareStep) * prepareStepPixel, 100 + i * 80);
				icon.getFrame(bean.enemyId + 1).paintFrame(g, (prepareLimit - prepareStep) * prepareStepPixel, 100 + i * 80);
			}
			if (prepareLimit - prepareStep != 0) {
				icon.getFrame(12).paintFrame(g, Global.halfScrW, Global.halfScrH / (prepareLimit - prepareStep) * prepareLimit);
				LSDefenseGame.drawString(g, "" + Lan.ROUND + (handler.reportWave + 1) + Lan.ROUND1, Global.halfScrW + iconArea[1].centerX(), (Global.halfScrH / (prepareLimit - prepareStep) * prepareLimit)
						+ iconArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
			}
		}
	}

	/**
	 * Records the press point for the tap test in HUDPointerReleased and clears any tower pick and
	 * menu selection. It then picks a bar tower or a strike in NORMAL, marks the held button in
	 * MENU, FINISH, SHOW_MEDAL and TUTORIAL, and starts the finish panel scroll.
	 */
	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {

		if (!loadFinish) {
			return;
		}

		HUDPressX = x;
		HUDPressY = y;
		selectedTowerIndex = -1;
		selectedMenu = -1;
		if (state == NORMAL) {
			if (selectedTowerIndex == -1) {
				checkPickable(x, y);
			}
			if (!menuHide && selectedTowerIndex == -1) {
				for (int i = 0; i < towerArea.length; i++) {
					// A bar button can be picked only when its turret is affordable. Picking it
					// opens the info panel and locks zoom until the release.
					if (towerArea[i].contains(x, y) && money >= TurretDef.datas[towerIds[i]].buildMoney) {
						selectedTowerIndex = i;
						showSelectedTowerInfo = true;
						showSelectedTowerStep = 0;
						StageApplicationAdapter.instance.setEnablePinchZoom(false);
						return;
					}
				}
				// The air strike can be picked only once the timer has fully run.
				if (stopWatchArea.contains(x, y) && stopWatchCount == gameCount) {
					selectedTowerIndex = 99;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
					return;
				}
				// The pumpkin count is used up on the press itself, before the strike is placed on
				// release.
				if (pumpkinArea.contains(x, y) && pumpkinBombSum > 0) {
					pumpkinBombSum--;
					selectedTowerIndex = 98;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}

			}
		} else if (state == MENU) {
			for (int i = 0; i < menuArea.length; i++) {
				if (menuArea[i].contains(x, y)) {
					selectedMenu = i;
					break;
				}
			}
		} else if (state == FINISH) {
			this.lastDragY = y;
			if (finishArea[2].contains(x, y)) {
				finishGamePressed = true;
			} else if (finishArea[5].contains(x, y)) {
				ratingPressed = true;
			} else if (finishArea[6].contains(x, y)) {
				sharePressed = true;
			}

		} else if (state == SHOW_MEDAL) {
			if (medalArea[3].contains(x, y)) {
				medalBtnPressed = true;
			}
		} else if (state == TUTORIAL) {
			for (int i = 0; i < tutorialArea.length; i++) {
				if (tutorialArea[i].contains(x, y)) {
					tutorialPressed = i;
					break;
				}
			}
		}
	}

	/**
	 * Collects pickups under the finger. A drag of more than 30 pixels from the press point with a
	 * tower picked hides the controls and the info panel, so they are out of the way while
	 * placing. On the finish panel it scrolls the kill list.
	 */
	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {

		if (!loadFinish) {
			return;
		}

		// Cleared on every HUD drag.
		cancelTower = false;
		if (state == NORMAL) {
			checkPickable(x, y);
			if (!menuHide) {
				if (selectedTowerIndex != -1) {
					if (Math.abs(x - Global.HUDpressX) > 30 || Math.abs(y - Global.HUDpressY) > 30) {
						if (showControls) {
							showControls = false;
							showSelectedTowerInfo = false;
						}
					}
				}
			}

		} else if (state == FINISH) {
			// Scrolls by the finger's vertical movement since the last event, clamped to 0 through
			// finishOffyMax.
			float offset = this.lastDragY - y;
			finishOffy += offset;
			if (finishOffy > finishOffyMax) {
				finishOffy = finishOffyMax;
			} else if (finishOffy < 0) {
				finishOffy = 0;
			}
			this.lastDragY = y;
		}

	}

	/**
	 * Acts on HUD buttons only when the release is within one tile of the press; a longer movement
	 * is taken as a drag. The held-button flags are reset at the end of every release that gets
	 * past that check.
	 */
	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		if (!loadFinish) {
			return;
		}

		blockMapHandle = false;

		// After a drag-hide, the controls come back on the next release unless the player hid them
		// with the toggle.
		if (!menuHide && !showControls) {
			showControls = true;
		}
		// a release too far from the press point counts as a drag, not a click
		if (Math.abs(HUDPressX - x) > PMap.tileWH || Math.abs(HUDPressY - y) > PMap.tileWH) {
			return;
		}
		if (state == NORMAL) {
			if (!menuHide) {
				// Speed cycles off, then 2x, then 4x, then off again. Each button also blocks map
				// handling for this touch.
				if (controlArea[0].contains(x, y)) {
					blockMapHandle = true;
					if (isSpeedUp) {
						if (speedUpLv == 0) {
							speedUpLv = 1;
						} else {
							speedUpLv = 0;
							isSpeedUp = false;
						}
					} else {
						isSpeedUp = true;
						speedUpLv = 0;
					}
				} else if (controlArea[1].contains(x, y)) {
					blockMapHandle = true;
					isPaused = !isPaused;
				} else if (controlArea[2].contains(x, y)) {
					blockMapHandle = true;
					state = MENU;
					menuIn = true;
					menuOffsetIndex = 0;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}

			}
			// The hide toggle on the bar hides the controls, and the other toggle area brings them
			// back while they are hidden.
			if (!menuHide && controlHideArea[0].contains(x, y)) {
				menuHide = true;
				showControls = false;
			} else if (menuHide && controlHideArea[1].contains(x, y)) {
				showControls = true;
			}
		} else if (state == MENU) {
			// A menu entry acts only when the release lands on the same entry that was pressed.
			if (selectedMenu == 0 && menuArea[0].contains(x, y)) {

				game.cover.saveUserRMS();
				state = NORMAL;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				// Restarts the level in this order: reset the match data, reload the map, then
				// reset the view.
				setLevel(level, mode, diff, towerIds);
				initDefaultStart();
				map.loadMap(Level.datas[level].mapName, -1, -1, false, true);
				gamePreInit();
				resetDatas();
			} else if (selectedMenu == 1 && menuArea[1].contains(x, y)) {
				Global.enableSound = !Global.enableSound;
				if (!Global.enableSound) {
					stopMusic();
				}
				cover.saveUserRMS();
			} else if (selectedMenu == 3 && menuArea[3].contains(x, y)) {
				// The menu is dropped straight away, without its slide-out, so the tutorial starts
				// at step 0.
				this.tutorialStep = -1;

				menuOffsetIndex = 0;
				menuIn = false;
				tutorialStep = 0;
				setState(TUTORIAL);

			} else if (selectedMenu == 2 && menuArea[2].contains(x, y)) {
				game.cover.saveUserRMS();
				// Saving needs external storage; without it the player gets a message and the menu
				// stays open.
				if (!Gdx.files.isExternalStorageAvailable()) {
					LSDefenseMain.instance.handler.showToast("Need SD Card to store record.");
					selectedMenu = -1;
					return;
				}
				// The autosave records are deleted first, then the full save is written to its own
				// records.
				deleteTemplate();
				boolean saved = saveGame();
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				if (saved)
					LSDefenseMain.instance.handler.showToast("Game have been saved.");
				playBtn();
			} else if (selectedMenu == 4 && menuArea[4].contains(x, y)) {
				game.cover.saveUserRMS();
				deleteTemplate();
				game.setCurrSys(game.cover, -1, true, true, false);
				game.cover.setState(LSDefenseCover.LEVEL_SELECT, false);
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				game.cover.setLevelSettings();
				playBtn();
			} else if (selectedMenu == 5 && menuArea[5].contains(x, y)) {
				// Setting the index to the table length is safe because drawMenuHUD decrements it
				// before using it as an index, so the slide-out starts from the last entry.
				state = NORMAL;
				menuIn = false;
				menuOffsetIndex = menuOffset.length;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				playBtn();
			} else if (controlArea[2].contains(x, y)) {
				state = NORMAL;
				menuIn = false;
				menuOffsetIndex = menuOffset.length;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				playBtn();
			}

		} else if (state == SHOW_MEDAL) {
			// Starts the slide-out; drawMedalHUD then returns to the previous state.
			if (medalArea[3].contains(x, y)) {
				medalState = MEDAL_OUT;
				medalBtnPressed = false;
			}
		} else if (state == FINISH) {
			if (finishArea[2].contains(x, y)) {
				StageApplicationAdapter.instance.setEnablePinchZoom(true);

				game.cover.setState(LSDefenseCover.LEVEL_SELECT, false);
				game.setCurrSys(game.cover, -1, true, true, false);
				game.cover.setLevelSettings();

			} else if (finishArea[5].contains(x, y)) {
				PromotionSystem.showDetails();
			} else if (finishArea[6].contains(x, y)) {
				LSDefenseMain.instance.handler.shareGame();
			}
		} else if (state == TUTORIAL) {

			// Button 0 steps back, button 1 steps forward or finishes after the last step, and
			// button 2 skips. Moving onto step 2 hides the controls; the controls come back when
			// stepping back to step 1 or forward to step 3.
			if (tutorialPressed != -1 && tutorialArea[tutorialPressed].contains(x, y)) {
				if (tutorialPressed == 0 && tutorialStep > 0) {
					tutorialStep--;
					if (tutorialStep == 2) {
						menuHide = true;
						showControls = false;
					} else if (tutorialStep == 1) {
						showControls = true;
					}
				} else if (tutorialPressed == 1) {
					if (tutorialStep < tutorialMaxStep - 1) {
						tutorialStep++;
						if (tutorialStep == 2) {
							menuHide = true;
							showControls = false;
						} else if (tutorialStep == 3) {
							showControls = true;
						}
					} else {
						Statics.finishTutorial = true;
						game.cover.saveUserRMS();
						setState(NORMAL);
						StageApplicationAdapter.instance.setEnablePinchZoom(true);
					}
				} else if (tutorialPressed == 2) {
					Statics.finishTutorial = true;
					game.cover.saveUserRMS();
					setState(NORMAL);
				}
			}
		}
		ratingPressed = false;
		sharePressed = false;
		finishGamePressed = false;
		tutorialPressed = -1;
		selectedMenu = -1;
	}

	// SD卡文件的处理
	private boolean saveGame() {
		// Writes the tower id list and the full match to two records and reports success only when
		// both are stored.
		DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelTowerRecName);
		saveTowerIds(dataBase);
		boolean saved = dataBase.storeRec();
		dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelRecName);
		save(dataBase);
		return dataBase.storeRec() && saved;
	}

	private void playBtn() {
		SoundPlayer.play("btn");
	}

	// SD卡文件的处理
	public void saveTemplate() {
		// Writes the same two kinds of data to the autosave records and also saves the shop data.
		// Storage results are ignored here.
		DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelTowerRecNameTemp);
		saveTowerIds(dataBase);
		dataBase.storeRec();
		dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelRecNameTemp);
		save(dataBase);
		dataBase.storeRec();
		cover.saveShopRMS();

	}

	// SD卡文件的处理
	public void deleteTemplate() {
		// Removes both autosave records.
		DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelTowerRecNameTemp);
		dataBase.delete();
		dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelRecNameTemp);
		dataBase.delete();
	}

	/**
	 * Back opens the pause menu from NORMAL and closes it from MENU, using the same slide rules as
	 * the menu button. S toggles pause.
	 */
	@Override
	public void keyUp(int keyCode) {
		if (keyCode == Keys.BACK) {
			if (state == NORMAL) {
				state = MENU;
				menuIn = true;
				menuOffsetIndex = 0;
				StageApplicationAdapter.instance.setEnablePinchZoom(false);
			} else if (state == MENU) {
				state = NORMAL;
				menuIn = false;
				menuOffsetIndex = menuOffset.length;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
			}
		}
		if (keyCode == Keys.S) {
			isPaused = !isPaused ? true : false;
		}
	}

	/**
	 * Launches the air strike along the row two tiles above the touched tile. The number of
	 * bombers depends on the bomber-power shop level minus 1: below 3, including not bought at -1,
	 * one plane is sent; below 6, three planes; otherwise five. Each plane is added as an effect
	 * above the sky.
	 */
	private void addBomber(int tileY) {
		int startTile = tileY - 2;

		SoundPlayer.play(Sys.soundRoot + "bomber", true, true);
		MusicPlayer.play(Sys.soundRoot + "bomber_alert");
		int bomberLevel = cover.shopItemsLevel[LSDefenseCover.BOMBER_POWER] - 1;
		if (bomberLevel < 3) {
			BaseBullet bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -200, startTile * PMap.tileWH - PMap.tileWH / 2, map.mapRealWidth + 450, startTile
					* PMap.tileWH - PMap.tileWH / 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
		} else if (bomberLevel < 6) {
			BaseBullet bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -200, startTile * PMap.tileWH - PMap.tileWH / 2, map.mapRealWidth + 450, startTile
					* PMap.tileWH - PMap.tileWH / 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
			bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -450, startTile * PMap.tileWH - PMap.tileWH * 3, map.mapRealWidth + 200, startTile * PMap.tileWH - PMap.tileWH
					/ 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
			bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -450, startTile * PMap.tileWH + PMap.tileWH * 2, map.mapRealWidth + 200, startTile * PMap.tileWH - PMap.tileWH
					/ 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
		} else {
			BaseBullet bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -200, startTile * PMap.tileWH - PMap.tileWH / 2, map.mapRealWidth + 450, startTile
					* PMap.tileWH - PMap.tileWH / 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
			bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -450, startTile * PMap.tileWH - PMap.tileWH * 3, map.mapRealWidth + 200, startTile * PMap.tileWH - PMap.tileWH
					/ 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
			bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -450, startTile * PMap.tileWH + PMap.tileWH * 2, map.mapRealWidth + 200, startTile * PMap.tileWH - PMap.tileWH
					/ 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
			bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -700, startTile * PMap.tileWH - PMap.tileWH * 3, map.mapRealWidth - 50, startTile * PMap.tileWH - PMap.tileWH
					/ 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
			bullet = new Bomber(new Playerr(Sys.spriteRoot + "Bomber", true, true), map, 0, -700, startTile * PMap.tileWH + PMap.tileWH * 2, map.mapRealWidth - 50, startTile * PMap.tileWH - PMap.tileWH
					/ 2, 10, bomberPower, 120);
			addOverSkyObject(bullet);
		}

	}

	/**
	 * Launches the pumpkin strike as a single Bomber1 on the row two tiles above the touched tile,
	 * using the same bomber power.
	 */
	private void addBomber1(int tileY) {
		int startTile = tileY - 2;

		SoundPlayer.play(Sys.soundRoot + "bomber1", true, true);
		int bomberLevel = cover.shopItemsLevel[LSDefenseCover.BOMBER_POWER] - 1;
		BaseBullet bullet = new Bomber1(new Playerr(Sys.spriteRoot + "Bomber1", true, true), map, 0, -800, startTile * PMap.tileWH - PMap.tileWH / 2, map.mapRealWidth + 450, startTile * PMap.tileWH
				- PMap.tileWH / 2, 40, bomberPower, 120);
		addOverSkyObject(bullet);
	}

	public void startMusic() {
	}

	private void stopMusic() {
	}

	/**
	 * Records the old state only on a real change, so setting the same state twice does not
	 * overwrite lastState. Entering NORMAL always re-enables pinch zoom.
	 */
	public void setState(int state) {
		if (state != this.state) {
			lastState = this.state;
		}
		this.state = state;
		if (state == NORMAL) {
			StageApplicationAdapter.instance.setEnablePinchZoom(true);
		}
	}

	/**
	 * Checks the three wave-count achievements; each is tried separately, and already unlocked
	 * ones are ignored by getAchieve.
	 */
	public void checkWaveAward(int wave) {
		if (wave >= 200) {
			getAchieve(24);
		}
		if (wave >= 400) {
			getAchieve(25);
		}
		if (wave >= 600) {
			getAchieve(26);
		}
	}

	/**
	 * Static entry points that bullets and turrets use to add effects to the lists that
	 * stepBullets updates.
	 */
	public static void addExplo(BaseBullet explo) {
		LSDefenseMapManager.explo.add(explo);
	}

	public static void addBullet(BaseBullet bullet) {
		LSDefenseMapManager.bullets.add(bullet);
	}

	public static void addSmoke(BaseBullet smoke) {
		LSDefenseMapManager.smoker.add(smoke);
	}

	public static void addOverSkyObject(BaseBullet overSkyObj) {
		LSDefenseMapManager.overSky.add(overSkyObj);
	}

	/**
	 * Loses lives; reaching 0 or below ends the match as a loss.
	 */
	public void subLife(byte life) {
		this.life -= life;
		if (this.life <= 0) {
			finishGame(false);
		}
	}

	/**
	 * Ends the match once; later calls do nothing because of the finished flag. It saves user and
	 * shop data, removes the autosave and sends the result event. It then collects all pickups and
	 * shows the finish panel. On a win it may unlock at most one achievement before saving again
	 * and showing the rating prompt.
	 */
	public void finishGame(boolean win) {
		if (!finished) {

			game.cover.saveUserRMS();
			game.cover.saveShopRMS();
			deleteTemplate();

			LSDefenseMain.instance.handler.notifyEvents("finish_game", win ? "win" : "lose");

			if (win) {
				((UMGameHandler) cover.handler).finishLevel("" + level);
			} else {
				((UMGameHandler) cover.handler).failLevel("" + level);
			}
			// finished and the FINISH state are set before the achievements. An unlocked medal
			// therefore records FINISH as lastState and goes back to the finish panel when closed.
			finished = true;
			this.win = win;
			executePickable();
			gameFinishStep = 0;
			setState(FINISH);
			StageApplicationAdapter.instance.setEnablePinchZoom(false);

			// at most one achievement is unlocked per finished game
			achieve: if (win) {

				// The single-life win counter is raised first, then compared for exactly 10, 5 or
				// 1 wins. Because getAchieve returns false for already unlocked medals, the chain
				// falls through to the next check.
				if (life == 1) {
					LSDefenseCover.instance.singleLifeWinTime++;
					if (LSDefenseCover.instance.singleLifeWinTime == 10 && getAchieve(17)) {
						break achieve;
					} else if (LSDefenseCover.instance.singleLifeWinTime == 5 && getAchieve(16)) {
						break achieve;
					} else if (LSDefenseCover.instance.singleLifeWinTime == 1 && getAchieve(15)) {
						break achieve;
					}
				}

				// Counts wins in which no towers of types 1 to 5 were built.
				if (!towerTypeBuild[1] && !towerTypeBuild[2] && !towerTypeBuild[3]
						&& !towerTypeBuild[4] && !towerTypeBuild[5]) {
					LSDefenseCover.instance.machineGunWin++;
					if (LSDefenseCover.instance.machineGunWin >= 10 && getAchieve(14)) {
						break achieve;
					} else if (LSDefenseCover.instance.machineGunWin >= 5 && getAchieve(13)) {
						break achieve;
					} else if (LSDefenseCover.instance.machineGunWin >= 1 && getAchieve(12)) {
						break achieve;
					}
				}

				// Fewer towers unlock a better medal: 15 or fewer tries achievement 2 first, then
				// 30 or fewer tries 1, then 45 or fewer tries 0.
				if (buildTowers <= 15 && getAchieve(2)) {
					break achieve;
				} else if (buildTowers <= 30 && getAchieve(1)) {
					break achieve;
				} else if (buildTowers <= 45 && getAchieve(0)) {
					break achieve;
				}

				// An approximate day number (years × 365 + months × 30 + day) is compared with the
				// stored first-play day, giving thresholds of 21, 14 and 7 days.
				Date date = new Date();
				if (date.getYear() * 365 + date.getMonth() * 30 + date.getDate() - Statics.firstPlayDate >= 21 && getAchieve(11)) {
					break achieve;
				} else if (date.getYear() * 365 + date.getMonth() * 30 + date.getDate() - Statics.firstPlayDate >= 14 && getAchieve(10)) {
					break achieve;
				} else if (date.getYear() * 365 + date.getMonth() * 30 + date.getDate() - Statics.firstPlayDate >= 7 && getAchieve(9)) {
					break achieve;
				}

			}

			// Saved again so that counters and achievements changed above are stored.
			game.cover.saveUserRMS();
			game.cover.saveShopRMS();
			cover.showRate();
		}
	}

	/**
	 * Collects every pickup still on the map, at its HUD position, and carries out every HUD
	 * pickup. Their effects are applied before the end-of-match totals are shown.
	 */
	private void executePickable() {
		for (int i = 0; i < pickable.size(); i++) {
			Pickable pick = pickable.elementAt(i);
			Vector2 hud = StageApplicationAdapter.instance.convertPt2HUD(pick.x, pick.y);
			pick.autoPick(hud.x, hud.y);
			pick.clear();
		}
		pickable.clear();
		for (int i = 0; i < pickableHUD.size(); i++) {
			PickableHUD pick = pickableHUD.elementAt(i);
			pick.execute();
			pick.clear();
		}
		pickableHUD.clear();
	}

	/**
	 * Draws the finish panel sliding in with menuOffset, with a rank progress bar once it has
	 * settled. Below that it draws a scrollable kill list and totals clipped to the list area,
	 * then the rank badge and the rating and share buttons.
	 */
	private void drawFinishGameHUD(Graphics g) {
		g.setColor2D(0x88000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		if (gameFinishStep < menuOffset.length - 1) {
			gameFinishStep++;
		}
		finish.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[gameFinishStep]);
		finish.getFrame(1).paintFrame(g, finishArea[2].centerX(), finishArea[2].centerY() + menuOffset[gameFinishStep]);
		if (finishGamePressed) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			finish.getFrame(1).paintFrame(g, finishArea[2].centerX(), finishArea[2].centerY() + menuOffset[gameFinishStep]);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		String title = win ? Lan.win : Lan.lose;
		LSDefenseGame.drawString(g, title, finishArea[0].centerX(), menuOffset[gameFinishStep] + finishArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xffffffff, Global.fontFree.setTrueTypeSize(32));
		LSDefenseGame.drawString(g, Lan.confirm, finishArea[2].centerX(), menuOffset[gameFinishStep] + finishArea[2].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(24));

		if (gameFinishStep == menuOffset.length - 1) {
			// Progress between the surrounding rank thresholds, worked out the same way as
			// startPercent in setLevel. It stays at 100 when the score is not below any threshold.
			int percent = 100;
			for (int i = 0; i < game.cover.rankScore.length; i++) {
				if (game.cover.rankScore[i] > game.cover.allScore) {
					percent = (int) ((game.cover.allScore - game.cover.rankScore[i - 1]) * 100L / (game.cover.rankScore[i] - game.cover.rankScore[i - 1]));
					break;
				}
			}
			finish.getFrame(2).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[gameFinishStep]);
			// The progress bar is revealed by clipping its frame to the percentage of the bar's
			// width.
			g.setClipF(finishArea[4].x, finishArea[4].y, finishArea[4].width * (percent % 100) / 100f, finishArea[4].height);
			finish.getFrame(3).paintFrame(g, Global.halfScrW, Global.halfScrH);
			g.setClipF(0, 0, Global.scrWidth, Global.scrHeight);

			Global.fontFree.setTrueTypeSize(16);
			g.setFont(Global.fontFree);
			g.setColor2D(0xffffffff);
			g.drawString(Lan.exp, finishArea[3].centerX(), finishArea[3].centerY() + menuOffset[gameFinishStep], Graphics.HCENTER | Graphics.VCENTER);
			g.drawString(percent + "%", finishArea[4].centerX(), finishArea[4].bottom() + menuOffset[gameFinishStep], Graphics.TOP | Graphics.HCENTER);

		}
		// The list is clipped to its area and shifted up by the scroll offset. The matching
		// translate and clip reset come after the totals.
		g.setClipF(0, finishArea[1].y - 1, Global.scrWidth, finishArea[1].height + 2);
		g.translate(0, -finishOffy);
		int width = 80, width2 = 128;
		int kill = 0;
		for (int i = 0; i < kills.length; i++) {
			kill += kills[i];

			icon.getFrame(i + 13).paintFrame(g, finishArea[1].x + 50, finishArea[1].y + itemHeight * (i + 1) + menuOffset[gameFinishStep]);
			String killText = "x" + kills[i];
			float textX = finishArea[1].right() - width;
			float textY = finishArea[1].y + itemHeight * (i + 1);
			LSDefenseGame.drawString(g, killText, textX, menuOffset[gameFinishStep] + textY, Graphics.LEFT | Graphics.BOTTOM, 0xff000000, 0xf3f786,
					Global.fontItalicFree.setTrueTypeSize(16));
		}
		// The totals start below the last kill row.
		float offsetY = finishArea[1].y + itemHeight * kills.length + menuOffset[gameFinishStep];
		int splitY = 20;
		LSDefenseGame.drawString(g, "--------------------------------", finishArea[1].x, menuOffset[gameFinishStep] + (splitY + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.build, finishArea[1].x, menuOffset[gameFinishStep] + (40 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, "" + buildTowers, finishArea[1].right() - width2, menuOffset[gameFinishStep] + (40 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.waves, finishArea[1].x, menuOffset[gameFinishStep] + (60 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, "" + (handler.wave + 1), finishArea[1].right() - width2, menuOffset[gameFinishStep] + (60 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.defeat, finishArea[1].x, menuOffset[gameFinishStep] + (80 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, "" + kill, finishArea[1].right() - width2, menuOffset[gameFinishStep] + (80 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786, Global.fontItalicFree
				.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.scores, finishArea[1].x, menuOffset[gameFinishStep] + (100 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786, Global.fontItalicFree
				.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, "" + score, finishArea[1].right() - width2, menuOffset[gameFinishStep] + (100 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786, Global.fontItalicFree
				.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, diff == 0 ? Lan.points2 : Lan.points, finishArea[1].x, menuOffset[gameFinishStep] + (120 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786,
				Global.fontItalicFree.setTrueTypeSize(16));
		// On difficulty 0 no point value is shown; otherwise the score divided by 10000 is shown
		// together with the score rate as a percentage.
		LSDefenseGame.drawString(g, diff == 0 ? "" : (int) (score / 10000f) + "(" + (scoreRate * 100) + "%)", finishArea[1].right() - width2, menuOffset[gameFinishStep] + (120 + offsetY),
				Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.stars, finishArea[1].x, menuOffset[gameFinishStep] + (140 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786, Global.fontItalicFree
				.setTrueTypeSize(16));
		// A win gives one star per difficulty level plus one; a loss gives none.
		int star;
		if (win) {
			star = (diff + 1);
		} else {
			star = 0;
		}
		LSDefenseGame.drawString(g, star + " /3", finishArea[1].right() - width2, menuOffset[gameFinishStep] + (140 + offsetY), Graphics.TOP | Graphics.LEFT, 0xff000000, 0xf3f786, Global.fontItalicFree
				.setTrueTypeSize(16));

		g.translate(0, finishOffy);
		g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
		// Shows the badge of the highest rank threshold the total score has reached.
		for (int i = cover.rankScore.length - 1; i > -1; i--) {
			if (cover.allScore >= cover.rankScore[i]) {
				finish.getFrame(6 + i).paintFrame(g, finishArea[7].centerX(), finishArea[7].centerY() + menuOffset[gameFinishStep]);
				break;
			}
		}
		finish.getFrame(4).paintFrame(g, finishArea[5].centerX(), finishArea[5].centerY() + menuOffset[gameFinishStep]);
		finish.getFrame(5).paintFrame(g, finishArea[6].centerX(), finishArea[6].centerY() + menuOffset[gameFinishStep]);
		// The held button is redrawn with filtering on as press feedback.
		if (ratingPressed) {
			g.setFilter(true);
			finish.getFrame(4).paintFrame(g, finishArea[5].centerX(), finishArea[5].centerY() + menuOffset[gameFinishStep]);
			g.setFilter(false);
		}
		if (sharePressed) {
			g.setFilter(true);
			finish.getFrame(5).paintFrame(g, finishArea[6].centerX(), finishArea[6].centerY() + menuOffset[gameFinishStep]);
			g.setFilter(false);

		}
		LSDefenseGame.drawString(g, Lan.ifyoulike, Global.halfScrW, menuOffset[gameFinishStep] + 425, Graphics.TOP | Graphics.HCENTER, 0xff000000, 0xf6ff, Global.fontItalicFree
				.setTrueTypeSize(14));
	}

	/**
	 * Adds money scaled by the money rate and checks the 1000, 5000 and 10000 achievements on
	 * every call. With a rate of 1.2, 50 becomes 60.
	 */
	public void addMoney(int money) {
		this.money += money * moneyRate;
		if (this.money >= 1000) {
			getAchieve(3);
		}
		if (this.money >= 5000) {
			getAchieve(4);
		}
		if (this.money >= 10000) {
			getAchieve(5);
		}
	}

	/**
	 * Adds score for one kill. Score 100 with a rate of 1.2 gives 120 match score. Above
	 * difficulty 0 that also adds 0.012 points, and 120 × expRate goes to the total score, capped
	 * at the last rank threshold.
	 */
	public void addScore(int enemyId, int score) {
		int scoreAdd = (int) (score * scoreRate);
		if (diff > 0) {
			game.cover.point.addValue(scoreAdd * 0.0001f);
		}
		game.cover.allScore += scoreAdd * expRate;
		if (game.cover.allScore > game.cover.rankScore[game.cover.rankScore.length - 1]) {
			game.cover.allScore = game.cover.rankScore[game.cover.rankScore.length - 1];
		}
		this.score += scoreAdd;
		// enemyId must be below Enemys.datas.length, the size setLevel gives to kills.
		kills[enemyId]++;
		game.cover.allKilled++;
		if (game.cover.allKilled >= 100000) {
			getAchieve(20);
		}
		if (game.cover.allKilled >= 10000) {
			getAchieve(19);
		}
		if (game.cover.allKilled >= 1000) {
			getAchieve(18);
		}
	}

	/**
	 * Unlocks an achievement once, outside difficulty 0. It awards its points, marks it unlocked,
	 * starts the medal popup in SHOW_MEDAL, sends an unlock event and saves the achievement data.
	 * Returns false when nothing was unlocked, which lets the chains in finishGame try the next
	 * medal.
	 */
	public boolean getAchieve(int id) {
		if (diff == 0 || cover.achieveUnlock[id]) {
			return false;
		}
		cover.point.addValue(LSDefenseCover.achievePoints[id]);
		cover.achieveUnlock[id] = true;
		medalId = id;
		medalOffsetIndex = 0;
		medalShowStep = 0;
		medalState = MEDAL_IN;
		StageApplicationAdapter.instance.setEnablePinchZoom(false);
		setState(SHOW_MEDAL);
		LSDefenseMain.instance.handler.notifyEvents("achievement_unlock", Lan.achieveName[id]);
		cover.saveAchieveRMS();
		return true;
	}

	/**
	 * Builds a turret for ids 0 to 5 and returns null for any other id. Only the fire turret is
	 * given the demo flag.
	 */
	private BaseTurret getTower(int index, boolean demoMode) {
		BaseTurret tower = null;
		switch (index) {
		case 0:
			tower = new MachineGunTurret(index, entity, map);
			break;
		case 1:
			tower = new SmokeTurret(index, entity, map);
			break;
		case 2:
			tower = new MissileTurret(index, entity, map);
			break;
		case 3:
			tower = new FireTurret(index, entity, map, demoMode);
			break;
		case 4:
			tower = new AirMissileTurret(index, entity, map);
			break;
		case 5:
			tower = new CannonTurret(index, entity, map);
			break;
		default:
			break;
		}
		return tower;
	}

	/**
	 * Writes the match in a fixed order that load reads back. That order is level, mode and
	 * difficulty; state, lives, money, score and rank start; kills, timer and pumpkins; camera and
	 * zoom; towers; live enemies; the handler; then the tail fields.
	 */
	@Override
	public void save(DataBase dataBase) {
		dataBase.putShort(level);
		dataBase.putShort(mode);
		System.out.println("save mode = " + mode);
		dataBase.putShort(diff);
		// PRE_WAVE is stored as NORMAL.
		dataBase.putShort(state == PRE_WAVE ? NORMAL : state);
		dataBase.putShort(life);
		dataBase.putInt((int) money);
		dataBase.putInt(score);
		dataBase.putInt(startPercent);
		dataBase.putInt(startRank);

		dataBase.putInt(kills.length);
		for (int i = 0; i < kills.length; i++) {
			dataBase.putInt(kills[i]);
		}
		dataBase.putInt(gameCount);
		dataBase.putInt(pumpkinBombSum);

		dataBase.putFloat(StageApplicationAdapter.instance.getCameraPos().x);
		dataBase.putFloat(StageApplicationAdapter.instance.getCameraPos().y);
		dataBase.putFloat(StageApplicationAdapter.instance.targetPinchZoom);

		// Towers are counted in one pass and written in a second, so the count comes before the
		// entries.
		int roleSum = 0;
		Role role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseTurret) {
				roleSum++;
			}
		}
		dataBase.putShort(roleSum);
		role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseTurret) {
				BaseTurret tower = (BaseTurret) role;
				tower.save(dataBase);
			}
		}

		roleSum = 0;
		role = map.roleList.start;
		for (; role != null; role = role.next) {
			// Gift boxes and dead enemies are neither counted nor written.
			if (role instanceof BaseEnemy && !(role instanceof GiftBox)) {
				if (!((BaseEnemy) role).die) {
					roleSum++;
				}
			}
		}
		dataBase.putShort(roleSum);
		role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseEnemy && !(role instanceof GiftBox)) {
				if (!((BaseEnemy) role).die) {
					BaseEnemy enemy = (BaseEnemy) role;
					enemy.save(dataBase);
				}
			}
		}

		// Each live bullet is executed and cleared, and none are written to the record.
		for (int i = 0; i < bullets.size(); i++) {
			bullets.elementAt(i).execute();
			bullets.elementAt(i).clear();
		}
		bullets.clear();

		handler.save(dataBase);

		// The first six tower-type flags are written, then after the upgrade, sell and build count
		// fields the whole flag array is written again. load reads the same sequence.
		dataBase.putInt(startLife);
		for (int i = 0; i < 6; i++) {
			dataBase.putBool(towerTypeBuild[i]);
		}
		dataBase.putBool(isUpgrade);
		dataBase.putBool(isSell);
		dataBase.putInt(buildTowers);
		for (int i = 0; i < towerTypeBuild.length; i++) {
			dataBase.putBool(towerTypeBuild[i]);
		}
	}

	/**
	 * Same layout as the DataBase version, for the other storage type.
	 */
	public void save(DataBasePhone dataBase) {
		dataBase.putShort(level);
		dataBase.putShort(mode);
		System.out.println("save mode = " + mode);
		dataBase.putShort(diff);
		dataBase.putShort(state == PRE_WAVE ? NORMAL : state);
		dataBase.putShort(life);
		dataBase.putInt((int) money);
		dataBase.putInt(score);
		dataBase.putInt(startPercent);
		dataBase.putInt(startRank);

		dataBase.putInt(kills.length);
		for (int i = 0; i < kills.length; i++) {
			dataBase.putInt(kills[i]);
		}
		dataBase.putInt(gameCount);
		dataBase.putInt(pumpkinBombSum);

		dataBase.putFloat(StageApplicationAdapter.instance.getCameraPos().x);
		dataBase.putFloat(StageApplicationAdapter.instance.getCameraPos().y);
		dataBase.putFloat(StageApplicationAdapter.instance.targetPinchZoom);

		int roleSum = 0;
		Role role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseTurret) {
				roleSum++;
			}
		}
		dataBase.putShort(roleSum);
		role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseTurret) {
				BaseTurret tower = (BaseTurret) role;
				tower.save(dataBase);
			}
		}

		roleSum = 0;
		role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseEnemy && !(role instanceof GiftBox)) {
				if (!((BaseEnemy) role).die) {
					roleSum++;
				}
			}
		}
		dataBase.putShort(roleSum);
		role = map.roleList.start;
		for (; role != null; role = role.next) {
			if (role instanceof BaseEnemy && !(role instanceof GiftBox)) {
				if (!((BaseEnemy) role).die) {
					BaseEnemy enemy = (BaseEnemy) role;
					enemy.save(dataBase);
				}
			}
		}

		for (int i = 0; i < bullets.size(); i++) {
			bullets.elementAt(i).execute();
			bullets.elementAt(i).clear();
		}
		bullets.clear();

		handler.save(dataBase);

		dataBase.putInt(startLife);
		for (int i = 0; i < 6; i++) {
			dataBase.putBool(towerTypeBuild[i]);
		}
		dataBase.putBool(isUpgrade);
		dataBase.putBool(isSell);
		dataBase.putInt(buildTowers);
		for (int i = 0; i < towerTypeBuild.length; i++) {
			dataBase.putBool(towerTypeBuild[i]);
		}
	}

	public void loadTowerIds(DataInputStream din, int defaultMode) throws IOException {
	}

	/**
	 * Writes the mode followed by each bar tower id.
	 */
	public void saveTowerIds(DataBase dataBase) {
		dataBase.putInt(mode);
		for (int i = 0; i < towerIds.length; i++) {
			dataBase.putInt(towerIds[i]);
		}
	}

	public void saveTowerIds(DataBasePhone dataBase) {
		dataBase.putInt(mode);
		for (int i = 0; i < towerIds.length; i++) {
			dataBase.putInt(towerIds[i]);
		}
	}

	/**
	 * Rebuilds a saved match. setLevel and loadMap first reset everything, then the saved fields
	 * overwrite the defaults in the order save wrote them. Towers are re-added free and without a
	 * path test, and saved enemies go straight into the role list. It ends in NORMAL with one
	 * logic call.
	 */
	@Override
	public void load(DataInputStream din) throws IOException {
		level = din.readShort();
		mode = din.readShort();
		diff = din.readShort();
		setLevel(level, mode, diff, towerIds);
		map.loadMap(Level.datas[level].mapName, -1, -1, false, true);

		// The saved state is read to keep the record aligned but is replaced by NORMAL at the end.
		state = din.readShort();
		life = din.readShort();
		money = din.readInt();
		score = din.readInt();
		startPercent = din.readInt();
		startRank = din.readInt();

		int length = din.readInt();

		kills = new int[length];
		for (int i = 0; i < kills.length; i++) {
			kills[i] = din.readInt();
		}
		gameCount = din.readInt();
		pumpkinBombSum = din.readInt();

		float camX = din.readFloat();
		float camY = din.readFloat();
		StageApplicationAdapter.instance.setCameraPos(camX, camY);

		StageApplicationAdapter.instance.targetPinchZoom = (din.readFloat());

		int roleSum = din.readShort();
		for (int i = 0; i < roleSum; i++) {
			// Each tower entry must start with a short turret id, read here, before the tower's
			// own data.
			int id = din.readShort();
			BaseTurret tower = getTower(id, false);
			tower.load(din);
			// The tower is placed at the tile restored by its own load. This raises buildTowers,
			// which the tail then overwrites when it is present.
			addTower(tower, tower.xTile, tower.yTile, false, false);
		}

		roleSum = din.readShort();
		for (int i = 0; i < roleSum; i++) {
			BaseEnemy enemy = new BaseEnemy(entity, map);
			enemy.load(din);
			map.roleList.add(enemy);
		}

		handler.load(din);

		// A record that ends before these tail fields still loads, keeping the values setLevel
		// set. The exception is printed.
		try {
			startLife = din.readInt();
			for (int i = 0; i < 6; i++) {
				towerTypeBuild[i] = din.readBoolean();
			}
			isUpgrade = din.readBoolean();
			isSell = din.readBoolean();
			buildTowers = din.readInt();
			for (int i = 0; i < towerTypeBuild.length; i++) {
				towerTypeBuild[i] = din.readBoolean();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		state = NORMAL;

		// One logic call so the restored match has taken a tick before its first frame is drawn.
		logic();
	}

	/**
	 * Adds a particle system only if no equal one is already in the list, so repeated adds do not
	 * update it twice per tick.
	 */
	public static void addParticle(CatParticleSystem particle) {
		boolean contains = false;
		for (int i = 0; i < particles.size(); i++) {
			if (particles.get(i).equals(particle)) {
				contains = true;
				break;
			}
		}
		if (!contains) {
			particles.add(particle);
		}
	}

	/**
	 * Removes the first equal particle system.
	 */
	public static void removeParticle(CatParticleSystem particle) {
		for (int i = 0; i < particles.size(); i++) {
			if (particles.get(i).equals(particle)) {
				particles.remove(i);
				break;
			}
		}
	}

}
