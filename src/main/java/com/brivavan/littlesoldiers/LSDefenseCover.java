/*
 * Runs the game's front-end screens: a logo fade, the main menu, level and mode pickers, the
 * armory upgrade shop, medals, help pages, settings, credits, a buy-points dialog and a
 * continue-or-restart prompt. The int field state picks what paintHUD draws and how pointer
 * presses and releases are handled. setState and popState keep a stack of earlier states so Back
 * returns to the previous screen, and every state change updates ad requests. Press handlers
 * mostly set "pressed" flags for highlighting and play a click, release handlers carry out the
 * action and then reset every flag, and player progress is loaded from separate DataBase records
 * in init and written back by the matching save methods.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.lan.Lan;
import com.brivavan.promotion.ui.PromotionSystem;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Stack;

/**
 * The constructor stores itself in the static instance field. The engine callbacks it overrides
 * (init, logic, paintHUD, pointer and key events, clear) are the only entry points the screens
 * use.
 */
public class LSDefenseCover extends BaseSystem {
    /**
     * Screen ids stored in state and pushed on stateStack. TOWER_SELECT draws the level picker
     * first, and the overlay screens (SETTING, CREDIT, CONTINUE_LAST, MODE_SELECT,
     * BUY_POINT_DIALOG) first redraw the screen beneath them and then dim it.
     */
    public static final int LOGO = 0, MAIN_MENU = 1, HELP = 3, LEVEL_SELECT = 4,
	    TOWER_SELECT = 5, ARMORY = 7, MEDALS = 8, CONTINUE_LAST = 9,
	    SETTING = 10, BUY_POINT_DIALOG = 11, MODE_SELECT = 12, CREDIT = 13;
    /**
     * Index into menuArea of the entry under the finger at press time, or -1. A main-menu action
     * runs only if the release lands on this same entry, and every release resets it to -1.
     */
    private int selectedMenu;

    /**
     * Starts at LOGO, so paintHUD runs drawLogo until logoStep reaches 200 and drawLogo switches
     * to MAIN_MENU.
     */
    public int state = LSDefenseCover.LOGO;
    /**
     * The constructor overwrites this default with Lan.version followed by the handler's version
     * name; drawMainMenu prints it right-aligned at the top of menuArea[10].
     */
    private String versionName = "1.0.0";

    public static LSDefenseCover instance;
    private LSDefenseGame game;
    public ILSDefenseHandler handler;
    /**
     * Game mode handed to game.mm.setLevel. startGame sets it from selectedMode, and the continue
     * paths read it back from the saved record.
     */
    public int mode;
    /**
     * Unlock flag for each level. Index 0 is forced true in the constructor and after loadUserRMS.
     * drawLevelSelect picks a different badge for an open level whose successor is also open.
     */
    public boolean[] levelOpen = new boolean[Statics.LV_SUM];
    /**
     * Ascending allScore thresholds for ranks. drawMedals paints rank frame i+2 for the highest
     * threshold reached and fills the progress bar by the fraction between that threshold and the
     * next. For example, allScore 2,810,000 lies between 2,250,000 and 3,370,000, which gives
     * 560000*100/1120000 = 50%.
     */
    public int[] rankScore = new int[] { 0, 2250000, 3370000, 5060000,
	    7590000, 11390000, 17080000, 25620000, 38440000, 57660000,
	    86490000, 129740000, 194610000, 291920000, 437890000, 656840000,
	    985260000, 1477810000, 2000000000 };
    /**
     * Stars earned per level. They are summed to gate the pages of 15 levels (20, 60, 100 and 150
     * stars), and a nonzero count draws star frame stars+15 under the level button.
     */
    public int[] stars = new int[Statics.LV_SUM];
    /**
     * Achievement flags, persisted as a block of 100. drawMedals reads only the first 27, as nine
     * medals with three tiers each.
     */
    public boolean[] achieveUnlock = new boolean[100];
    /**
     * Purchased level of each shop item, where 0 means not bought. The item index is card*2 for
     * the card's first upgrade and card*2+1 for its second. The current effect is
     * shopItemData[item][level-1], and the next price is shopItemPt[item][level].
     */
    public int[] shopItemsLevel = new int[100];
    /**
     * Upgrade points, starting at 50 until loadShopRMS finds a shop record. The value is kept as a
     * float inside AntiCrackNumF, and getPts truncates it to int for display and price checks.
     */
    public AntiCrackNumF point;
    /**
     * These counters are written by saveUserRMS and read back by loadUserRMS in exactly this
     * order, so adding a field means changing both methods in the same position.
     */
    public int allKilled;
    public int bomberKilled;
    public int singleLifeWinTime;
    public int machineGunWin;
    /**
     * Total score that drawMedals compares with rankScore to choose the rank badge and the
     * progress percentage.
     */
    public int allScore;

    /**
     * Shop item indices into shopItemsLevel, shopItemData and shopItemPt. The odd values missing
     * after MORE_LIFE (15, 17, 19, 21, 23) are each card's second slot, and their price rows are
     * empty, so the armory hides them.
     */
    public static int POWER_MACHINEGUN = 0;
    public static int RANGE_MACHINEGUN = 1;
    public static int EFFECT_SMOKE = 2;
    public static int RANGE_SMOKE = 3;
    public static int POWER_MISSILE = 4;
    public static int RANGE_MISSILE = 5;
    public static int POWER_FIRE = 6;
    public static int RANGE_FIRE = 7;
    public static int POWER_AIRMISSILE = 8;
    public static int RANGE_AIRMISSILE = 9;
    public static int POWER_CANNON = 10;
    public static int RANGE_CANNON = 11;
    public static int BOMBER_POWER = 12;
    public static int BOMBER_TIME = 13;
    public static int MORE_LIFE = 14;
    public static int MORE_MONEY = 16;
    public static int SCORE_AWARD = 18;
    public static int MONEY_AWARD = 20;
    public static int MORE_EXP = 22;

    /**
     * Listed in groups of three values, the same grouping drawMedals uses when it maps
     * achieveUnlock indices to the three tiers of a medal.
     */
    public static int[] achievePoints = new int[] { 100, 200, 500,
	    100, 200, 500, 1000, 2000, 5000,
	    1000, 2000, 5000,
	    100, 500, 1000,
	    100, 500, 1000,
	    100, 1000, 10000,
	    100, 500, 1000,
	    100, 500, 1000,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
	    50, 100, 200,
    };

    /**
     * Valid only while in LOGO: drawLogo clears it and sets it to null once the logo sequence
     * ends.
     */
    private Playerr logo;

    private Playerr continueAni;
    /**
     * Areas taken from frame 0 of the continue dialog. Area 0 is the restart choice (choiceSelect
     * 1) and area 1 the continue choice (choiceSelect 2); continueContentArea0 reads the same
     * frame for its text positions.
     */
    private CollisionArea[] continueArea;
    private CollisionArea[] continueContentArea0;
    private Playerr medals;
    private CollisionArea[] medalArea;
    private CollisionArea[] medalInfoArea;
    /**
     * Entry 0 is the rank progress bar, which drawMedals clips to the percentage; entry 1 is where
     * the percentage label is centred.
     */
    private CollisionArea[] progressArea;

    private Playerr selectLv;
    /**
     * Index shared by levelOpen, stars, Level.datas, Lan.levelName and Lan.levelDescript.
     * drawLevelSelect derives the page of 15 from it.
     */
    public int selectedLevel;
    private Playerr modeAni;
    private CollisionArea[] modeArea;
    private CollisionArea modeTitleArea;
    private CollisionArea modeCloseArea;
    /**
     * Tap areas for the 15 level buttons of page 0. The four arrays after it come from frames 2 to
     * 5 and cover pages 1 to 4, and the release handler picks one by page.
     */
    private CollisionArea[] storyLevelArea;
    private CollisionArea[] storyLevelArea1;
    private CollisionArea[] storyLevelArea2;
    private CollisionArea[] storyLevelArea3;
    private CollisionArea[] storyLevelArea4;

    private Playerr cover;
    private CollisionArea[] menuArea;
    private Playerr armory;
    private CollisionArea[] armoryArea;

    private CollisionArea[] settingArea;
    private Playerr setting;

    /**
     * Number of armory cards that react to taps. Cards occupy armoryArea[7] to
     * armoryArea[6+armoryAvailable], and card n sells items 2n and 2n+1.
     */
    public int armoryAvailable = 12;

    /**
     * Effect value per level for each shop item: the row is the item index and the column is
     * level-1. drawLevelSelect adds the MORE_MONEY and MORE_LIFE values as bonuses. Empty rows
     * belong to cards without a second upgrade.
     */
    public int[][] shopItemData = new int[][] {
	    { 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 25, 30, 35, 40, 45, 50, 55,
		    60, 65, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170 },
	    { 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 },
	    { 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 32, 34, 36, 38, 40, 42, 44,
		    46, 48, 50 },
	    { 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 },
	    { 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 600, 700, 800,
		    900, 1000, 1100, 1200, 1300, 1400, 1500, 1700, 1900, 2100,
		    2300, 2500, 2700, 2900, 3100, 3300, 3500 },
	    { 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 },

	    { 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 35, 40, 45, 50, 55, 60, 65,
		    70, 75, 80, 87, 94, 101, 108, 115, 122, 129, 136, 143, 150 },
	    { 5, 10, 15, 20, 25, 30, 35, 40, 45, 50 },
	    { 150, 300, 450, 600, 750, 900, 1050, 1200, 1350, 1500, 1800,
		    2100, 2400, 2700, 3000, 3300, 3600, 3900, 4200, 4500, 5000,
		    6000, 7000, 8000, 9000, 10000, 11000, 12000, 13000, 14000,
		    15000, 16000, 17000, 18000, 20000, 22000, 24000, 26000,
		    28000, 30000 },
	    { 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 },
	    { 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 6000,
		    7000, 8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000,
		    16000, 17000, 18000, 19000, 20000, 21000, 22000, 23000,
		    24000, 25000, 27500, 30000, 32500, 35000, 37500, 40000,
		    42500, 45000, 47500, 50000 },
	    { 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 },
	    { 10000, 25000, 50000, 100000, 250000, 500000, 1000000, 2500000,
		    5000000, 10000000, 15000000, 20000000, 25000000, 30000000,
		    50000000 },
	    { 5800, 5600, 5400, 5200, 5000, 4800, 4600, 4400, 4200, 4000 },
	    { 5, 10, 15, 20, 25, 30, 35, 40, 45, 50 }, {},
	    { 200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000, 2200,
		    2400, 2600, 2800, 3000, 3200, 3400, 3600, 3800, 4000 }, {},
	    { 125, 150, 175, 200, 225, 250, 275, 300, 325, 350 }, {},

	    { 110, 120, 130, 140, 150, 160, 170, 180, 190, 200 },

	    {}, { 110, 120, 130, 140, 150, 160, 170, 180, 190, 200 }, {} };

    /**
     * Display text parallel to shopItemData. drawArmory shows each row's length as the maximum
     * level ("level / max") and uses it to scale the level marker, so a row here must stay as long
     * as the matching row of shopItemPt.
     */
    public String[][] shopItemDataStr = new String[][] {

{ "2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "25", "30", "35", "40", "45",
			"50", "55", "60", "65", "70", "80", "90", "100", "110", "120", "130", "140", "150", "160",
			"170" },
	    { "15", "30", "45", "60", "75", "90", "105", "120", "135", "150" },
	    { "3%", "6%", "9%", "12%", "15%", "18%", "21%", "24%", "27%", "30%", "32%", "34%", "36%", "38%",
			"40%", "42%", "44%", "46%", "48%", "50%" },
	    { "15", "30", "45", "60", "75", "90", "105", "120", "135", "150" },
	    { "50", "100", "150", "200", "250", "300", "350", "400", "450", "500", "600", "700", "800", "900",
			"1000", "1100", "1200", "1300", "1400", "1500", "1700", "1900", "2100", "2300", "2500", "2700",
			"2900", "3100", "3300", "3500" },
	    { "15", "30", "45", "60", "75", "90", "105", "120", "135", "150" },

	    { "3", "6", "9", "12", "15", "18", "21", "24", "27", "30", "35", "40", "45", "50", "55", "60",
			"65", "70", "75", "80", "87", "94", "101", "108", "115", "122", "129", "136", "143", "150" },
	    { "5", "10", "15", "20", "25", "30", "35", "40", "45", "50" },
	    { "150", "300", "450", "600", "750", "900", "1050", "1200", "1350", "1500", "1800", "2100", "2400",
			"2700", "3000", "3300", "3600", "3900", "4200", "4500", "5000", "6000", "7000", "8000", "9000",
			"10000", "11000", "12000", "13000", "14000", "15000", "16000", "17000", "18000", "20000", "22000",
			"24000", "26000", "28000", "30000" },
	    { "15", "30", "45", "60", "75", "90", "105", "120", "135", "150" },
	    { "500", "1000", "1500", "2000", "2500", "3000", "3500", "4000", "4500", "5000", "6000", "7000", "8000", "9000",
			"10000", "11000", "12000", "13000", "14000", "15000", "16000", "17000", "18000", "19000", "20000",
			"21000", "22000", "23000", "24000", "25000", "27500", "30000", "32500", "35000", "37500", "40000",
			"42500", "45000", "47500", "50000" },
	    { "15", "30", "45", "60", "75", "90", "105", "120", "135", "150" },
	    { "10000", "25000", "50000", "100000", "250000", "500000", "1000000", "2500000",
			"5000000", "10000000", "15000000", "20000000", "25000000", "30000000",
			"50000000" },
	    { "4:50", "4:40", "4:30", "4:20", "4:10", "4:00", "3:50", "3:40", "3:30", "3:20" },
	    { "5", "10", "15", "20", "25", "30", "35", "40", "45", "50" }, { },
	    { "200", "400", "600", "800", "1000", "1200", "1400", "1600", "1800", "2000","2200", "2400",
			"2600","2800","3000", "3200", "3400", "3600", "3800", "4000" }, { },
			{ "125%", "150%", "175%", "200%", "225%", "250%", "275%", "300%", "325%", "350%" }, { },
	    { "110%", "120%", "130%", "140%", "150%", "160%", "170%", "180%", "190%", "200%" },
	    { }, { "110%", "120%", "130%", "140%", "150%", "160%", "170%", "180%", "190%", "200%" },
	    { }

    };

