/*
 * Holds the game's on-screen text as public static, non-final fields that any code can read or
 * replace at run time. Some fields start with English text and others have no initializer and stay
 * null until assigned. Many arrays start empty. TYPE holds a language code that is compared
 * against the five constants EN to JP.
 */
package com.brivavan.littlesoldiers.lan;

public class Lan {
	/**
	 * The '*' is a literal character inside the sentence, and this class never replaces it.
	 */
	public static String starsnow = "You have got * stars";
	/**
	 * The star counts 20, 60, 100 and 150 appear only inside these messages, and nothing in this
	 * class checks a player's stars against them.
	 */
	public static String need20stars = "Need 20 stars to unlock these levels";
	public static String need60stars = "Need 60 stars to unlock these levels";
	public static String need100stars = "Need 100 stars to unlock these levels";
	public static String need150stars = "Need 150 stars to unlock these levels";
	public static String ifyoulike = "If you like our game, pelase +1 this game & give us a five stars rating to support us!";

	/**
	 * Fields with no initializer, such as this one, are null until something assigns them. String
	 * concatenation would print them as "null".
	 */
	public static String[] mode;
	public static String start;

	public static String loadingMode;
	public static String loadingDiff;

	public static String score = "score: ";
	public static String life = "l  ";
	public static String win;
	public static String lose;
	public static String back;
	public static String no;
	public static String yes;
	public static String build;
	public static String confirm;
	public static String skipTut;
	public static String option;
	public static String briefing;

	public static String ok;
	public static String bottomLan;
	public static String type = "TYPE  :";
	public static String damage = "DAMAGE:";
	public static String effect = "EFFECT:";
	public static String speed = "SPEED :";
	public static String range = "RANGE :";
	public static String dot = "DOT";
	public static String ROUND = "ROUND ";
	public static String ROUND1 = " ";

	public static String hp = "HP: ";
	public static String sum = "SUM:";
	public static String fly = "FLY";
	public static String wantocontinue;
	public static String upgradePts;
	public static String buyUpgradePts;
	public static String[] buyPoints;
	public static String[] buyPointsPrice;
	/**
	 * Holds three entries, index 0 is EASY and 2 is HARD. Any index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] dd = { "EASY", "MEDIUM", "HARD" };
	public static String exp;
	public static String maxLevel;
	public static String modeSelect;
	public static String getMorePoint = "Need more upgrade points! You will get 1 points by every 2500 scores you get in game.";
	/**
	 * Starts with length zero, so any index read throws until the field is given a new array.
	 */
	public static String[] helpNames = new String[] {

	};

	public static String[] helpInfos = new String[] {

	};

	/**
	 * Starts at 0, the same value as EN. Being a plain int, it can be set to values outside the
	 * five codes below without any check.
	 */
	public static int TYPE = 0;

	/**
	 * The language codes run consecutively from 0 to 4.
	 */
	public final static int EN = 0;
	public final static int CN_TW = 1;
	public final static int KR = 2;
	public final static int CN_ZH = 3;
	public final static int JP = 4;

	public static String version = "V ";

	public static String[] levelName = new String[] {

	};
	public static String[] levelDescript = new String[] {

	};

	public static String[] tip = new String[] {

	};

	public static String pts;

	public static String thsLevel;
	public static String[] levelInfoTypes;
	public static String[] optionStrs;
	public static String[] gameMenu;
	public static String[] medalName = new String[] {
	};
	public static String[] medalType = new String[] {
	};

	public static String[] achieveName = new String[] {
	};
	public static String[] achieveDescript = new String[] {
	};

	public static String[] shopItemName0 = new String[] {
	};

	public static String[] shopItemName = new String[] {
	};
	public static String purchaseRemoveAd = "Any purchase will remove Ads.";

	public static String[] tut = new String[] {

	};

	public static String[] scoreStr = new String[] {
	};

	public static String[] mainMenuStrs = new String[] {
	};
	public static String points = "Upgrade Points:";
	/**
	 * Is a second label next to points, with the casual-mode note added to the text.
	 */
	public static String points2 = "Upgrade Points:(Can't get pts in casual mode)";
	public static String upgradeunits;
	public static String sdcardnoravailable = "";
	public static String scores;
	public static String stars;
	public static String waves;
	public static String nextLevel;
	public static String defeat;
	public static String help;
	public static String credit = "CREDITS";
	public static String gameTeam = "- Game Team -";
	public static String team1 = "Programmer & Game Design:   Alex Doe";
	public static String team2 = "Artist:   Sam Roe, Lee Moe";
	public static String thanks = "- Speical Thanks -";

	public static String jp = "sample_user";
	public static String studio = "A Game by Sample Studio";

}