    /**
     * Price in points to raise an item from level L to L+1, read as shopItemPt[item][L]. A row's
     * length caps how many levels can be bought, and an empty row hides the item. For example,
     * item 0 at level 2 costs 400 to reach level 3, and selling it from level 3 refunds 400/2 =
     * 200.
     */
    private int[][] shopItemPt = new int[][] {
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800, 3000,
		    3200, 3400, 3600, 3800, 4000, 4200, 4400, 4600, 4800, 5000,
		    5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 9500 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800, 3000,
		    3200, 3400, 3600, 3800, 4000, 4200, 4400, 4600, 4800 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800, 3000,
		    3200, 3400, 3600, 3800, 4000, 4200, 4400, 4600, 4800, 5000,
		    5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 9500 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },

	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800, 3000,
		    3200, 3400, 3600, 3800, 4000, 4200, 4400, 4600, 4800, 5000,
		    5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 9500 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800, 3000,
		    3200, 3400, 3600, 3800, 4000, 4200, 4400, 4600, 4800, 5000,
		    5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 10000, 11000,
		    12000, 13000, 14000, 15000, 16000, 17000, 18000, 19000, 20000 },
	    { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
	    { 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 3800,
		    4000, 4200, 4400, 4600, 4800, 5200, 5600, 6000, 6400, 7000,
		    8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000, 16000,
		    18000, 20000, 22000, 24000, 26000, 28000, 30000, 32000,
		    34000, 36000 },
	    { 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600 },
	    { 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 4000,
		    4500, 5000, 5500, 6000 },
	    { 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600 },
	    { 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000 }, {},
	    { 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
		    2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000 },
	    {}, {500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000},
	    {}, {400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 4000},
	    { },{ 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 4000 },
	    { } };

    /**
     * Number of help pages. helpPage wraps modulo this value in both directions.
     */
    private int helpPageSum = 12 + 6;
    /**
     * Difficulty 0, 1 or 2, chosen by levelArea[0..2]. It is passed to game.mm.setLevel and saved
     * with a running game.
     */
    public int diff = 0;
    /**
     * Page of 15 levels, recomputed from selectedLevel on every drawLevelSelect and reused by
     * HUDPointerReleased to turn a tap into a level index, so the release handler relies on at
     * least one draw having run.
     */
    private int page = 0;
    /**
     * Frames shown on the main menu. Below 50 a still cover frame is shown; at exactly 50 one
     * white flash and the logo sound play; from 51 on the animated cover runs.
     */
    private int coverStep;
    /**
     * Frame counter for the logo timeline: 0 to 49 fade in, 50 to 150 hold, 151 to 199 fade out
     * under black, 200 hand-off to the main menu.
     */
    private int logoStep = 0;
    /**
     * Earlier states for back navigation. It is emptied each time MAIN_MENU is entered through
     * setState(int).
     */
    private Stack<Integer> stateStack = new Stack<Integer>();

    private CollisionArea[] helpArea;
    private CollisionArea[] helpEnemyArea;
    private CollisionArea[] buyArea;
    private CollisionArea[] levelArea;

    private Playerr buy;
    /**
     * Tower choices counted by getSelectedSum. startGame passes fixed ids 0 to 5 and does not read
     * this array.
     */
    private boolean[] selectedTowers = new boolean[8];
    /**
     * 0 means no choice is highlighted; 1 or 2 is the continue-dialog frame drawn additively as
     * pressed. It is reset to 0 on every release.
     */
    private int choiceSelect;
    private Playerr helpAni;

    public LSDefenseCover(LSDefenseGame game) {
	this.game = game;
	instance = this;
	handler = LSDefenseMain.instance.handler;
	versionName = Lan.version + LSDefenseMain.instance.handler.getVersionName();
	// Default balance, replaced by loadShopRMS when a shop record exists.
	point = new AntiCrackNumF(50.0F);
	levelOpen[0] = true;
	// The day number is approximated as year*365 + month*30 + date using the deprecated Date
	// getters (year counted from 1900, month from 0). Only differences between such numbers are
	// used, so the offsets cancel; for example, the 3rd and the 10th of the same month differ by
	// 7.
	Date date = new Date();
	// Zero means no first-play day has been recorded yet. loadUserRMS, which runs later in init,
	// overwrites this value if a user record exists.
	if (Statics.firstPlayDate == 0) {
	    Statics.firstPlayDate = date.getYear() * 365 + date.getMonth() * 30
		    + date.getDate();
	}

	// Computed once per construction, so showRate measures its interval against the day the cover
	// was created, not the current day.
	today = date.getYear() * 365 + date.getMonth() * 30 + date.getDate();
    }

    public int today;

    /**
     * Shows the rating prompt when at least 7 day-units have passed since the last one. It then
     * stores a fresh day number and saves the user record so the interval survives a restart. For
     * example, today 43000 and last shown 42993 gives 7, so the prompt appears.
     */
    public void showRate() {
	System.out.println("LSDefenseCover.showRate() today="+today+" lastShowRateDate="+Statics.lastShowRateDate);
	if ((today - Statics.lastShowRateDate) >= 7) {
	    System.out.println("Do show rate!");
	    PromotionSystem.showRate();
	    Date date = new Date();
	    Statics.lastShowRateDate = date.getYear() * 365 + date.getMonth()
		    * 30 + date.getDate();
	    saveUserRMS();
	}
    }

    /**
     * Writes the level count, each levelOpen flag, the counters and then the settings. loadUserRMS
     * depends on this exact order and these types.
     */
    public void saveUserRMS() {
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		"littlesoldier_user");
	// The leading count tells loadUserRMS how many level flags follow before the counters start.
	dataBase.putInt(Statics.LV_SUM);
	for (int i = 0; i < levelOpen.length; i++) {
	    dataBase.putBool(levelOpen[i]);
	}
	dataBase.putInt(allKilled);
	dataBase.putInt(bomberKilled);
	dataBase.putInt(singleLifeWinTime);
	dataBase.putInt(machineGunWin);
	dataBase.putInt(allScore);
	dataBase.putInt(Statics.GRAPHICS_LEVEL);
	dataBase.putBool(Statics.showTile);
	dataBase.putBool(Statics.finishTutorial);
	dataBase.putInt(Statics.firstPlayDate);
	dataBase.putInt(Statics.lastShowRateDate);
	dataBase.putBool(Statics.bigControl);
	dataBase.putBool(Statics.adRemoved);
	dataBase.storeRec();
    }

    /**
     * With no record the method returns early and keeps the defaults. Any read failure is caught
     * and printed, and fields read before the failure keep their new values.
     */
    public void loadUserRMS() {
	try {
	    DataBase dataBase = new DataBase(
		    "brivavan/littlesoldier_halloween/", "littlesoldier_user");
	    if (!dataBase.exists())
		return;

	    DataInputStream din = new DataInputStream(new ByteArrayInputStream(
		    dataBase.getRec()));
	    int loadLevelSum = din.readInt();
	    // Trusts the stored count. A record with more flags than levelOpen can hold throws, and
	    // the exception is swallowed by the catch below.
	    for (int i = 0; i < loadLevelSum; i++) {
		levelOpen[i] = din.readBoolean();
	    }
	    allKilled = din.readInt();
	    bomberKilled = din.readInt();
	    singleLifeWinTime = din.readInt();
	    machineGunWin = din.readInt();
	    allScore = din.readInt();
	    Statics.GRAPHICS_LEVEL = din.readInt();
	    Statics.showTile = din.readBoolean();
	    Statics.finishTutorial = din.readBoolean();
	    Statics.firstPlayDate = din.readInt();
	    Statics.lastShowRateDate = din.readInt();
	    Statics.bigControl = din.readBoolean();
	    Statics.adRemoved = din.readBoolean();
	} catch (Exception e) {
	    e.printStackTrace();
	}

	// Runs after both a normal load and a caught failure, so the first level is always playable.
	// The early return for a missing record skips this line, but the constructor has already set
	// the flag.
	levelOpen[0] = true;
    }

    /**
     * A missing record zeroes every star count. Otherwise the stored count of ints is read into
     * stars, and failures are caught and printed.
     */
    public void loadStarRMS() {
	try {
	    DataBase dataBase = new DataBase(
		    "brivavan/littlesoldier_halloween/", "littlesoldier_star");
	    if (!dataBase.exists()) {
		for (int i = 0; i < stars.length; i++) {
		    stars[i] = 0;
		}
		return;

	    }

	    DataInputStream din = new DataInputStream(new ByteArrayInputStream(
		    dataBase.getRec()));
	    int loadLevelSum = din.readInt();
	    for (int i = 0; i < loadLevelSum; i++) {
		stars[i] = din.readInt();
	    }

	    // Unlocks level 45 when level 44 is open and has at least one star. This relies on
	    // loadUserRMS having filled levelOpen first, which init guarantees by calling it before
	    // this method.
	    if (levelOpen[44] && stars[44] > 0) {
		levelOpen[45] = true;
	    }

	    return;

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Writes Statics.LV_SUM as the count and then one int per stars entry; loadStarRMS reads them
     * in the same order.
     */
    public void saveStarRMS() {
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		"littlesoldier_star");
	dataBase.putInt(Statics.LV_SUM);
	for (int i = 0; i < stars.length; i++) {
	    dataBase.putInt(stars[i]);
	}
	dataBase.storeRec();
    }

    /**
     * Resets the cleared guard so clear can release resources again, loads the logo sprite and all
     * saved progress. Sprites and music are set up here only when the cover starts outside LOGO;
     * otherwise drawLogo sets them up at the end of the logo sequence.
     */
    @Override
    public void init() {
	cleared = false;
	logo = new Playerr(Sys.spriteRoot + "UI_Logo");
	logo.setLinear();
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelRecName);
	// An existing saved level record is what enables the Continue entry (menuArea[0]) on the main
	// menu.
	if (dataBase.exists()) {
	    couldContinue = true;
	}
	// Order matters: loadStarRMS uses levelOpen filled by loadUserRMS.
	loadUserRMS();
	loadStarRMS();
	loadShopRMS();
	loadAchieveRMS();
	selectedLevel = 0;
	// handler.jidiSound() gates both setting up the resources and starting the music, so when it
	// is false and state is not LOGO the sprite fields stay unset.
	if (state != LOGO && handler.jidiSound()) {
	    initResources();
	    playBGM();
	    Global.enableSound = true;

	}
    }

    /**
     * Loads every menu sprite and caches each screen's tap areas from a chosen frame, using the
     * half-screen size as the arguments to getReformedCollisionAreas. The draw and pointer methods
     * index these arrays by fixed positions, so the frame layouts and these indices must stay in
     * step.
     */
    private void initResources() {
	// Ads are requested unless they have been removed; setAds later switches them off only in
	// LEVEL_SELECT.
	if (!Statics.adRemoved) {
	    LSDefenseMain.instance.handler.setEnableAdRequest(true);
	} else {
	    LSDefenseMain.instance.handler.setEnableAdRequest(false);
	}
	// ********ARMORY*****************
	armory = new Playerr(Sys.spriteRoot + "UI_Armory");
	armory.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	// armoryArea is used as: 0 back, 1 and 2 level-marker tracks, 3 and 4 item text rows, 5
	// buy-points button, 6 point total, 7 and up cards, 19 to 22 the minus and plus buttons.
	// MEDALS also uses entry 0 as its back button.
	armoryArea = armory.getFrame(2).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// ********ARMORY END*****************

	// ********MEDAL*********************
	medals = new Playerr(Sys.spriteRoot + "UI_Medals", true, true);
	medals.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	medalArea = medals.getFrame(21).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	medalInfoArea = medals.getFrame(26).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	progressArea = medals.getFrame(0).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// ********MEDAL END*********************

	// ********COVER*********************
	cover = new Playerr(Sys.spriteRoot + "UI_Cover", true, true);
	// Starts the cover animation looping; drawMainMenu advances it only once coverStep is past 50.
	cover.playAction(0, -1);
	cover.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	// menuArea is used as: 0 Continue, 1 and 2 text entries, 3 to 9 icon buttons drawn with cover
	// frames 1 to 7, 10 the version label position.
	menuArea = cover.getFrame(0).getReformedCollisionAreas(Global.halfScrW,
		Global.halfScrH);
	// ********COVER END*********************

	// ********LEVEL_SELECT******************
	selectLv = new Playerr(Sys.spriteRoot + "UI_SelectLv", true, true);
	selectLv.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	// levelArea is used as: 0 to 2 difficulty, 3 start, 4 description box, 5 level facts, 6 back,
	// 7 title, 9 armory, 11 and 12 previous and next page, 13 star-gate message.
	levelArea = selectLv.getFrame(0).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	storyLevelArea = selectLv.getFrame(1).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	storyLevelArea1 = selectLv.getFrame(2).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	storyLevelArea2 = selectLv.getFrame(3).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	storyLevelArea3 = selectLv.getFrame(4).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	storyLevelArea4 = selectLv.getFrame(5).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// ********LEVEL_SELECT END******************

	// ********CONTINUE**********************
	continueAni = new Playerr(Sys.spriteRoot + "UI_Continue");
	continueAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	continueContentArea0 = continueAni.getFrame(0)
		.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	continueArea = continueAni.getFrame(0).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// ********CONTINUE END**********************

	// ********SETTING***********************
	setting = new Playerr(Sys.spriteRoot + "UI_Setting");
	setting.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	settingArea = setting.getFrame(0).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// ********SETTING END***********************

	// ********BUY MONEY DIALOG**********************
	buy = new Playerr(Sys.spriteRoot + "UI_Buy");
	buy.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	buyArea = buy.getFrame(0).getReformedCollisionAreas(Global.halfScrW,
		Global.halfScrH);
	// ********BUY MONEY DIALOG END**********************

	// ********MODE SELECT**********************
	modeAni = new Playerr(Sys.spriteRoot + "UI_Mode");
	modeAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	// Passes 0 and 2 to take a range of the frame's areas as the mode buttons; areas 3 and 4 are
	// taken singly as the close button and the title.
	modeArea = modeAni.getFrame(0).getReformedCollisionAreas(0, 2,
		Global.halfScrW, Global.halfScrH);
	modeCloseArea = modeAni.getFrame(0).getReformedCollisionArea(3,
		Global.halfScrW, Global.halfScrH);
	modeTitleArea = modeAni.getFrame(0).getReformedCollisionArea(4,
		Global.halfScrW, Global.halfScrH);
	// ********MODE SELECT END**********************

	// ********HELP**********************
	helpAni = new Playerr(Sys.spriteRoot + "UI_Help");
	helpAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	helpArea = helpAni.getFrame(0).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// helpEnemyArea comes from frame 12 and holds the name (0) and text box (1) used by the enemy
	// pages, helpPage above 7.
	helpEnemyArea = helpAni.getFrame(12).getReformedCollisionAreas(
		Global.halfScrW, Global.halfScrH);
	// ********HELP END**********************

	selectedMenu = -1;
    }

    /**
     * Reads a count and then that many flags into achieveUnlock. A missing record leaves every
     * flag false, and read errors are caught and printed.
     */
    public void loadAchieveRMS() {
	try {
	    DataBase dataBase = new DataBase(
		    "brivavan/littlesoldier_halloween/",
		    "littlesoldier_achieve");
	    if (dataBase.exists()) {
		DataInputStream din = new DataInputStream(
			new ByteArrayInputStream(dataBase.getRec()));
		int loadLevelSum = din.readInt();
		for (int i = 0; i < loadLevelSum; i++) {
		    achieveUnlock[i] = din.readBoolean();
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Writes all 100 flags with their count, so a later load restores the full array.
     */
    public void saveAchieveRMS() {
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		"littlesoldier_achieve");
	dataBase.putInt(achieveUnlock.length);
	for (int i = 0; i < achieveUnlock.length; i++) {
	    dataBase.putBool(achieveUnlock[i]);
	}
	dataBase.storeRec();
    }

    /**
     * Truncates the float balance; a balance of 99.9 reports 99.
     */
    public int getPts() {
	return (int) point.getValue();
    }

    /**
     * Subtracts without a bound; the armory purchase path checks getPts against the price before
     * calling it.
     */
    public void subPts(int sum) {
	point.subValue(sum);
    }

    /**
     * Reads the point balance first, then a count and that many item levels, matching the order
     * saveShopRMS writes.
     */
    public void loadShopRMS() {
	try {
	    DataBase dataBase = new DataBase(
		    "brivavan/littlesoldier_halloween/", "littlesoldier_shop");
	    if (dataBase.exists()) {
		DataInputStream din = new DataInputStream(
			new ByteArrayInputStream(dataBase.getRec()));
		point.setValue(din.readInt());
		int loadLevelSum = din.readInt();
		for (int i = 0; i < loadLevelSum; i++) {
		    shopItemsLevel[i] = din.readInt();
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Stores the balance truncated to int, then every shopItemsLevel entry. Purchases and sales
     * call it at once so upgrades persist.
     */
    public void saveShopRMS() {
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		"littlesoldier_shop");
	dataBase.putInt((int) point.getValue());
	dataBase.putInt(shopItemsLevel.length);
	for (int i = 0; i < shopItemsLevel.length; i++) {
	    dataBase.putInt(shopItemsLevel[i]);
	}
	dataBase.storeRec();
    }

    /**
     * Back does nothing during LOGO, exits through handler.sdkExit on the main menu, and elsewhere
     * returns to the previous state from stateStack.
     */
    @Override
    public void keyUp(int keyCode) {
	if (keyCode == Keys.BACK) {
	    if (state != LOGO) {
		if (state != MAIN_MENU) {
		    popState();
		} else if (state == MAIN_MENU) {
		    handler.sdkExit();
		}
	    }
	}
    }

    private boolean cleared;
    private boolean couldContinue;

    /**
     * The cleared flag makes repeated calls harmless, and init resets it. The sprite fields must
     * have been created by initResources before the first call, because each one is dereferenced
     * here.
     */
    @Override
    public void clear() {
	if (!cleared) {
	    cleared = true;
	    armory.clear();
	    medals.clear();
	    cover.clear();
	    selectLv.clear();
	    continueAni.clear();
	    setting.clear();
	    buy.clear();
	    modeAni.clear();
	    helpAni.clear();
	    stopBGM();
	}
    }

    /**
     * Only advances counter; the per-state work is done in paintHUD and the pointer handlers.
     */
    @Override
    public void logic() {
	counter++;
	switch (state) {
	case LOGO:
	    break;
	case MAIN_MENU:
	    break;
	case LEVEL_SELECT:
	    break;
	}
    }

    /**
     * Index of the mode button pressed in MODE_SELECT, or -1. startGame maps 0, 1 and 2 to the
     * normal, endless and single-life modes.
     */
    private int selectedMode = -1;

    /**
     * True while the back area is held in MEDALS or ARMORY, which makes those screens draw their
     * pressed background frame.
     */
    private boolean backSelected;

    /**
     * Index of the point pack pressed in the buy dialog, or -1; the matching pack is drawn
     * highlighted.
     */
    private int buySelected = -1;

    /**
     * -1 shows the medal grid; any other value is the medal whose info overlay is shown, and that
     * value indexes medalsLevel and Lan.medalName.
     */
    private int showMedalId = -1;

    private boolean medalInfoPressed;

    private boolean helpLeftPresed;

    private boolean helpRightPresed;

    private boolean helpBackPressed;

    private boolean preLevelPressed;

    private boolean nextLevelPressed;

    private boolean startGamePressed;

    private boolean buyPointButtonPressed;

    private boolean buyButtonPressed;

    /**
     * Overlay screens draw their parent screen inside their own draw method, so each case here
     * calls only one method, except TOWER_SELECT, which stacks two.
     */
    @Override
    public void paintHUD(Graphics g) {
	switch (state) {
	case LOGO:
	    drawLogo(g);
	    break;
	case MAIN_MENU:
	    drawMainMenu(g);
	    break;
	case HELP:
	    drawHelp(g);
	    break;
	case LEVEL_SELECT:
	    drawLevelSelect(g);
	    break;
	case TOWER_SELECT:
	    drawLevelSelect(g);
	    drawSelectTower(g);
	    break;
	case ARMORY:
	    drawArmory(g);
	    break;
	case MEDALS:
	    drawMedals(g);
	    break;
	case CONTINUE_LAST:
	    drawContinuelast(g);
	    break;
	case SETTING:
	    drawSettings(g);
	    break;
	case BUY_POINT_DIALOG:
	    drawBuyPointDialog(g);
	    break;
	case MODE_SELECT:
	    drawModeSelect(g);
	    break;
	case CREDIT:
	    drawCredit(g);
	    break;
	}
    }

    private boolean settingSelected;

    /**
     * Redraws the main menu, dims it with translucent black and reuses the settings panel for the
     * credits. Text lines sit at fixed offsets of 22, 44, 77, 99 and 140 pixels below
     * settingArea[0].
     */
    private void drawCredit(Graphics g) {
	drawMainMenu(g);
	g.setColor2D(0x88000000);
	g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	setting.getFrame(0).paint(g);
	LSDefenseGame.drawString(
		g,
		Lan.credit,
		settingArea[9].centerX(),
		settingArea[9].centerY(),
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontFree.setTrueTypeSize(32));

	LSDefenseGame.drawString(
		g,
		Lan.gameTeam,
		Global.halfScrW,
		settingArea[0].centerY(),
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontItalicFree.setTrueTypeSize(22));

	LSDefenseGame.drawString(
		g,
		Lan.team1,
		Global.halfScrW,
		settingArea[0].centerY() + 22,
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontItalicFree.setTrueTypeSize(18));

	LSDefenseGame.drawString(
		g,
		Lan.team2,
		Global.halfScrW,
		settingArea[0].centerY() + 44,
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontItalicFree.setTrueTypeSize(18));

	LSDefenseGame.drawString(
		g,
		Lan.thanks,
		Global.halfScrW,
		settingArea[0].centerY() + 77,
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontItalicFree.setTrueTypeSize(22));

	LSDefenseGame.drawString(
		g,
		Lan.jp,
		Global.halfScrW,
		settingArea[0].centerY() + 99,
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontItalicFree.setTrueTypeSize(18));

	LSDefenseGame.drawString(
		g,
		Lan.studio,
		Global.halfScrW,
		settingArea[0].centerY() + 140,
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontItalicFree.setTrueTypeSize(18));

	// The close button is painted normally and, while held, painted again with additive blending
	// to brighten it. The default blend is then restored so later drawing is not brightened.
	setting.getFrame(2).paintFrame(g, settingArea[8].centerX(),
		settingArea[8].centerY());
	if (settingSelected) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    setting.getFrame(2).paintFrame(g, settingArea[8].centerX(),
		    settingArea[8].centerY());
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
    }

    /**
     * Draws over a dimmed level picker. Frames 1 to 3 are the three mode buttons, so the pressed
     * mode is highlighted with frame selectedMode+1.
     */
    private void drawModeSelect(Graphics g) {
	drawLevelSelect(g);
	g.setColor2D(0x88000000);
	g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	modeAni.getFrame(0).paint(g);
	modeAni.getFrame(1).paint(g);
	modeAni.getFrame(2).paint(g);
	modeAni.getFrame(3).paint(g);

	if (selectedMode != -1) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    modeAni.getFrame(selectedMode + 1).paint(g);
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	for (int i = 0; i < Lan.mode.length; i++) {
	    LSDefenseGame.drawString(g, Lan.mode[i], modeArea[i].centerX(),
		    modeArea[i].bottom() - 16,
		    Graphics.HCENTER | Graphics.BOTTOM, 0XAA000000,
		    0XF3F786, Global.fontItalicFree.setTrueTypeSize(16));
	}

	LSDefenseGame.drawString(
		g,
		Lan.modeSelect,
		modeTitleArea.centerX(),
		modeTitleArea.centerY(),
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFFFF,
		Global.fontFree.setTrueTypeSize(32));

    }

    /**
     * Draws over a dimmed armory. buyArea 0 to 5 are the point packs with their name and price, 6
     * is the close button, and 7 holds its label.
     */
    private void drawBuyPointDialog(Graphics g) {
	drawArmory(g);
	g.setColor2D(0x88000000);
	g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	buy.getFrame(0).paint(g);
	for (int i = 0; i < 6; i++) {
	    buy.getFrame(1).paintFrame(g, buyArea[i].centerX(),
		    buyArea[i].centerY());
	    if (buySelected == i) {
		buy.getFrame(1).paint(g, buyArea[i].centerX(),
			buyArea[i].centerY(), true);
	    }

	    LSDefenseGame.drawString(g, Lan.buyPoints[i], buyArea[i]
		    .centerX(), buyArea[i].centerY() - 6,
		    Graphics.HCENTER | Graphics.VCENTER, 0XAA000000,
		    0XF3F786, Global.fontItalicFree.setTrueTypeSize(20));

	    LSDefenseGame.drawString(g, Lan.buyPointsPrice[i], buyArea[i]
		    .right(), buyArea[i].bottom() - 6, Graphics.RIGHT
		    | Graphics.BOTTOM, 0XAA000000, 0X00FF00, Global.fontItalicFree
		    .setTrueTypeSize(16));
	}

	buy.getFrame(2).paintFrame(g);
	if (buyPointButtonPressed) {
	    buy.getFrame(2).paint(g, true);
	}
	LSDefenseGame.drawString(g, Lan.buyUpgradePts, buyArea[7].centerX(),
		buyArea[7].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000, 0xFFFFFF, Global.fontFree.setTrueTypeSize(24));

    }

    /**
     * Frame 3 draws an empty box at settingArea 0 to 7, skipping 5, and frame 1 marks the active
     * choice of each pair: 0/1 graphics, 2/3 sound, 4 tile toggle, 6/7 control size.
     */
    private void drawSettings(Graphics g) {
	drawMainMenu(g);
	g.setColor2D(0x88000000);
	g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	setting.getFrame(0).paint(g);

	for (int i = 0; i < 8; i++) {
	    if (i != 5) {
		setting.getFrame(3).paintFrame(g, settingArea[i].centerX(),
			settingArea[i].centerY());
	    }
	}

	// A GRAPHICS_LEVEL of 1 marks the first box; any other value marks the second.
	if (Statics.GRAPHICS_LEVEL == 1) {
	    setting.getFrame(1).paintFrame(g, settingArea[0].centerX(),
		    settingArea[0].centerY());
	} else {
	    setting.getFrame(1).paintFrame(g, settingArea[1].centerX(),
		    settingArea[1].centerY());
	}

	if (Global.enableSound) {
	    setting.getFrame(1).paintFrame(g, settingArea[2].centerX(),
		    settingArea[2].centerY());
	} else {
	    setting.getFrame(1).paintFrame(g, settingArea[3].centerX(),
		    settingArea[3].centerY());
	}
	if (Statics.showTile) {
	    setting.getFrame(1).paintFrame(g, settingArea[4].centerX(),
		    settingArea[4].centerY());
	}
	if (Statics.bigControl) {
	    setting.getFrame(1).paintFrame(g, settingArea[6].centerX(),
		    settingArea[6].centerY());
	} else {
	    setting.getFrame(1).paintFrame(g, settingArea[7].centerX(),
		    settingArea[7].centerY());
	}

	LSDefenseGame.drawString(
		g,
		Lan.option,
		settingArea[9].centerX(),
		settingArea[9].centerY(),
		Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000,
		0xFFFFFF,
		Global.fontFree.setTrueTypeSize(32));

	setting.getFrame(2).paintFrame(g, settingArea[8].centerX(),
		settingArea[8].centerY());
	if (settingSelected) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    setting.getFrame(2).paintFrame(g, settingArea[8].centerX(),
		    settingArea[8].centerY());
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	// Option labels start at settingArea[10], so the panel frame must have at least 10 +
	// Lan.optionStrs.length areas.
	for (int i = 0; i < Lan.optionStrs.length; i++) {
	    LSDefenseGame.drawString(g, Lan.optionStrs[i],
		    25 + settingArea[i + 10].x,
		    settingArea[i + 10].centerY(), Graphics.VCENTER | Graphics.LEFT, 0XAA000000,
		    0XF3F786, Global.fontItalicFree.setTrueTypeSize(16));
	}

    }

    /**
     * Frames 1 and 2 are the two choices, so choiceSelect (1 or 2) picks the frame to brighten,
     * and 0 skips the highlight.
     */
    private void drawContinuelast(Graphics g) {
	drawMainMenu(g);
	g.setColor2D(0x88000000);
	g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	continueAni.getFrame(0).paint(g);
	continueAni.getFrame(1).paint(g);
	continueAni.getFrame(2).paint(g);
	if (choiceSelect != 0) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    continueAni.getFrame(choiceSelect).paint(g);
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	LSDefenseGame.drawString(
		g,
		Lan.wantocontinue,
		continueContentArea0[3].centerX(),
		continueContentArea0[3].centerY(),
		Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000,
		0XF3F786,
		Global.fontItalicFree.setTrueTypeSize(16));

	LSDefenseGame.drawString(g, Lan.confirm, continueContentArea0[2]
		.centerX(), continueContentArea0[2].centerY(),
		Graphics.HCENTER | Graphics.VCENTER, 0xAA000000, 0xFFFFFF,
		Global.fontFree.setTrueTypeSize(32));
    }

    /**
     * Draws the background, the highest rank badge reached and a progress bar clipped to the
     * percentage toward the next rank, then the medal grid and, when showMedalId is set, an info
     * overlay with the three tier descriptions.
     */
    private void drawMedals(Graphics g) {
	if (backSelected) {
	    medals.getFrame(1).paintFrame(g, Global.halfScrW, Global.halfScrH);
	} else {
	    medals.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
	}
	// Scans from the top threshold down and stops at the first one allScore meets, so only the
	// highest rank badge is drawn.
	for (int i = rankScore.length - 1; i > -1; i--) {
	    if (allScore >= rankScore[i]) {
		medals.getFrame(i + 2).paintFrame(g, Global.halfScrW,
			Global.halfScrH);
		break;
	    }
	}

	// Stays 100 when no threshold exceeds allScore, meaning the top rank is full.
	float percent = 100;
	for (int i = 0; i < rankScore.length; i++) {
	    if (rankScore[i] > allScore) {
		// Multiplies by 100L so that scores near the 2,000,000,000 top threshold do not overflow
		// int before dividing.
		percent = (int) ((game.cover.allScore - game.cover.rankScore[i - 1]) * 100L / (game.cover.rankScore[i] - game.cover.rankScore[i - 1]));
		break;
	    }
	}

	// The bar frame is painted through a clip whose width is percent of the bar, and the
	// full-screen clip is restored right after.
	g.setClipF(progressArea[0].x, progressArea[0].y, progressArea[0].width
		* percent / 100, progressArea[0].height);
	medals.getFrame(25).paintFrame(g, Global.halfScrW, Global.halfScrH);
	g.setClipF(0, 0, Global.scrWidth, Global.scrHeight);

	Global.fontItalicFree.setTrueTypeSize(14);
	g.setFont(Global.fontItalicFree);
	g.setColor2D(0XF3F786);
	g.drawString(Lan.exp + percent + "%", progressArea[1].centerX(),
		progressArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER);

	Frame gray = medals.getFrame(21);
	Frame level1 = medals.getFrame(22);
	Frame level2 = medals.getFrame(23);
	Frame level3 = medals.getFrame(24);

	// Each medal's tier is 0 for locked or 1 to 3. Achievements 3m, 3m+1 and 3m+2 are medal m's
	// tiers, and because later indices overwrite earlier ones the highest unlocked tier wins; for
	// example, achieveUnlock[4] and [5] true gives medal 1 tier 3.
	int[] medalsLevel = new int[9];
	for (int i = 0; i < 27; i++) {
	    if (achieveUnlock[i]) {
		medalsLevel[i / 3] = i % 3 + 1;
	    }
	}

	// Each of the four grid frames holds one module per medal. Showing a module in only the frame
	// matching its tier means painting all four frames draws exactly one icon per medal.
	for (int i = 0; i < medalsLevel.length; i++) {
	    gray.modules[i].setVisible(medalsLevel[i] == 0);
	    level1.modules[i].setVisible(medalsLevel[i] == 1);
	    level2.modules[i].setVisible(medalsLevel[i] == 2);
	    level3.modules[i].setVisible(medalsLevel[i] == 3);
	}
	gray.paintFrame(g, Global.halfScrW, Global.halfScrH);
	level1.paintFrame(g, Global.halfScrW, Global.halfScrH);
	level2.paintFrame(g, Global.halfScrW, Global.halfScrH);
	level3.paintFrame(g, Global.halfScrW, Global.halfScrH);

	if (showMedalId != -1) {
	    g.setColor2D(0x88000000);
	    g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	    g.setColor2D(0xffffffff);
	    medals.getFrame(26).paint(g);
	    LSDefenseGame.drawString(g, Lan.medalName[showMedalId],
		    medalInfoArea[0].centerX(), medalInfoArea[0].centerY(),
		    Graphics.HCENTER | Graphics.VCENTER, 0xff000000,
		    0xffffffff, Global.fontFree.setTrueTypeSize(24));

	    medals.getFrame(27).paint(g);
	    if (medalInfoPressed) {
		medals.getFrame(27).paint(g, true);
	    }

	    if (medalsLevel[showMedalId] == 0) {
		gray.modules[showMedalId].paint(g,
			medalInfoArea[2].centerX(), medalInfoArea[2]
				.centerY(), Graphics.HCENTER | Graphics.VCENTER);
	    } else if (medalsLevel[showMedalId] == 1) {
		level1.modules[showMedalId].paint(g,
			medalInfoArea[2].centerX(), medalInfoArea[2]
				.centerY(), Graphics.HCENTER | Graphics.VCENTER);
	    } else if (medalsLevel[showMedalId] == 2) {
		level2.modules[showMedalId].paint(g,
			medalInfoArea[2].centerX(), medalInfoArea[2]
				.centerY(), Graphics.HCENTER | Graphics.VCENTER);
	    } else if (medalsLevel[showMedalId] == 3) {
		level3.modules[showMedalId].paint(g,
			medalInfoArea[2].centerX(), medalInfoArea[2]
				.centerY(), Graphics.HCENTER | Graphics.VCENTER);
	    }

	    g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
	    String[] strs = null;
	    // A Lan.TYPE of 0 wraps on spaces with cutToken and a width 30 pixels wider than the box;
	    // other languages wrap by width with cutString.
	    if (Lan.TYPE == 0) {
		strs = Tool.cutToken(g.getFont(), Lan.bottomLan
			+ Lan.achieveDescript[showMedalId * 3],
			medalInfoArea[3].width + 30, " ");
	    } else {
		strs = Tool.cutString(g.getFont(), Lan.bottomLan
			+ Lan.achieveDescript[showMedalId * 3],
			medalInfoArea[3].width);
	    }
	    g.getFont().stringWidth(Lan.medalType[0]);
	    LSDefenseGame.drawString(
		    g,
		    Lan.medalType[0],
		    medalInfoArea[3].x,
		    medalInfoArea[3].y,
		    Graphics.LEFT | Graphics.TOP,
		    0xff000000,
		    0xffffff00,
		    Global.fontItalicFree.setTrueTypeSize(14));
	    // Wrapped lines are spaced 16 pixels apart below the tier heading.
	    for (int i = 0; i < strs.length; i++) {
		LSDefenseGame.drawString(g, strs[i], medalInfoArea[3].x, i * 16
			+ medalInfoArea[3].y, Graphics.LEFT | Graphics.TOP,
			0xff000000, 0xffffffff, Global.fontItalicFree
				.setTrueTypeSize(14));
	    }
	    if (Lan.TYPE == 0) {
		strs = Tool.cutToken(g.getFont(), Lan.bottomLan
			+ Lan.achieveDescript[showMedalId * 3 + 1],
			medalInfoArea[3].width + 30, " ");
	    } else {
		strs = Tool.cutString(g.getFont(), Lan.bottomLan
			+ Lan.achieveDescript[showMedalId * 3 + 1],
			medalInfoArea[3].width);
	    }
	    g.getFont().stringWidth(Lan.medalType[1]);
	    LSDefenseGame.drawString(
		    g,
		    Lan.medalType[1],
		    medalInfoArea[4].x,
		    medalInfoArea[4].y,
		    Graphics.LEFT | Graphics.TOP,
		    0xff000000,
		    0xffffff00,
		    Global.fontItalicFree.setTrueTypeSize(14));
	    for (int i = 0; i < strs.length; i++) {
		LSDefenseGame.drawString(g, strs[i], medalInfoArea[4].x, i * 16
			+ medalInfoArea[4].y, Graphics.LEFT | Graphics.TOP,
			0xff000000, 0xffffffff, Global.fontItalicFree
				.setTrueTypeSize(14));
	    }

	    if (Lan.TYPE == 0) {
		strs = Tool.cutToken(g.getFont(), Lan.bottomLan
			+ Lan.achieveDescript[showMedalId * 3 + 2],
			medalInfoArea[3].width + 30, " ");
	    } else {
		strs = Tool.cutString(g.getFont(), Lan.bottomLan
			+ Lan.achieveDescript[showMedalId * 3 + 2],
			medalInfoArea[3].width);
	    }
	    g.getFont().stringWidth(Lan.medalType[2]);
	    LSDefenseGame.drawString(
		    g,
		    Lan.medalType[2],
		    medalInfoArea[5].x,
		    medalInfoArea[5].y,
		    Graphics.LEFT | Graphics.TOP,
		    0xff000000,
		    0xffffff00,
		    Global.fontItalicFree.setTrueTypeSize(14));
	    for (int i = 0; i < strs.length; i++) {
		LSDefenseGame.drawString(g, strs[i], medalInfoArea[5].x, i * 16
			+ medalInfoArea[5].y, Graphics.LEFT | Graphics.TOP,
			0xff000000, 0xffffffff, Global.fontItalicFree
				.setTrueTypeSize(14));
	    }
	}
    }

    private int selectedShopItem;

    /**
     * Draws the panel, the buy-points button, the balance and 12 item cards. When a card is
     * selected it also shows both of its items' names, levels, current effects, next prices and a
     * level marker.
     */
    private void drawArmory(Graphics g) {
	if (backSelected) {
	    g.setFilter(true);
	    armory.getFrame(1).paintFrame(g);
	    g.setFilter(false);
	}
	armory.getFrame(0).paintFrame(g);
	armory.getFrame(2).paintFrame(g);

	armory.getFrame(16).paintFrame(g, armoryArea[5].centerX(),
		armoryArea[5].centerY());
	if (buyButtonPressed) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    armory.getFrame(16).paintFrame(g, armoryArea[5].centerX(),
		    armoryArea[5].centerY());
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	LSDefenseGame.drawString(g, Lan.buyUpgradePts, armoryArea[5].centerX(),
		armoryArea[5].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000, 0XF3F786, Global.fontItalicFree.setTrueTypeSize(14));

	LSDefenseGame.drawString(g, getPts() + Lan.pts,
		armoryArea[6].centerX(), armoryArea[6].centerY(),
		Graphics.HCENTER | Graphics.VCENTER, 0XAA000000, 0XFFFFFF00,
		Global.fontFree.setTrueTypeSize(28));

	// item cards
	for (int i = 7; i < (12 + 7); i++) {
	    armory.getFrame(i - 3).paintFrame(g, armoryArea[i].centerX(),
		    armoryArea[i].centerY());
	}

	if (selectedShopItem != -1) {
	    // highlight the selected card
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    g.setColor(1, 1, 1, .75f);
	    armory.getFrame(selectedShopItem + 4).paintFrame(
		    g,
		    armoryArea[selectedShopItem + 7].centerX(),
		    armoryArea[selectedShopItem + 7].centerY());
	    g.setColor(1, 1, 1, 1);
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

	    int item1 = selectedShopItem * 2;
	    int level1 = shopItemsLevel[item1];
	    int item2 = selectedShopItem * 2 + 1;
	    int level2 = shopItemsLevel[item2];

	    LSDefenseGame.drawString(g, Lan.shopItemName[item1], armoryArea[3].x,
		    armoryArea[3].y, Graphics.LEFT | Graphics.VCENTER,
		    0XAA000000, 0XFFFFFFFF, Global.fontItalicFree.setTrueTypeSize(18));

	    // A card's second item is shown only when its price row is non-empty; the cards for items
	    // 14 to 22 have no second item.
	    if (shopItemPt[item2].length > 0) {
		LSDefenseGame.drawString(g, Lan.shopItemName[item2],
			armoryArea[4].x, armoryArea[4].y, Graphics.LEFT | Graphics.VCENTER,
			0XAA000000, 0XFFFFFFFF, Global.fontItalicFree.setTrueTypeSize(18));
	    }

	    LSDefenseGame.drawString(g, Lan.thsLevel + level1 + " /" + shopItemDataStr[item1].length,
		    armoryArea[3].x, armoryArea[3].y + 20, Graphics.LEFT
			    | Graphics.VCENTER, 0XAA000000, 0XFFFFFFFF, Global.fontItalicFree
			    .setTrueTypeSize(14));

	    if (shopItemPt[item2].length > 0) {
		LSDefenseGame.drawString(g, Lan.thsLevel + level2 + " /" + shopItemDataStr[item2].length,
			armoryArea[4].x, armoryArea[4].y + 20, Graphics.LEFT
				| Graphics.VCENTER, 0XAA000000, 0XFFFFFFFF, Global.fontItalicFree
				.setTrueTypeSize(14));
	    }

	    // The current effect comes from the string at level-1, and for item 14 it is shown without
	    // a leading plus sign.
	    if (level1 > 0)
		LSDefenseGame.drawString(g, ((item1 == 14) ? "" : "+") + shopItemDataStr[item1][level1 - 1], armoryArea[3].right(),
			armoryArea[3].y + 20, Graphics.RIGHT | Graphics.VCENTER,
			0XAA000000, 0XFF00FF00, Global.fontItalicFree
				.setTrueTypeSize(14));

	    if (shopItemPt[item2].length > 0 && level2 > 0) {
		LSDefenseGame.drawString(g, ((item2 == 13) ? "" : "+") + shopItemDataStr[item2][level2 - 1], armoryArea[4].right(),
			armoryArea[4].y + 20, Graphics.RIGHT | Graphics.VCENTER,
			0XAA000000, 0XFF00FF00, Global.fontItalicFree
				.setTrueTypeSize(14));
	    }

	    // Below the maximum, shows the next level number, its red price from
	    // shopItemPt[item1][level1] and the effect it would give; at the maximum it shows
	    // Lan.maxLevel.
	    if (level1 < shopItemDataStr[item1].length) {
		LSDefenseGame.drawString(g, Lan.nextLevel + (level1 + 1), armoryArea[3].x,
			armoryArea[3].y + 36, Graphics.LEFT | Graphics.VCENTER,
			0XAA000000, 0XFFFFFFFF, Global.fontItalicFree
				.setTrueTypeSize(14));
		float xOffset = g.getFont().stringWidth(Lan.nextLevel + (level1));
		LSDefenseGame.drawString(g, " [" + shopItemPt[item1][level1] + Lan.pts + "]", armoryArea[3].x + xOffset,
			armoryArea[3].y + 36, Graphics.LEFT | Graphics.VCENTER,
			0XAA000000, 0XFFFF0000, Global.fontItalicFree
				.setTrueTypeSize(14));

		LSDefenseGame.drawString(g, "+" + shopItemDataStr[item1][level1], armoryArea[3].right(),
			armoryArea[3].y + 36, Graphics.RIGHT | Graphics.VCENTER,
			0XAA000000, 0XFFFFFF00, Global.fontItalicFree
				.setTrueTypeSize(14));
	    } else {
		LSDefenseGame.drawString(g, Lan.maxLevel, armoryArea[3].x,
			armoryArea[3].y + 36, Graphics.LEFT | Graphics.VCENTER,
			0XAA000000, 0XFF00FF00, Global.fontItalicFree
				.setTrueTypeSize(14));
	    }

	    if (shopItemPt[item2].length > 0) {
		if (level2 < shopItemDataStr[item2].length) {
		    LSDefenseGame.drawString(g, Lan.nextLevel + (level2 + 1), armoryArea[4].x,
			    armoryArea[4].y + 36, Graphics.LEFT | Graphics.VCENTER,
			    0XAA000000, 0XFFFFFFFF, Global.fontItalicFree
				    .setTrueTypeSize(14));
		    float xOffset = g.getFont().stringWidth(Lan.nextLevel + (level2));
		    LSDefenseGame.drawString(g, " [" + shopItemPt[item2][level2] + Lan.pts + "]", armoryArea[4].x + xOffset,
			    armoryArea[4].y + 36, Graphics.LEFT | Graphics.VCENTER,
			    0XAA000000, 0XFFFF0000, Global.fontItalicFree
				    .setTrueTypeSize(14));

		    LSDefenseGame.drawString(g, ((item2 == 13) ? "" : "+") + shopItemDataStr[item2][level2], armoryArea[4].right(),
			    armoryArea[4].y + 36, Graphics.RIGHT | Graphics.VCENTER,
			    0XAA000000, 0XFFFFFF00, Global.fontItalicFree
				    .setTrueTypeSize(14));
		} else {
		    LSDefenseGame.drawString(g, Lan.maxLevel, armoryArea[4].x,
			    armoryArea[4].y + 36, Graphics.LEFT | Graphics.VCENTER,
			    0XAA000000, 0XFF00FF00, Global.fontItalicFree
				    .setTrueTypeSize(14));
		}
	    }

	    // The marker slides along the track in proportion to level over max level; for example,
	    // level 5 of 10 places it at half the track width.
	    armory.getFrame(3).paintFrame(
		    g,
		    armoryArea[1].x + level1 * armoryArea[1].width
			    / (shopItemDataStr[item1].length),
		    armoryArea[1].centerY());
	    if (shopItemPt[item2].length > 0) {
		armory.getFrame(3).paintFrame(
			g,
			armoryArea[2].x + level2 * armoryArea[2].width
				/ (shopItemDataStr[item2].length),
			armoryArea[2].centerY());
	    }

	}
    }

    /**
     * 0 is the intro page, 1 to 6 are unit pages with stats from TurretDef.datas[helpPage-1], 7
     * has text only, and 8 to 17 use the enemy layout.
     */
    private int helpPage;
    private int counter;

    private void drawHelp(Graphics g) {
	helpAni.getFrame(0).paint(g);
	helpAni.getFrame(1).paintFrame(g, helpArea[0].centerX(),
		helpArea[0].centerY());
	helpAni.getFrame(1).paint(g, helpArea[0].centerX(),
		helpArea[0].centerY(), helpLeftPresed);
	helpAni.getFrame(2).paintFrame(g, helpArea[1].centerX(),
		helpArea[1].centerY());
	helpAni.getFrame(2).paint(g, helpArea[1].centerX(),
		helpArea[1].centerY(), helpRightPresed);
	helpAni.getFrame(3).paintFrame(g, helpArea[3].centerX(),
		helpArea[3].centerY());
	helpAni.getFrame(3).paint(g, helpArea[3].centerX(),
		helpArea[3].centerY(), helpBackPressed);

	LSDefenseGame.drawString(g, Lan.help, helpArea[2].centerX(), helpArea[2]
		.centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000,
		0xffffffff, Global.fontFree.setTrueTypeSize(32));

	// Each page has its own full-screen frame, offset by 4 because frames 0 to 3 are the panel and
	// its buttons.
	helpAni.getFrame(helpPage + 4).paintFrame(g);

	if (helpPage == 0) {
	    helpAni.getFrame(22).paintFrame(g, helpArea[7].centerX(),
		    helpArea[7].centerY());
	}

	if (helpPage > 0 && helpPage < 7) {
	    LSDefenseGame.drawString(
		    g,
		    Lan.type,
		    helpArea[5].x,
		    helpArea[5].y,
		    Graphics.LEFT | Graphics.TOP,
		    0xff000000,
		    0xffffffff,
		    Global.fontItalicFree.setTrueTypeSize(16));
	    LSDefenseGame
		    .drawString(
			    g,
			    helpPage == 2 ? Lan.effect : Lan.damage,
			    helpArea[5].x,
			    helpArea[5].y + 20,
			    Graphics.LEFT | Graphics.TOP,
			    0xff000000,
			    0xffffffff,
			    Global.fontItalicFree.setTrueTypeSize(16));
	    LSDefenseGame.drawString(
		    g,
		    Lan.speed,
		    helpArea[5].x,
		    helpArea[5].y + 40,
		    Graphics.LEFT | Graphics.TOP,
		    0xff000000,
		    0xffffffff,
		    Global.fontItalicFree.setTrueTypeSize(16));
	    LSDefenseGame.drawString(
		    g,
		    Lan.range,
		    helpArea[5].x,
		    helpArea[5].y + 60,
		    Graphics.LEFT | Graphics.TOP,
		    0xff000000,
		    0xffffffff,
		    Global.fontItalicFree.setTrueTypeSize(16));

	    TurretDef.TowerBean bean = TurretDef.datas[helpPage - 1];
	    // Shows the text between the first "(" and the first ")" of the unit's name as its type; a
	    // name like "Gun(Ground)" gives "Ground".
	    String type = bean.name.substring(bean.name.indexOf("(") + 1,
		    bean.name.indexOf(")"));
	    LSDefenseGame.drawString(
		    g,
		    type,
		    helpArea[5].right(),
		    helpArea[5].y,
		    Graphics.RIGHT | Graphics.TOP,
		    0xff000000,
		    0xffff9900,
		    Global.fontItalicFree.setTrueTypeSize(16));

	    String att = bean.maxatt[0] + "/" + bean.maxatt[1] + "/"
		    + bean.maxatt[2];
	    // Page 2 shows slow effects as whole percentages instead of damage; for example, a slow
	    // value of 0.25 shows as 25%.
	    if (helpPage == 2) {
		att = (int) (bean.slowEff[0] * 100) + "%/"
			+ (int) (bean.slowEff[1] * 100) + "%/"
			+ (int) (bean.slowEff[2] * 100) + "%";
	    }
	    // A delay of 0 shows Lan.dot; otherwise delay/30 is formatted by Tool.scaleNum and
	    // suffixed with "s", so a delay of 45 becomes 1.5 before formatting.
	    String speed = ((bean.delay[0] == 0) ? Lan.dot : (Tool.scaleNum(1,
		    (float) bean.delay[0] / 30) + "s"))
		    + "/"
		    + ((bean.delay[1] == 0) ? Lan.dot : (Tool.scaleNum(1,
			    (float) bean.delay[1] / 30) + "s"))
		    + "/"
		    + ((bean.delay[2] == 0) ? Lan.dot : (Tool.scaleNum(1,
			    (float) bean.delay[2] / 30) + "s"));
	    String range = bean.maxsight[0] + "/" + bean.maxsight[1] + "/"
		    + bean.maxsight[2];

	    LSDefenseGame.drawString(
		    g,
		    att,
		    helpArea[5].right(),
		    helpArea[5].y + 20,
		    Graphics.RIGHT | Graphics.TOP,
		    0xff000000,
		    0xffff9900,
		    Global.fontItalicFree.setTrueTypeSize(16));
	    LSDefenseGame.drawString(
		    g,
		    speed,
		    helpArea[5].right(),
		    helpArea[5].y + 40,
		    Graphics.RIGHT | Graphics.TOP,
		    0xff000000,
		    0xffff9900,
		    Global.fontItalicFree.setTrueTypeSize(16));
	    LSDefenseGame.drawString(
		    g,
		    range,
		    helpArea[5].right(),
		    helpArea[5].y + 60,
		    Graphics.RIGHT | Graphics.TOP,
		    0xff000000,
		    0xffff9900,
		    Global.fontItalicFree.setTrueTypeSize(16));
	}

	g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
	// Pages 1 to 7 use the unit layout (helpArea 4 and 6) and pages above 7 the enemy layout,
	// while page 0 shows only its image and frame 22.
	if (helpPage > 0 && helpPage <= 7) {
	    String[] infos = null;
	    if (Lan.TYPE == 0) {
		infos = Tool.cutToken(Global.fontItalicFree, Lan.helpInfos[helpPage],
			helpArea[6].width, " ");
	    } else {
		infos = Tool.cutString(Global.fontItalicFree, Lan.helpInfos[helpPage],
			helpArea[6].width);
	    }
	    LSDefenseGame.drawString(
		    g,
		    Lan.helpNames[helpPage],
		    helpArea[4].centerX(),
		    helpArea[4].bottom(),
		    Graphics.HCENTER | Graphics.BOTTOM,
		    0xff000000,
		    0xffffffff,
		    Global.fontBoldFree.setTrueTypeSize(22));
	    for (int i = 0; i < infos.length; i++) {
		LSDefenseGame
			.drawString(
				g,
				infos[i],
				helpArea[6].x,
				helpArea[6].y + i * 20,
				Graphics.LEFT | Graphics.TOP,
				0xff000000,
				0xffffffff,
				Global.fontItalicFree.setTrueTypeSize(14));
	    }
	} else if (helpPage > 7) {
	    String[] infos = null;
	    if (Lan.TYPE == 0) {
		infos = Tool.cutToken(Global.fontItalicFree, Lan.helpInfos[helpPage],
			helpEnemyArea[1].width, " ");
	    } else {
		infos = Tool.cutString(Global.fontItalicFree, Lan.helpInfos[helpPage],
			helpEnemyArea[1].width);
	    }
	    LSDefenseGame.drawString(
		    g,
		    Lan.helpNames[helpPage],
		    helpEnemyArea[0].centerX(),
		    helpEnemyArea[0].centerY(),
		    Graphics.HCENTER | Graphics.VCENTER,
		    0xff000000,
		    0xffffffff,
		    Global.fontBoldFree.setTrueTypeSize(22));
	    for (int i = 0; i < infos.length; i++) {
		LSDefenseGame
			.drawString(
				g,
				infos[i],
				helpEnemyArea[1].x,
				helpEnemyArea[1].y + i * 20,
				Graphics.LEFT | Graphics.TOP,
				0xff000000,
				0xffffffff,
				Global.fontItalicFree.setTrueTypeSize(14));
	    }
	}
    }

    /**
     * Paints the page of 15 levels that contains selectedLevel, with badges and stars, the
     * difficulty choice, the start and armory buttons, the level name, description and facts, and
     * a star-gate warning when the stars from earlier pages are short.
     */
    private void drawLevelSelect(Graphics g) {
	CollisionArea[] storyLevelArea = null;
	// Indices from 75 up reuse page 4 and its areas, so page never exceeds 4.
	if (selectedLevel < 15) {
	    storyLevelArea = this.storyLevelArea;
	    page = 0;
	} else if (selectedLevel < 30) {
	    storyLevelArea = this.storyLevelArea1;
	    page = 1;
	} else if (selectedLevel < 45) {
	    storyLevelArea = this.storyLevelArea2;
	    page = 2;
	} else if (selectedLevel < 60) {
	    storyLevelArea = this.storyLevelArea3;
	    page = 3;
	} else if (selectedLevel < 75) {
	    storyLevelArea = this.storyLevelArea4;
	    page = 4;
	} else {
	    storyLevelArea = this.storyLevelArea4;
	    page = 4;
	}
	// Background frame 1 to 5 is chosen by the 15-level page.
	selectLv.getFrame(selectedLevel / 15 + 1).paintFrame(g);
	for (int i = page * 15; i < (page + 1) * 15; i++) {
	    int ca = i % 15;
	    // Page 2 uses its own set of button, badge and open frames (24, 22, 23); other pages share
	    // 21, 13 and 14.
	    selectLv.getFrame((page == 2) ? 24 : 21).paintFrame(g,
		    storyLevelArea[ca].centerX(), storyLevelArea[ca].centerY());
	    if (selectedLevel == i) {
		selectLv.getFrame(15).paintFrame(g,
			storyLevelArea[ca].centerX(),
			storyLevelArea[ca].centerY());
	    }
	    // An open level whose successor is also open gets the completed badge; the last open level
	    // gets the current badge.
	    if (levelOpen[i]) {
		if (!levelOpen[i + 1]) {
		    selectLv.getFrame((page == 2) ? 22 : 13).paintFrame(g,
			    storyLevelArea[ca].centerX(),
			    storyLevelArea[ca].centerY());
		} else {
		    selectLv.getFrame((page == 2) ? 23 : 14).paintFrame(g,
			    storyLevelArea[ca].centerX(),
			    storyLevelArea[ca].centerY());
		}
	    }
	    if (stars[i] > 0) {
		selectLv.getFrame(stars[i] + 15).paintFrame(g,
			storyLevelArea[ca].centerX(),
			storyLevelArea[ca].bottom());
	    }
	}

	selectLv.getFrame((diff == 0) ? 8 : 7).paintFrame(g,
		levelArea[0].centerX(), levelArea[0].centerY());
	selectLv.getFrame((diff == 1) ? 8 : 7).paintFrame(g,
		levelArea[1].centerX(), levelArea[1].centerY());
	selectLv.getFrame((diff == 2) ? 8 : 7).paintFrame(g,
		levelArea[2].centerX(), levelArea[2].centerY());
	LSDefenseGame.drawString(g, Lan.dd[0], levelArea[0].centerX() + 25,
		levelArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000, 0XF573, Global.fontItalicFree
			.setTrueTypeSize(diff == 0 ? 20 : 16));

	LSDefenseGame.drawString(g, Lan.dd[1], levelArea[1].centerX() + 25,
		levelArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000, 0XF3F786, Global.fontItalicFree
			.setTrueTypeSize(diff == 1 ? 20 : 16));

	LSDefenseGame.drawString(g, Lan.dd[2], levelArea[2].centerX() + 25,
		levelArea[2].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000, 0XFF6600, Global.fontItalicFree
			.setTrueTypeSize(diff == 2 ? 20 : 16));

	// start button
	selectLv.getFrame(9).paintFrame(g, levelArea[3].centerX(),
		levelArea[3].centerY());
	selectLv.getFrame(10).paintFrame(g, levelArea[9].centerX(),
		levelArea[9].centerY());		// from LevelSelection into Armory
	LSDefenseGame.drawString(g, Lan.start, levelArea[3].centerX(),
		levelArea[3].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0xAA000000, 0XF3F786, Global.fontItalicFree.setTrueTypeSize(24));
	LSDefenseGame.drawString(g, Lan.upgradeunits, levelArea[9].centerX(),
		levelArea[9].centerY(), Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000, 0XF3F786, Global.fontItalicFree.setTrueTypeSize(14));

	if (startGamePressed) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    selectLv.getFrame(9).paintFrame(g, levelArea[3].centerX(),
		    levelArea[3].centerY());
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	if (upgradeButtonPressed) {
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    selectLv.getFrame(10).paintFrame(g, levelArea[9].centerX(),
		    levelArea[9].centerY());
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	LSDefenseGame.drawString(
		g,
		Lan.levelName[selectedLevel],
		levelArea[7].centerX(),
		levelArea[7].centerY(),
		Graphics.HCENTER | Graphics.VCENTER,
		0XAA000000,
		0XFFFFFFFF,
		Global.fontFree.setTrueTypeSize(32));
	// level info
	if (Lan.TYPE == 0)
	    g.setFont(Global.fontItalicFree.setTrueTypeSize(12));
	else {
	    g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
	}

	String[] infos = null;
	if (Lan.TYPE == 0) {
	    infos = Tool.cutToken(Global.fontItalicFree,
		    Lan.levelDescript[selectedLevel], 460, " ");
	} else {
	    infos = Tool.cutString(Global.fontItalicFree,
		    Lan.levelDescript[selectedLevel], levelArea[4].width);
	}
	for (int i = 0; i < infos.length; i++) {
	    LSDefenseGame
		    .drawString(
			    g,
			    infos[i],
			    5 + levelArea[4].x,
			    5 + (levelArea[4].y + i * 16),
			    Graphics.LEFT | Graphics.TOP, 0XAA000000,
			    0XFFFFFFFF, g.getFont());
	}

	g.setFont(Global.fontItalicFree.setTrueTypeSize(16));
	String[] infos0 = Lan.levelInfoTypes;
	// Strips the extra-battle tags and "Level N " prefixes in each supported language so only the
	// bare level name is listed beside the facts.
	String[] infos1 = new String[] {
		Lan.levelName[selectedLevel].replace("[extra]", "")
			.replace("[額外戰役]", "").replace("[额外战役]", "")
			.replace("[추가 전투] ", "").replace("[エクストラ]", "")
			.replace("Level 1 ", "").replace("Level 2 ", "")
			.replace("Level 3 ", "").replace("Level 4 ", "")
			.replace("Level 5 ", "").replace("Level 6 ", "")
			.replace("Level 7 ", "").replace("Level 8 ", "")
			.replace("Level 9 ", "").replace("Level 10 ", "")
			.replace("Level 11 ", "").replace("Level 12 ", "")
			.replace("Level 13 ", "").replace("Level 14 ", "")
			.replace("Level 15 ", ""),
		(Level.datas[selectedLevel].money+"") ,
		(Level.datas[selectedLevel].lives+ ""),
		(Level.datas[selectedLevel].waves+""),Lan.dd[diff] };

	// Holds the pixel width of each bonus string. The base value is drawn right-aligned that far
	// left of the edge, and the yellow bonus is drawn right-aligned at the edge, so they sit side
	// by side; for example, money 300 with MORE_MONEY level 2 reads "300" then "+400".
	float[] offsetX = new float[] { 0, 0, 0, 0 , 0};
	String[] extraInfo = new String[] { "","","","",""};
	Global.fontItalicFree.setTrueTypeSize(16);
	if (shopItemsLevel[MORE_MONEY] > 0) {
	    extraInfo[1] = "+" + shopItemData[MORE_MONEY][shopItemsLevel[MORE_MONEY] - 1];
	    offsetX[1] = Global.fontItalicFree.stringWidth(extraInfo[1]);
	}if (shopItemsLevel[MORE_LIFE] > 0) {
	    extraInfo[2] = "+" + shopItemData[MORE_LIFE][shopItemsLevel[MORE_LIFE] - 1];
	    offsetX[2] = Global.fontItalicFree.stringWidth(extraInfo[2]);
	}

	for (int i = 0; i < infos0.length; i++) {
	    // Each fact takes 48 pixels: its label at the top and its green value 16 pixels lower.
	    LSDefenseGame.drawString(g, infos0[i], levelArea[5].x, (levelArea[5].y + i * 16 * 3), Graphics.LEFT | Graphics.TOP,
		    0XAA000000, 0XFFFFFFFF, Global.fontItalicFree.setTrueTypeSize(16));
	    LSDefenseGame.drawString(g, infos1[i], levelArea[5].right() - offsetX[i], 16 + (levelArea[5].y + i * 16 * 3),
		    Graphics.RIGHT | Graphics.TOP, 0XAA000000, 0XFF00BB00, Global.fontItalicFree.setTrueTypeSize(16));
		// bonus from shop upgrades, drawn after the base value
		if(shopItemsLevel[MORE_MONEY] > 0 && i==1)
			LSDefenseGame.drawString(g, extraInfo[1], levelArea[5].right(), 16 + (levelArea[5].y + i * 16 * 3),
			   Graphics.RIGHT | Graphics.TOP, 0XAA000000, 0XFFFFFF00, Global.fontItalicFree.setTrueTypeSize(16));
		if(shopItemsLevel[MORE_LIFE] > 0  && i==2)
			LSDefenseGame.drawString(g, extraInfo[2], levelArea[5].right(), 16 + (levelArea[5].y + i * 16 * 3),
				   Graphics.RIGHT | Graphics.TOP, 0XAA000000, 0XFFFFFF00, Global.fontItalicFree.setTrueTypeSize(16));

	}
	// Counts only stars from levels before the current page, which is what the page's unlock
	// message reports.
	int stars = 0;

	for (int i = 0; i < page * 15; i++) {
	    stars += this.stars[i];
	}

	// Each page after the first shows a locked overlay and message until earlier pages hold 20,
	// 60, 100 or 150 stars respectively.
	if (page == 1 && stars < 20) {
	    selectLv.getFrame(25).paintFrame(g);
	    LSDefenseGame.drawString(g, Lan.starsnow.replace("*", stars+""),
		    levelArea[13].centerX(), levelArea[13].y, Graphics.TOP
			    | Graphics.HCENTER, 0XAA000000, 0XFFFF00, Global.fontItalicFree
			    .setTrueTypeSize(20));
	    LSDefenseGame.drawString(g, Lan.need20stars, levelArea[13].centerX(),
		    levelArea[13].bottom(), Graphics.HCENTER | Graphics.BOTTOM,
		    0XAA000000, 0XFF5A, Global.fontItalicFree.setTrueTypeSize(20));
	} else if (page == 2 && stars < 60) {
	    selectLv.getFrame(25).paintFrame(g);
	    LSDefenseGame.drawString(g, Lan.starsnow.replace("*", stars+""),
		    levelArea[13].centerX(), levelArea[13].y, Graphics.TOP
			    | Graphics.HCENTER, 0XAA000000, 0XFFFF00, Global.fontItalicFree
			    .setTrueTypeSize(20));
	    LSDefenseGame.drawString(g, Lan.need60stars, levelArea[13].centerX(),
		    levelArea[13].bottom(), Graphics.HCENTER | Graphics.BOTTOM,
		    0XAA000000, 0XFF5A, Global.fontItalicFree.setTrueTypeSize(20));

	} else if (page == 3 && stars < 100) {
	    selectLv.getFrame(25).paintFrame(g);
	    LSDefenseGame.drawString(g, Lan.starsnow.replace("*", stars+""),
		    levelArea[13].centerX(), levelArea[13].y, Graphics.TOP
			    | Graphics.HCENTER, 0XAA000000, 0XFFFF00, Global.fontItalicFree
			    .setTrueTypeSize(20));
	    LSDefenseGame.drawString(g, Lan.need100stars, levelArea[13]
		    .centerX(), levelArea[13].bottom(), Graphics.HCENTER
		    | Graphics.BOTTOM, 0XAA000000, 0XFF5A, Global.fontItalicFree
		    .setTrueTypeSize(20));

	} else if (page == 4 && stars < 150) {
	    selectLv.getFrame(25).paintFrame(g);
	    LSDefenseGame.drawString(g, Lan.starsnow.replace("*", stars+""),
		    levelArea[13].centerX(), levelArea[13].y, Graphics.TOP
			    | Graphics.HCENTER, 0XAA000000, 0XFFFF00, Global.fontItalicFree
			    .setTrueTypeSize(20));
	    LSDefenseGame.drawString(g, Lan.need150stars, levelArea[13]
		    .centerX(), levelArea[13].bottom(), Graphics.HCENTER
		    | Graphics.BOTTOM, 0XAA000000, 0XFF5A, Global.fontItalicFree
		    .setTrueTypeSize(20));

	}
	// Previous and next page buttons; the release handler moves selectedLevel by 15.
	selectLv.getFrame(19).paintFrame(g, levelArea[11].centerX(),
		levelArea[11].centerY());
	if (preLevelPressed) {
	    selectLv.getFrame(19).paint(g, levelArea[11].centerX(),
		    levelArea[11].centerY(), true);
	}
	selectLv.getFrame(20).paintFrame(g, levelArea[12].centerX(),
		levelArea[12].centerY());
	if (nextLevelPressed) {
	    selectLv.getFrame(20).paint(g, levelArea[12].centerX(),
		    levelArea[12].centerY(), true);
	}
    }

    private void drawSelectTower(Graphics g) {
    }

    /**
     * Shows a still cover for the first 50 frames, then a white flash with the logo sound, then
     * the looping animated cover. It also draws the Continue entry, grayed out when there is no
     * saved game, plus the icon buttons, two text entries and the version string.
     */
    private void drawMainMenu(Graphics g) {
	// cover
	if (coverStep < 50) {
	    coverStep++;
	    cover.getFrame(0).paintFrame(g);
	} else {
	    cover.getFrame(9).paintFrame(g);
	    cover.playAction();
	    cover.paint(g);
	    cover.getFrame(8).paintFrame(g);
	}

	if (!couldContinue) {
	    LSDefenseGame.drawString(g, Lan.mainMenuStrs[0],
		    menuArea[0].centerX(), menuArea[0].centerY(),
		    Graphics.HCENTER | Graphics.VCENTER, 0, 0x88888888,
		    Global.fontFree.setTrueTypeSize(24));
	} else {
	    LSDefenseGame.drawString(g, Lan.mainMenuStrs[0],
		    menuArea[0].centerX(), menuArea[0].centerY(),
		    Graphics.HCENTER | Graphics.VCENTER, 0, 0xFFFFFF,
		    Global.fontFree.setTrueTypeSize(24));
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    if (selectedMenu == 0) {
		LSDefenseGame
			.drawString(
				g,
				Lan.mainMenuStrs[0],
				menuArea[0].centerX(),
				menuArea[0].centerY(),
				Graphics.HCENTER | Graphics.VCENTER,
				0,
				0xFFFFFF,
				Global.fontFree.setTrueTypeSize(24));
	    }
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	// Icon buttons occupy menuArea 3 to 9 and use cover frames 1 to 7; the pressed one is drawn
	// again in its pressed form.
	for (int i = 3; i < 10; i++) {
	    cover.getFrame(i - 2).paintFrame(g, menuArea[i].centerX(),
		    menuArea[i].centerY());
	    if (selectedMenu == i) {
		cover.getFrame(i - 2).paint(g, menuArea[selectedMenu].centerX(),
			menuArea[selectedMenu].centerY(), true);
	    }
	}

	for (int i = 1; i < 3; i++) {
	    LSDefenseGame.drawString(g, Lan.mainMenuStrs[i],
		    menuArea[i].centerX(), menuArea[i].centerY(),
		    Graphics.HCENTER | Graphics.VCENTER, 0, 0xFFFFFF,
		    Global.fontFree.setTrueTypeSize(24));

	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	    if (selectedMenu == i) {
		LSDefenseGame.drawString(g, Lan.mainMenuStrs[i],
			menuArea[i].centerX(), menuArea[i].centerY(),
			Graphics.HCENTER | Graphics.VCENTER, 0, 0xFFFFFF,
			Global.fontFree.setTrueTypeSize(24));
	    }
	    g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	LSDefenseGame.drawString(g, versionName, menuArea[10].right(),
		menuArea[10].y, Graphics.RIGHT | Graphics.TOP, 0,
		0xF3F786, Global.fontItalicFree.setTrueTypeSize(14));

	// Fires once: coverStep moves to 51 here, so the flash and the sound do not repeat.
	if (coverStep == 50) {
	    g.setColor2D(0x99FFFFFF);
	    g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

	    coverStep += 1;
	    SoundPlayer.play(Sys.soundRoot + "logo");
	}
    }

    /**
     * Draws a white screen with the logo fading in, holding and fading out under black, then frees
     * the logo, sets up the menu resources and enters MAIN_MENU. For example, at logoStep 175 the
     * logo alpha is 1-25/50 = 0.5 and the black overlay alpha is 1-25/50 = 0.5.
     */
    private void drawLogo(Graphics g) {
	g.setColor2D(0xFFFFFFFF);
	// Fills 1280 by 1440 starting 160 pixels left of the origin, centring the fill around a
	// 960-wide layout.
	g.fillRect(-((1280-960)/2), 0, 1280, 1440);

	if (logoStep > 150) {
	    float color = 1 - (logoStep - 150) / 50f;
	    g.setColor(1, 1, 1, color);
	    logo.getFrame(0).paintFrame(g);
	    logo.getFrame(1).paintFrame(g);
	    g.setColor(1, 1, 1, 1);

	    g.setColor2D(0x000000);
	    color = 1 - (200 - logoStep) / 50f;
	    g.setColor(0, 0, 0, color);

	    g.fillRect(-((1280-960)/2), 0, 1280, 1440);
	} else if (logoStep < 50) {
	    float color = logoStep / 50f;
	    g.setColor(1, 1, 1, color);
	    logo.getFrame(0).paintFrame(g);
	    logo.getFrame(1).paintFrame(g);
	    g.setColor(1, 1, 1, 1);
	} else {
	    logo.getFrame(0).paintFrame(g);
	    logo.getFrame(1).paintFrame(g);
	}
	g.setColor(1, 1, 1, 1);

	if (logoStep < 200) {
	    logoStep++;
	    // handler.laterInit runs once, on the fifth logo frame.
	    if ((state == LOGO && logoStep == 5)) {
		handler.laterInit();
	    }
	} else {
	    // After 200 frames the logo is freed and setState(MAIN_MENU) takes over, so paintHUD stops
	    // calling this method.
	    logo.clear();
	    logo = null;
	    initResources();
	    setState(MAIN_MENU);
	    if (handler.jidiSound()) {
		Global.enableSound = true;
		playBGM();
	    }
	}
    }

    private void playBGM() {
	MusicPlayer.play("main");
    }

    private void stopBGM() {
	MusicPlayer.stop("main");
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void HUDPointerDragged(float x, float y, int pointer) {

    }

    /**
     * Marks pressed buttons and plays a click for each screen. It acts at once only for armory
     * purchases and sales, for starting the loading screen from the Continue entry or continue
     * dialog, and for checking that a game can start in MODE_SELECT.
     */
    @Override
    public void HUDPointerPressed(float x, float y, int pointer) {
	if (state == MEDALS) {
	    if (armoryArea[0].contains(x, y)) {
		backSelected = true;
		playBtn();
	    }

	    // Tapping a medal only clicks here; the release handler opens its info overlay.
	    if (showMedalId == -1) {
		for (int i = 0; i < medalArea.length; i++) {
		    if (medalArea[i].contains(x, y)) {
			playBtn();
			return;
		    }
		}
	    } else {
		if (medalInfoArea[1].contains(x, y)) {
		    medalInfoPressed = true;
		    playBtn();
		}
	    }
	} else if (state == ARMORY) {
	    if (armoryArea[0].contains(x, y)) {
		backSelected = true;
		playBtn();
	    } else if (armoryArea[5].contains(x, y)) {
		buyButtonPressed = true;
		playBtn();
	    }
	    // A tap on a card selects it; the loop keeps scanning, so overlapping areas resolve to the
	    // last match.
	    for (int i = 7; i < armoryAvailable + 7; i++) {
		if (armoryArea[i].contains(x, y)) {
		    selectedShopItem = i - 7;
		    playBtn();
		}
	    }
	    // This local shadows the field. It holds the shop item chosen by the plus (20, 22) or
	    // minus (19, 21) buttons of the selected card; areas 20 and 19 act on the card's first
	    // item and 22 and 21 on its second.
	    int selectedShopItem = -1;
	    boolean add = true;

	    if (armoryArea[20].contains(x, y)) {
		selectedShopItem = this.selectedShopItem * 2;
	    } else if (armoryArea[22].contains(x, y)) {
		selectedShopItem = this.selectedShopItem * 2 + 1;
	    }

	    if (armoryArea[19].contains(x, y)) {
		selectedShopItem = this.selectedShopItem * 2;
		add = false;
	    } else if (armoryArea[21].contains(x, y)) {
		selectedShopItem = this.selectedShopItem * 2 + 1;
		add = false;
	    }

	    // A purchase needs the item below its maximum level and enough points. It then charges the
	    // price, raises the level, reports the event and saves. When points are short it shows the
	    // get-more-points dialog; for example, item 0 at level 0 with 50 points cannot pay 100.
	    if (add) {
		if (selectedShopItem != -1) {
		    int level = shopItemsLevel[selectedShopItem];
		    if (level < shopItemPt[selectedShopItem].length) {
			if (level < shopItemPt[selectedShopItem].length
				&& getPts() >= shopItemPt[selectedShopItem][level]) {
			    subPts(shopItemPt[selectedShopItem][level]);
			    shopItemsLevel[selectedShopItem] += 1;
			    LSDefenseMain.instance.handler.notifyEvents(
				    "buy_weapon",
				    Lan.shopItemName0[selectedShopItem]);
			    saveShopRMS();
			} else if (getPts() < shopItemPt[selectedShopItem][level]) {
			    LSDefenseMain.instance.handler
				    .showEnterShopDialog(Lan.getMorePoint);
			}
		    }
		    playBtn();
		}

	    } else {
		// selling refunds half of the price
		if (selectedShopItem != -1) {
		    int level = shopItemsLevel[selectedShopItem] - 1;
		    if (level >= 0) {
			point.addValue(shopItemPt[selectedShopItem][level] / 2);
			shopItemsLevel[selectedShopItem] -= 1;
			if (shopItemsLevel[selectedShopItem] < 0) {
			    shopItemsLevel[selectedShopItem] = 0;
			}
			saveShopRMS();
		    }
		    playBtn();
		}

	    }
	}

	else

	if (state == MAIN_MENU) {
	    // The Continue entry (index 0) can be selected only when a saved game exists. Selecting it
	    // starts the loading screen immediately, and the release handler then performs the load.
	    for (int i = 0; i < 10; i++) {
		if (menuArea[i].inside(x, y)) {
		    if (i != 0 || (i == 0 && couldContinue)) {
			selectedMenu = i;
			playBtn();
		    }
		    if (selectedMenu == 0) {
			continueTempGameStart();
		    }
		    return;
		}
	    }
	} else if (state == LEVEL_SELECT) {
	    // Level-picker presses only set highlight flags and click; the changes are applied on
	    // release.
	    if (levelArea[6].contains(x, y)) {
		playBtn();
	    } else
		if (levelArea[0].contains(x, y)) {
		    playBtn();
		} else if (levelArea[1].contains(x, y)) {
		    playBtn();
		} else if (levelArea[2].contains(x, y)) {
		    playBtn();
		} else if (levelArea[3].contains(x, y)) {// start button
		    startGamePressed = true;
		    playBtn();
		} else if (levelArea[9].contains(x, y)) {//from LevelSelection into Armory  
		    upgradeButtonPressed = true;
		    playBtn();
		} else if (levelArea[11].contains(x, y)) {// Pre_Level
		    preLevelPressed = true;
		    playBtn();
		} else if (levelArea[12].contains(x, y)) { // Next_Level
		    nextLevelPressed = true;
		    playBtn();
		}
	} else if (state == CONTINUE_LAST) {
	    if (continueArea[0].contains(x, y)) {
		choiceSelect = 1;
		playBtn();
	    } else if (continueArea[1].contains(x, y)) {
		choiceSelect = 2;
		continueTempGameStart();
		playBtn();
	    }
	} else if (state == SETTING) {
	    if (settingArea[8].contains(x, y)) {
		settingSelected = true;
		playBtn();
	    }
	} else if (state == CREDIT) {
	    if (settingArea[8].contains(x, y)) {
		settingSelected = true;
		playBtn();
	    }
	} else if (state == BUY_POINT_DIALOG) {
	    for (int i = 0; i < 6; i++) {
		if (buyArea[i].contains(x, y)) {
		    buySelected = i;
		    playBtn();
		    break;
		}
	    }
	    if (buyArea[6].contains(x, y)) {
		buyPointButtonPressed = true;
		playBtn();
	    }
	} else if (state == MODE_SELECT) {
	    if (modeCloseArea.contains(x, y)) {
		playBtn();
	    }

	    // After choosing a mode, canStartGame checks the unlock and star gates. If they pass, the
	    // loading screen starts and the flag lets the matching release call startGame.
	    for (int i = 0; i < modeArea.length; i++) {
		if (modeArea[i].contains(x, y)) {
		    selectedMode = i;
		    playBtn();
		}
	    }
	    if (selectedMode != -1) {
		if (canStartGame(selectedLevel)) {
		    SimpleGame.showLoading = true;
		    SimpleGame.loadingProgress = 0;
		    SimpleGame.loadingStop = 10;
		    canStartGame = true;
		}
	    }
	} else if (state == HELP) {
	    if (helpArea[0].contains(x, y)) {
		helpLeftPresed = true;
		playBtn();
	    } else if (helpArea[1].contains(x, y)) {
		helpRightPresed = true;
		playBtn();
	    } else if (helpArea[3].contains(x, y)) {
		helpBackPressed = true;
		playBtn();
	    }
	}
    }

    private boolean canStartGame;

    /**
     * Returns false for a locked level. For open levels it compares the total stars over all
     * levels with the 20, 60, 100 and 150 gates for levels from 15, 30, 45 and 60 on, showing a
     * toast on failure; for example, 45 stars with selectedLevel 32 fails the 60 gate.
     */
    public boolean canStartGame(int level) {
	if (levelOpen[level]) {
	    int stars = 0;
	    for (int i = 0; i < Statics.LV_SUM; i++) {
		stars += this.stars[i];
	    }
	    System.out.println("stars=" + stars + " selectedLevel="
		    + selectedLevel);
	    if (stars < 20 && selectedLevel >= 15) {
		handler.showToast(Lan.need20stars);
		return false;
	    }

	    if (stars < 60 && selectedLevel >= 30) {
		handler.showToast(Lan.need60stars);
		System.out.println("LSDefenseCover.startGame()");
		return false;
	    }

	    if (stars < 100 && selectedLevel >= 45) {
		handler.showToast(Lan.need100stars);
		System.out.println("LSDefenseCover.startGame()");
		return false;
	    }
	    if (stars < 150 && selectedLevel >= 60) {
		handler.showToast(Lan.need150stars);
		System.out.println("LSDefenseCover.startGame()");
		return false;
	    }

	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Counts the true entries of selectedTowers.
     */
    private int getSelectedSum() {
	int sum = 0;
	for (int i = 0; i < selectedTowers.length; i++) {
	    if (selectedTowers[i]) {
		sum++;
	    }
	}
	return sum;
    }

    /**
     * Performs the action for the released button when it matches the pressed state, then resets
     * every transient press flag so each gesture starts clean.
     */
    @Override
    public void HUDPointerReleased(float x, float y, int pointer) {
	if (state == MEDALS) {
	    if (armoryArea[0].contains(x, y)) {
		popState();
	    }
	    // In the grid a release over a medal opens its overlay; with the overlay open, only the
	    // close area returns to the grid.
	    if (showMedalId == -1) {
		for (int i = 0; i < medalArea.length; i++) {
		    if (medalArea[i].contains(x, y)) {
			showMedalId = i;
			break;
		    }
		}
	    } else {
		if (showMedalId != -1) {
		    if (medalInfoArea[1].contains(x, y)) {
			showMedalId = -1;
		    }
		}
	    }
	} else if (state == ARMORY) {
	    if (armoryArea[0].contains(x, y)) {
		popState();
	    } else if (buyButtonPressed) {
		if (armoryArea[5].contains(x, y)) {
		    setState(BUY_POINT_DIALOG);
		}
	    }
	} else if (state == MAIN_MENU) {
	    // When the loading screen was started by pressing Continue, the saved game is loaded even
	    // if the release lands off that entry.
	    if (SimpleGame.showLoading && !menuArea[0].inside(x, y)) {
		continueGame();
	    }
	    for (int i = 0; i < 10; i++) {
		if (menuArea[i].inside(x, y)) {
		    // Acts only when the release lands on the same entry that was pressed.
		    if (selectedMenu == i) {
			switch (selectedMenu) {

			case 0:
			    PromotionSystem.showForceUpdate();
			    // When PromotionSystem reports state 3, neither Continue nor New Game proceeds.
			    if(PromotionSystem.getInstance().state != 3) continueGame();
			    break;
			case 1:
			    PromotionSystem.showForceUpdate();
			    if(PromotionSystem.getInstance().state == 3) {
				break;
			    }mode = LSDefenseMapManager.MODE_NORMAL;
			    // A temporary save holding a level index leads to the continue-or-restart prompt;
			    // a missing record or a failed read (-1) goes to level select.
			    DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/", Statics.levelRecNameTemp);
			    if (dataBase.exists()) {
				try {
				    DataInputStream din = dataBase
					    .getDataInputStream();
				    selectedLevel = din.readShort();
				    din.close();
				} catch (java.io.IOException e) {
				    selectedLevel = -1;
				    e.printStackTrace();
				}
				if (selectedLevel == -1) {
				    setState(LEVEL_SELECT);
				    // Called after setState because setLevelSettings acts only in LEVEL_SELECT; it
				    // selects the highest open level.
				    setLevelSettings();
				    break;
				} else {
				    setState(CONTINUE_LAST);
				}
			    } else {
				setState(LEVEL_SELECT);
				setLevelSettings();

			    }
			    break;
			case 2:
			    setState(ARMORY);
			    break;
			case 3:
			    setState(SETTING);
			    break;
			case 4:
			    LSDefenseMain.instance.handler.shareGame();
			    break;
			case 6:
			    showMedalId = -1;
			    setState(MEDALS);
			    break;
			case 7:
			    helpPage = 0;
			    setState(HELP);
			    break;
			case 8:
			    handler.sdkMoreGame();
			    break;
			}
			break;
		    }
		}
	    }
	    selectedMenu = -1;
	} else if (state == CONTINUE_LAST) {
	    // Choosing restart discards the temporary save and replaces this prompt with level select
	    // without pushing it, so Back from level select skips the prompt.
	    if (choiceSelect == 1) {
		if (continueArea[0].contains(x, y)) {
		    game.mm.deleteTemplate();
		    setState(LEVEL_SELECT, false);

		}
	    }
	    // Choosing continue started the loading screen on press; here the state becomes MAIN_MENU
	    // without a push and the temporary save is loaded if it still exists.
	    if (SimpleGame.showLoading) {
		setState(MAIN_MENU, false);
		DataBase dataBase = new DataBase(
			"brivavan/littlesoldier_halloween/",
			Statics.levelRecNameTemp);
		if (dataBase.exists()) {
		    LSDefenseMain.instance.game.cover.continueTempGame();
		}
	    }
	} else if (state == HELP) {
	    if (helpArea[0].contains(x, y)) {
		// Adds helpPageSum before subtracting so page 0 wraps to 17 instead of going negative.
		helpPage = (helpPage + helpPageSum - 1) % helpPageSum;
	    } else if (helpArea[1].contains(x, y)) {
		helpPage = (helpPage + 1) % helpPageSum;
	    } else if (helpArea[3].contains(x, y)) {
		setState(MAIN_MENU);
	    }
	} else if (state == LEVEL_SELECT) {
	    // page comes from the last drawLevelSelect, so taps map to the buttons currently on
	    // screen.
	    CollisionArea[] storyLevelArea = null;
	    if (page == 0) {
		storyLevelArea = this.storyLevelArea;
	    } else if (page == 1) {
		storyLevelArea = this.storyLevelArea1;
	    } else if (page == 2) {
		storyLevelArea = this.storyLevelArea2;
	    }else if (page == 3) {
		storyLevelArea = this.storyLevelArea3;
	    }else if (page == 4) {
		storyLevelArea = this.storyLevelArea4;
	    }

	    for (int i = 0; i < storyLevelArea.length; i++) {
		if (storyLevelArea[i].contains(x, y)) {
		    // A locked level shows a toast naming the 0-based index of the tapped level, which is
		    // the 1-based number of the level before it.
		    if (levelOpen[page * 15 + i]) {
			selectedLevel = page * 15 + i;
		    } else {
			this.handler.showToast("Please finish level "
				+ (page * 15 + i) + " first.");
		    }
		    break;
		}
	    }

	    if (levelArea[6].contains(x, y)) {
		setState(MAIN_MENU);
	    } else
		if (levelArea[0].contains(x, y)) {
		    diff = 0;
		} else if (levelArea[1].contains(x, y)) {
		    diff = 1;
		} else if (levelArea[2].contains(x, y)) {
		    diff = 2;
		} else if (levelArea[9].contains(x, y)) {
		    setState(ARMORY);
		} else if (levelArea[3].contains(x, y)) {
		    startGamePressed = false;
		    setState(MODE_SELECT);
		} else if (levelArea[11].contains(x, y)) {
		    // The page buttons move selectedLevel by a whole page, keeping its slot, and stay
		    // within 0 and Statics.OPEN_LV.
		    if (selectedLevel >= 15) {
			selectedLevel = selectedLevel - 15;
		    }
		} else if (levelArea[12].contains(x, y)) {
		    if (selectedLevel < Statics.OPEN_LV - 15) {
			selectedLevel = selectedLevel + 15;
		    }
		}
	} else if (state == SETTING) {
	    // Settings change as soon as a box is released, but they are written to storage only when
	    // the close button (settingArea[8]) saves the user record.
	    if (settingArea[0].contains(x, y)) {
		Statics.GRAPHICS_LEVEL = 1;
	    } else if (settingArea[1].contains(x, y)) {
		Statics.GRAPHICS_LEVEL = 0;
	    } else if (settingArea[2].contains(x, y)) {
		Global.enableSound = true;
		playBGM();
	    } else if (settingArea[3].contains(x, y)) {
		Global.enableSound = false;
		stopBGM();
	    } else if (settingArea[4].contains(x, y)) {
		Statics.showTile = !Statics.showTile;
	    } else if (settingArea[6].contains(x, y)) {
		Statics.bigControl = true;
	    } else if (settingArea[7].contains(x, y)) {
		Statics.bigControl = false;
	    } else if (settingArea[8].contains(x, y)) {
		saveUserRMS();
		setState(MAIN_MENU);
	    }
	} else if (state == CREDIT) {
	    if (settingArea[8].contains(x, y)) {
		setState(MAIN_MENU);
	    }
	} else if (state == BUY_POINT_DIALOG) {
	    // The dialog closes only when both press and release hit the close button. A release over
	    // a pack starts the platform purchase through handler.buy and reports an event.
	    if (buyPointButtonPressed && buyArea[6].contains(x, y)) {
		popState();
	    } else {
		for (int i = 0; i < 6; i++) {
		    if (buyArea[i].contains(x, y)) {
			LSDefenseMain.instance.handler.buy(i);
			LSDefenseMain.instance.handler.notifyEvents(
				"buy_points",
				Lan.buyPoints[i] + "(" + Lan.buyPointsPrice[i]
					+ ")");
			break;
		    }
		}
	    }
	} else if (state == MODE_SELECT) {
	    // Starts the game only if the press in this gesture passed canStartGame and the release
	    // was not on the close button.
	    if (modeCloseArea.contains(x, y)) {
		popState();
	    } else if (canStartGame) {
		startGame();
	    }
	}
	// Unconditional reset after every release in any state, so highlights never stick and
	// canStartGame cannot carry over to a later gesture.
	buySelected = -1;
	medalInfoPressed = false;
	canStartGame = false;
	helpLeftPresed = false;
	helpRightPresed = false;
	helpBackPressed = false;
	preLevelPressed = false;
	nextLevelPressed = false;
	selectedMode = -1;
	canStartGame = false;
	buyPointButtonPressed = false;
	buyButtonPressed = false;
	upgradeButtonPressed = false;
	settingSelected = false;
	backSelected = false;
	choiceSelect = 0;
    }
    
    /**
     * Leaves selectedLevel at the highest index whose flag is open; for example, with levels 0 to
     * 7 open it picks 7. It does nothing outside LEVEL_SELECT.
     */
    public void setLevelSettings() {
	if(state == LEVEL_SELECT)
	for(int i = 0; i < levelOpen.length; i++) {
		if(levelOpen[i] == true)
			selectedLevel = i;
	}
    }

    /**
     * Shows the loading screen, resets the map manager and reads level, mode and difficulty as
     * shorts from the main level record. It then loads tower ids with that mode and reloads the
     * full state from a new stream on the same record, and reports the event. If the header read
     * fails, readMode stays 0.
     */
    private void continueGame() {
	SimpleGame.showLoading = true;
	SimpleGame.loadingProgress = 0;
	SimpleGame.loadingStop = 10;

	game.mm.initDefaultStart();
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelRecName);
	DataInputStream din = dataBase.getDataInputStream();

	int readMode = 0;
	try {
	    int readLevel = din.readShort();
	    readMode = din.readShort();
	    int readDiff = din.readShort();
	    selectedLevel = readLevel;
	    mode = readMode;
	    diff = readDiff;
	} catch (Exception e) {
	    e.printStackTrace();
	}

	dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelTowerRecName);

	try {
	    game.mm.loadTowerIds(dataBase.getDataInputStream(), readMode);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	// A new DataBase and stream are used so game.mm.load reads the record from its start, not from
	// after the three shorts.
	dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelRecName);
	try {
	    game.mm.load(dataBase.getDataInputStream());
	} catch (IOException e) {
	    e.printStackTrace();
	}
	LSDefenseMain.instance.handler.notifyEvents("continue_game",
		"level " + (selectedLevel + 1));
    }

    /**
     * Only turns on the loading screen; the actual load is done later by continueGame or
     * continueTempGame when the finger is released.
     */
    public void continueTempGameStart() {
	SimpleGame.showLoading = true;
	SimpleGame.loadingProgress = 0;
	SimpleGame.loadingStop = 10;
    }

    /**
     * Same sequence as continueGame, but reads the temporary level and tower records that the
     * continue dialog offers.
     */
    public void continueTempGame() {
	SimpleGame.showLoading = true;
	SimpleGame.loadingProgress = 0;
	SimpleGame.loadingStop = 10;

	game.mm.initDefaultStart();
	DataBase dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelRecNameTemp);
	DataInputStream din = dataBase.getDataInputStream();
	int readMode = 0;
	try {
	    int readLevel = din.readShort();
	    readMode = din.readShort();
	    int readDiff = din.readShort();
	    selectedLevel = readLevel;
	    mode = readMode;
	    diff = readDiff;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelTowerRecNameTemp);
	try {
	    game.mm.loadTowerIds(dataBase.getDataInputStream(), readMode);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	dataBase = new DataBase("brivavan/littlesoldier_halloween/",
		Statics.levelRecNameTemp);
	try {
	    game.mm.load(dataBase.getDataInputStream());
	} catch (IOException e) {
	    e.printStackTrace();
	}

	LSDefenseMain.instance.handler.notifyEvents("continue_temp_game", "level "
		+ (selectedLevel + 1));
    }

    private boolean upgradeButtonPressed;

    private void playBtn() {
	SoundPlayer.play("btn");
    }

    /**
     * Pushes the current state before switching. Entering MAIN_MENU empties the stack, so Back
     * there exits and the history does not grow across visits; for example, main menu, level
     * select, armory leaves MAIN_MENU and LEVEL_SELECT on the stack, and Back returns to level
     * select.
     */
    public void setState(int state) {
	stateStack.push(this.state);
	this.state = state;
	if (state == MAIN_MENU) {
	    stateStack.clear();
	}
	setAds();
    }

    /**
     * With inStack false the current screen is replaced without a history entry, so Back skips it.
     */
    public void setState(int state, boolean inStack) {
	if (inStack) {
	    stateStack.push(this.state);
	}
	this.state = state;
	setAds();
    }

    /**
     * An empty stack falls back to MAIN_MENU.
     */
    public void popState() {
	if (stateStack.empty()) {
	    state = MAIN_MENU;
	} else {
	    state = stateStack.pop();
	}
	setAds();
    }

    /**
     * Turns ad requests off in LEVEL_SELECT and back on elsewhere unless ads have been removed;
     * with ads removed this leaves the request setting unchanged.
     */
    private void setAds() {
	if (state == LEVEL_SELECT) {
	    LSDefenseMain.instance.handler.setEnableAdRequest(false);
	} else if (!Statics.adRemoved) {
	    LSDefenseMain.instance.handler.setEnableAdRequest(true);
	}
    }

    /**
     * Reports the start, tells the handler the level (which requires it to be a UMGameHandler, or
     * the cast throws) and maps the chosen mode. It then frees the cover's resources and sets up
     * the map manager in order: setLevel, initDefaultStart, loadMap, gamePreInit.
     */
    private void startGame() {
	LSDefenseMain.instance.handler.notifyEvents("start_game", "level "
		+ (selectedLevel + 1));

	((UMGameHandler) handler).startLevel("" + selectedLevel);
	// Always passes tower ids 0 to 5.
	int[] towerIds = new int[6];
	for (int i = 0; i < towerIds.length; i++) {
		towerIds[i] = i;
	}

	// With no mode chosen (-1), mode keeps its previous value.
	if (selectedMode == 0) {
	    mode = LSDefenseMapManager.MODE_NORMAL;
	} else if (selectedMode == 1) {
	    mode = LSDefenseMapManager.MODE_ENDLESS;
	} else if (selectedMode == 2) {
	    mode = LSDefenseMapManager.MODE_SINGLELIFE;
	}
	// Releases the cover sprites and stops the menu music before the level loads.
	clear();
	game.mm.setLevel(selectedLevel, mode, diff, towerIds);
	game.mm.initDefaultStart();
	game.mm.map.loadMap(Level.datas[selectedLevel].mapName, -1, -1, false,
		true);

	game.mm.gamePreInit();
    }

}
