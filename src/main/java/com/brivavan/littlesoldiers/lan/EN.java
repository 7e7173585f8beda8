/*
 * Holds the game's English text as public static fields and, when init is called, copies every one
 * of them into the same-named static fields of Lan. Plain labels and messages are single strings,
 * while menus, difficulty and mode names, level names and briefings, hints, medals, achievements
 * and shop items are arrays whose entries line up by index with one another. init also sets
 * Lan.TYPE to 0. The arrays are handed over by reference, so after init Lan and this class point
 * at the very same array objects.
 */
package com.brivavan.littlesoldiers.lan;

/**
 * Every field is public, static and not final, so any code can reassign it; reassigning a field
 * here after init has run does not reach Lan until init is called again.
 */
public class EN {
	
	public static String purchaseRemoveAd = "Any purchase will remove Ads.";
	
	/**
	 * The * is part of the stored text; nothing in this class replaces it with a number.
	 */
	public static String starsnow = "You have got * stars";
	/**
	 * Four unlock messages for thresholds of 20, 60, 100 and 150 stars; each is copied to the Lan
	 * field of the same name.
	 */
	public static String need20stars = "Need 20 stars to unlock these levels";
	public static String need60stars = "Need 60 stars to unlock these levels";
	public static String need100stars = "Need 100 stars to unlock these levels";
	public static String need150stars = "Need 150 stars to unlock these levels";
	
	public static String ifyoulike = "If you like our game, please +1 this game & give us a five stars rating to support us!";
	
	public static String sdcardnoravailable = "SD card or internal SD card is not available, please keep it available then try again.";
	
	public static String score = "score: ";
	
	public static String life = "life: ";
	
	/**
	 * The five stat labels TYPE, DAMAGE, EFFECT, SPEED and RANGE are each exactly seven
	 * characters, padded with spaces before the colon, so their colons fall in the same column in
	 * a fixed-width font.
	 */
	public static String type = "TYPE  :";
	
	public static String damage = "DAMAGE:";
	
	public static String effect = "EFFECT:";
	
	public static String speed = "SPEED :";
	
	public static String range = "RANGE :";
	
	public static String dot = "DOT";
	
	/**
	 * ROUND keeps its trailing space so a number can be appended directly: "WAVE " followed by 3
	 * reads "WAVE 3"; ROUND1 is a single space.
	 */
	public static String ROUND = "WAVE ";
	
	public static String ROUND1 = " ";
	
	public static String hp = "HP: ";
	
	public static String sum = "SUM:";
	
	public static String fly = "FLY";
	
	/**
	 * Three difficulty names by index: 0 is CASUAL, 1 is NORMAL, 2 is HELL.
	 */
	public static String[] dd = { "CASUAL", "NORMAL", "HELL" };
	
	/**
	 * Three mode names by index: 0 Normal, 1 Endless, 2 SingleLife.
	 */
	public static String[] mode = { "Normal", "Endless", "SingleLife" };
	
	/**
	 * Four column headings in the order name, difficulty, score, wave.
	 */
	public static String[] scoreStr = { "name", "difficulty", "score", "wave" };
	
	public static String start = "start";
	
	public static String upgradeunits = "upgrade units";
	
	public static String ok = "OK";
	
	public static String modeSelect = "mode select";
	
	public static String no = "no";
	
	public static String yes = "yes";
	
	public static String wantocontinue = "Continue from the latest checkpoint?";
	
	/**
	 * Three main menu labels, in the order continue, start, upgrade.
	 */
	public static String[] mainMenuStrs = { "continue", "start", "upgrade" };
	
	/**
	 * Twelve entries in four groups of three: a heading followed by its two choices, for graphics,
	 * sound, game play and control; the game play group's second choice is an empty string, and
	 * the leading spaces in the sound and control headings are part of the text.
	 */
	public static String[] optionStrs = { "Graphics:", "Low", "High", "      Sound:", "On", "Off", "Game play:", "Grid", "", " Control:", "Big", "Small" };
	
	public static String points = "Upgrade Points:";
	
	public static String points2 = "Upgrade Points:(Can't get pts in casual mode)";
	
	/**
	 * Six menu labels; index 1 holds the sound-on label and index 5 the sound-off label, with
	 * restart, save game, help and main menu at 0, 2, 3 and 4.
	 */
	public static String[] gameMenu = { "restart", "sound : on", "save game", "help", "main menu", "sound : off" };
	
	public static String getMorePoint = "Need more upgrade points! (Every 10,000 scores you make in the game can increase 1 upgrade point.)";
	
	public static String option = "Option";
	
	public static String version = "V ";
	
	/**
	 * 18 names with an empty entry at index 0; indexes 1 to 6 name the six turrets, 7 the bomber,
	 * and 8 to 17 the ground and air units.
	 */
	public static String helpNames[] = { "", "Machine Gun Position", "Smoke bomb position",
			"Bazooka position", "Flamethrower", "Air defense missiles", "Heavy Cannon", "B-29 Bomber",
			"Infantrymen","kettenkrad", "VW82 Kubelwagen","Opel Blitz","PzKpfw III", "PzKpfw IV Panther", "PzKpfw VI Ausf. E Tiger I","Henschel Hs 123 Fighter",
			"FW-190 Fighter-Bomber","Graf Zeppelin Airship" };

	/**
	 * 18 descriptions aligned with helpNames, so helpInfos[i] describes helpNames[i]; for example
	 * index 3 is the bazooka text, and index 0 is a single space rather than an empty string.
	 */
	public static String helpInfos[] = {
			" ",
			"Machine gun position is a basic defensive position, it can effectively attack enemy infantry, but have little effect on tanks and other motor vehicles.",
			"The smoke bomb position can launch smoke bombs to hinder the enemies, thus effectively reducing their marching speed.",
			"The Bazooka position is an excellent defensive position. It can cause greater damage to motor vehicles and forces on the ground.",
			"The flamethrower can continuously spray flame and cause continuing harm to a range of infantry or motor vehicle units. The greater is the number of the enemy, the more obvious effect is.",
			"The air defense missile position, the strongest weapon against the air, can accurately launch surface-to-air missiles to shot down enemy aircrafts quickly. Note the top of missile position is radar fade area.",
			"The heavy cannon position can cause great damage to ground units, is a killer against massive mechanical force on the ground.",
			"The B-29 was one of the largest aircraft to see service during World War II. It was the primary aircraft in the American firebombing campaign against the Empire of Japan in the final months of World War II, and carried out the atomic bombings that destroyed Hiroshima and Nagasaki.",
			"Infantrymen are soldiers who are specifically trained for the role of fighting on foot to engage the enemy face to face and have historically borne the brunt of the casualties of combat in wars.",
			"kettenkrad started its life as a light tractor for airborne troops. The vehicle was designed to be delivered by Junkers Ju 52 aircraft, though not by parachute. The vehicle had the advantage of being the only gun tractor small enough to fit inside the hold of the Ju 52.",
			"The Volkswagen Kubelwagen was a military vehicle designed by Ferdinand Porsche and built by Volkswagen during World War II for use by the German military (both Wehrmacht and Waffen-SS). ",
			"During the years preceding the Second World War Opel was Germany's largest truck producer. The Blitz name (German for lightning) was first applied to an Opel truck in 1930 and by 1934 there were four base versions offered of the 1 tonne model along with fourteen versions of the larger 2/2.5 tonne trucks.",
			"PzKpfw III is the common name of a medium tank that was developed in the 1930s by Germany and was used extensively in World War II. The official German designation was Panzerkampfwagen III Sd Kfz. 141 (abbreviated PzKpfw III) translating as \"armoured fighting vehicle\". It was intended to fight other armoured fighting vehicles and serve alongside the infantry-supporting Panzer IV. ",
			"PzKpfw IV Panther is The most widely manufactured and deployed German tank of the Second World War, the Panzer IV was used as the base for many other fighting vehicles, including the Sturmgesch\ufffd\ufffdtz IV tank destroyer, the Wirbelwind self-propelled anti-aircraft weapon, and the Brummbar self-propelled gun, amongst others.",
			"PzKpfw VI Ausf. E Tiger I is the common name of a German heavy tank developed in 1942 and used in World War II. The Tiger I design gave the Wehrmacht its first tank mounting the 88 mm gun, which had previously demonstrated its effectiveness against both air and ground targets.",
			"Henschel Hs 123 Fighter is a single-seat biplane dive bomber and close-support attack aircraft flown by the German Luftwaffe during the Spanish Civil War and the early to mid-point of World War II. Although an obsolete design, it continued to see front-line service until 1944, and was only withdrawn due to a lack of serviceable airframes and spare parts.",
			"FW-190 Fighter-Bomber is a German Second World War single-seat, single-engine fighter aircraft designed by Kurt Tank in the late 1930s. Powered by a radial engine, the 190 had ample power and was able to lift larger loads than its well-known counterpart, the Messerschmitt Bf 109.",
			"A Zeppelin is a type of rigid airship pioneered by the German Count Ferdinand von Zeppelin in the early 20th century. It was based on designs he had outlined in 1874[1] and detailed in 1893.[2] His plans were reviewed by committee in 1894[2] and patented in the United States on 14 March 1899." };
	
	/**
	 * Six point packs paired by index with buyPointsPrice; for example buyPoints[2] "18000 pts"
	 * goes with buyPointsPrice[2] "$4.99".
	 */
	public static String[] buyPoints = { "3000 pts", "10000 pts", "18000 pts", "35000 pts", "52000 pts", "100000 pts" };
	
	/**
	 * Must keep the same length and order as buyPoints, since the two arrays are read side by side
	 * by position.
	 */
	public static String[] buyPointsPrice = { "$0.99", "$2.99", "$4.99", "$9.99", "$14.99", "$24.99" };
	
	public static String briefing = "Briefing:";
	
	public static String buyUpgradePts = " buy upgrade points";
	
	public static String pts = " pts";
	
	public static String thsLevel = "This Lvl:";
	
	public static String nextLevel = "Next Lvl:";
	
	public static String maxLevel = "Max level";
	
	public static String help = "Help";
	
	public static String back = "BACK";
	
	/**
	 * Five labels in the order name, start cash, lives, waves, difficulty.
	 */
	public static String[] levelInfoTypes = { "name:", "start cash:", "lives:", "waves:", "difficulty:" };
	
	/**
	 * A run of underscores kept as a string like the other labels and copied to Lan.bottomLan.
	 */
	public static String bottomLan = "_________";
	
	/**
	 * Both loading labels carry their own padding and a trailing space so the value can be
	 * appended right after the colon.
	 */
	public static String loadingMode = "Mode          : ";
	
	public static String loadingDiff = "Difficulty : ";
	
	public static String lose = "Mission Failed";
	
	public static String win = "Mission Accomplished";
	
	public static String confirm = "confirm";
	
	public static String build = "build:";
	
	public static String waves = "waves:";
	
	public static String defeat = "defeat units:";
	
	public static String scores = "scores:";
	
	public static String skipTut = "Skip tutorial";
	
	/**
	 * Ten tutorial messages in the order of the steps they describe, starting with building a
	 * turret and ending with the game menu button.
	 */
	public static String[] tut = {
			"Press and drag the icon to the battlefield to build a turret",
			"Click the right arrow to hide the menu",
			"Click the left arrow to open the menu",
			"Click and drag the bomber icon to the battlefield to call bombers.",
			"The money here can be used to build turrets.",
			"Here displays the number of lives.",
			"The screenshot button can be used to capture a picture of the battlefield and share it on the internet.",
			"Click Fast Forward button to speed up the game.",
			"Click Continue/Pause button to continue/pause the game.",
			"Click menu button can call the game menu." };
	
	public static String upgradePts = " upgrade points";
	
	public static String stars = "stars:";
	
	public static String exp = "exp:";
	
	/**
	 * 75 level names: indexes 0 to 14 are the numbered levels 1 to 15, 15 to 29 the fifteen Africa
	 * extras, 30 to 44 the fifteen Asia extras, and 45 to 74 thirty named battles.
	 */
	public static String[] levelName = { "Level 1 Boot Camp", "Level 2 Beach Landing", "Level 3 Rally Troops",
			"Level 4 Across France", "Level 5 To Northward", "Level 6 Siberia",
			"Level 7 Backyard on Fire", "Level 8 Romania", "Level 9 Sneak Behind",
			"Level 10 Blocking Actions", "Level 11 Propulsion!", "Level 12 Breakthrough",
			"Level 13 Encircling", "Level 14 Siege Warfare", "Level 15 Final Victory",
			"[extra]Africa Battles 1", "[extra]Africa Battles 2", "[extra]Africa Battles 3",
			"[extra]Africa Battles 4", "[extra]Africa Battles 5", "[extra]Africa Battles 6",
			"[extra]Africa Battles 7", "[extra]Africa Battles 8", "[extra]Africa Battles 9",
			"[extra]Africa Battles 10", "[extra]Africa Battles 11", "[extra]Africa Battles 12",
			"[extra]Africa Battles 13", "[extra]Africa Battles 14", "[extra]Africa Battles 15",
			"[extra]Asia Battles 1", "[extra]Asia Battles 2", "[extra]Asia Battles 3",
			"[extra]Asia Battles 4", "[extra]Asia Battles 5", "[extra]Asia Battles 6",
			"[extra]Asia Battles 7", "[extra]Asia Battles 8", "[extra]Asia Battles 9",
			"[extra]Asia Battles 10", "[extra]Asia Battles 11", "[extra]Asia Battles 12",
			"[extra]Asia Battles 13", "[extra]Asia Battles 14", "[extra]Asia Battles 15",
			"Battle of France", "Battle of Britain", "Sicilian campaign", "Battle of Midway",
			"Battle of Normandy", "Iwo Jima landing", "North African campaign",
			"Battle of El Alamein", "Battle of Changsha", "Battle of Odessa",
			"Battle of Stalingrad", "Battle of Leningrad", "Battle for Moscow",
			"Hala Xin River Battle", "Battle of Kiev", "Battle of Berlin", "Battle of Kursk",
			"Battle of Philippines", "Battle of Caucasus", "Burma Campaign",
			"Battle of Okinawa", "Polish Campaign", "Battle of Malaya", "Battle of Taiyuan",
			"Hundred Regiments","Battle of Wuhan","Nomenkan Battle","Attack on Pearl Harbor","Battle of Shanghai","Battle of Xuzhou" };
	
	/**
	 * 75 entries aligned with levelName, so one index picks a level's name and its text; only the
	 * first 15 are full briefings, and from index 15 on each entry repeats the level's title, for
	 * example levelDescript[15] is "Africa Battles 1" where levelName[15] is "[extra]Africa
	 * Battles 1".
	 */
	public static String[] levelDescript = {
			"We will lay our feet onto the European battlefield, which is under the ravage of German cavalries, and this will be the change point of this historical campaign.",
			"Heroes' blood will cover the sands of Normandy, and our victory must be the most significant in the history.",
			"According to the intercepted information, a German troop will soon pass by a town, and they must be blocked here.",
			"Our army has won victories successively and Paris will be liberated soon. I command you to defend on the enemy\ufffd\ufffds supply line and cut off their reinforcements.",
			"Our main force was attacked at the intersection of rivers and the enemy is planning to bomb up the bridge. However, we can\ufffd\ufffdt afford to lose the supply line, so you must block the enemy and keep them from the bridge.",
			"We will soon liberate Brussels and your troop will soon be under frontal attack. Set up defense as soon as possible.",
			"Our heavy weapons need to be transported at Amsterdam Port. These strategic materials are quite important for us. You must defend outside the city.",
			"The similar song has spread around Bremen. This is a battle and liberation. We will defend everyone\ufffd\ufffds home.",
			"We will launch a battle along the Elbe River. We need to capture this important river. This battle will weight the balance of the battlefield towards us more.",
			"We will soon break through the periphery of Berlin, but our force can\ufffd\ufffdt bomb down the rampart of Berlin. You need to set up a defense network here and wait for our second line of reinforcements.",
			"Commander, this is our second reinforcements. They will break into Berlin from south and fight for the final victory with your troop.",
			"We will capture the arsenal in Frankfurt and cut off the supply of the enemy\ufffd\ufffds mechanized troops. Your troop should defend the side wing of battlefield to prevent enemy from outflanking and strive for more time.",
			"We will march through the gloomy forest between Frankfurt and Potsdam to launch a sudden strike on and capture the enemy\ufffd\ufffds final peripheral defense.",
			"The shield of Fascism over Potsdam will be torn off too and we will take over the backyard of Berlin.",
			"Attack Berlin! We will win this significantly great victory.", "Africa Battles 1",
			"Africa Battles 2", "Africa Battles 3", "Africa Battles 4", "Africa Battles 5",
			"Africa Battles 6", "Africa Battles 7", "Africa Battles 8", "Africa Battles 9",
			"Africa Battles 10", "Africa Battles 11", "Africa Battles 12", "Africa Battles 13",
			"Africa Battles 14", "Africa Battles 15", "Asia Battles 1", "Asia Battles 2",
			"Asia Battles 3", "Asia Battles 4", "Asia Battles 5", "Asia Battles 6",
			"Asia Battles 7", "Asia Battles 8", "Asia Battles 9", "Asia Battles 10",
			"Asia Battles 11", "Asia Battles 12", "Asia Battles 13", "Asia Battles 14",
			"Asia Battles 15", "Battle of France", "Battle of Britain", "Sicilian campaign",
			"Battle of Midway", "Battle of Normandy", "Iwo Jima landing", "North African campaign",
			"Battle of El Alamein", "Battle of Changsha", "Battle of Odessa", "Battle of Stalingrad",
			"Battle of Leningrad", "Battle for Moscow", "Hala Xin River Battle",
			"Battle of Kiev", "Battle of Berlin", "Battle of Kursk", "Battle of Philippines",
			"Battle of  Caucasus", "Burma Campaign", "Battle of Okinawa", "Polish Campaign",
			"Battle of Malaya", "Battle of Taiyuan", "Hundred Regiments","Battle of Wuhan","Nomenkan Battle","Attack on Pearl Harbor","Battle of Shanghai","Battle of Xuzhou" };
	
	/**
	 * 24 hint lines, each starting with "HINT: ".
	 */
	public static String[] tip = {
			"HINT: You will get 1 star on casual mode, 2 stars on normal mode and 3 stars on hell mode.",
			"HINT: The smoke grenade is very useful because it can not only slow down the enemy but gather them to make it easy to eliminate them at one stroke.",
			"HINT: In each battle, for every 10000 score you get, you will get 1 upgrade point and your military rank will be promoted.",
			"HINT: The upgrade point can be used to upgrade the turrets, which will make it easier for you to pass the later levels.",
			"HINT: You will get additional money by destroying some specially strong enemies.",
			"HINT: You will get some experience point from every battle until you are promoted to a five-star General.",
			"HINT: You will get various honors by challenging high difficulty levels & modes.",
			"HINT: Bombers are useful weapons at the beginning. You can keep using them in the later levels by upgrading them.",
			"HINT: You can call up to 5 bombers if you upgrade it to level 10.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Casual mode is always very easy, but you must like a challenge.",
			"HINT: Can't get medal in casual mode, if you want to get medals, go to challenge normal or hell mode!",
			"HINT: Be aware that the Bazooka Position can't attack the air units.",
			"HINT: Tower upgrade can be sold by half price.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode.",
			"HINT: Can't get upgrade points by killing enemies in casual mode." };
	
	/**
	 * Nine medal names; their order fixes the blocks in achieveName and achieveDescript.
	 */
	public static String[] medalName = { "Army Achievement Medal", "Resource collection Medal",
			"Lifetime Achievement Medal", "Great Defender Medal", "Sharpshooter Medal",
			"Purple Heart Medal", "Heroism Medal", "Top bomber Medal", "American Defense Medal" };
	
	/**
	 * Three tiers in ascending order: Bronze at 0, Silver at 1, Gold at 2.
	 */
	public static String[] medalType = { "#Bronze", "#Silver", "#Gold" };
	
	/**
	 * 27 entries, nine medals times three tiers, listed medal by medal, so entry medal*3+tier is
	 * medalName[medal] plus a space plus medalType[tier]; for example Sharpshooter is medal 4 and
	 * Gold is tier 2, giving 4*3+2 = 14, "Sharpshooter Medal #Gold".
	 */
	public static String[] achieveName = { "Army Achievement Medal #Bronze",
			"Army Achievement Medal #Silver", "Army Achievement Medal #Gold",
			"Resource collection Medal #Bronze", "Resource collection Medal #Silver",
			"Resource collection Medal #Gold", "Lifetime Achievement Medal #Bronze",
			"Lifetime Achievement Medal #Silver", "Lifetime Achievement Medal #Gold",
			"Great Defender Medal #Bronze", "Great Defender Medal #Silver",
			"Great Defender Medal #Gold", "Sharpshooter Medal #Bronze",
			"Sharpshooter Medal #Silver", "Sharpshooter Medal #Gold",
			"Purple Heart Medal #Bronze", "Purple Heart Medal #Silver", "Purple Heart Medal #Gold",
			"Heroism Medal #Bronze", "Heroism Medal #Silver", "Heroism Medal #Gold",
			"Top bomber Medal #Bronze", "Top bomber Medal #Silver", "Top bomber Medal #Gold",
			"American Defense Medal #Bronze", "American Defense Medal #Silver",
			"American Defense Medal #Gold" };
	
	/**
	 * 27 descriptions in the same order as achieveName, three per medal with the requirement
	 * rising from Bronze to Gold; index 14 is the machinegun-only condition met 10 times, matching
	 * the Sharpshooter Gold name.
	 */
	public static String[] achieveDescript = {
			"Awarded to any commander win a battle with less than 45 turrets.",
			"Awarded to any commander win a battle with less than 30 turrets.",
			"Awarded to any commander win a battle with less than 15 turrets.",
			"Awarded to any commander save $1000 in a battle.",
			"Awarded to any commander save $5000 in a battle.",
			"Awarded to any commander save $10000 in a battle.",
			"Awarded to any commander finish all the battles and get 1 star rate.",
			"Awarded to any commander finish all the battles and get 2 stars rate.",
			"Awarded to any commander finish all the battles and get 3 stars rate.",
			"Keep playing this game for 1 week.", "Keep playing this game for 2 weeks.",
			"Keep playing this game for 3 weeks.",
			"Awarded to any commander finish one battle with only machinegun turrets.",
			"Awarded to any commander finish one battle with only machinegun turrets 5 times.",
			"Awarded to any commander finish one battle with only machinegun turrets 10 times.",
			"Awarded to any commander win a battle with single life mode.",
			"Awarded to any commander win a battle with single life mode 5 times.",
			"Awarded to any commander win a battle with single life mode 10 times.",
			"Awarded to any commander destroy 1000 units.",
			"Awarded to any commander destroy 10000 units.",
			"Awarded to any commander destroy 100000 units.",
			"Awarded to any commander destroy 100 units with bomber.",
			"Awarded to any commander destroy 500 units with bomber.",
			"Awarded to any commander destroy 1000 units with bomber.",
			"Awarded to any commander who defense 200 waves in a battle.",
			"Awarded to any commander who defense 400 waves in a battle.",
			"Awarded to any commander who defense 600 waves in a battle." };
	
	/**
	 * 24 shop labels that include the weapon name: indexes 0 to 11 are two per turret in the same
	 * turret order as helpNames 1 to 6, 12 and 13 are the bomber, and from 14 on each label is
	 * followed by an empty string.
	 */
	public static String[] shopItemName0 = { "MachineGun attack power", "MachineGun combat range", "SmokeBomb slow effect(%)",
			"SmokeBomb combat range", "Bazooka attack power", "Bazooka combat range",
			"Flamethrower attack power", "Flamethrower flame sphere",
			"AirDefense attack power", "AirDefense combat range", "Cannon attack power",
			"Cannon combat range", "bomber attack power", "bomber time","extra lives","","extra money","", "More upgrade pts by playing","","More money from enemy","","more exp","" };
	/**
	 * The same 24 positions as shopItemName0 but mostly without the weapon name, for example index
	 * 4 reads "attack power" where shopItemName0 has "Bazooka attack power"; only this array and
	 * shopItemName0 are both copied to Lan, each under its own name.
	 */
	public static String[] shopItemName = { "attack power", "combat range", "slow effect(%)",
			"combat range", "attack power", "combat range",
			"attack power", "flame sphere",
			"attack power", "combat range", "attack power",
			"combat range", "bomber attack power", "bomber time","extra lives","","extra money","", "upgrade pts rate(%)","","money rate(%)","","more exp(%)","" };

	/**
	 * Each step is a plain reference assignment with no copying and no dependence on the others,
	 * so the steps can be reordered, and calling init again reassigns the same objects. The fields
	 * read here are already set because calling a static method first runs the class's static
	 * initializers.
	 */
	public static void init() {
		// Lan.TYPE is the only value init sets that is not taken from a field of this class.
		Lan.TYPE = 0;
		Lan.score = score;
		Lan.life = life;
		Lan.type = type;
		Lan.damage = damage;
		Lan.effect = effect;
		Lan.speed = speed;
		Lan.range = range;
		Lan.dot = dot;
		Lan.ROUND = ROUND;
		Lan.ROUND1 = ROUND1;
		Lan.hp = hp;
		Lan.sum = sum;
		Lan.fly = fly;
		// From here on Lan.dd and dd are the same array object, so changing an element through
		// either name is seen through the other; the same holds for every array copied below.
		Lan.dd = dd;

		Lan.levelName = levelName;
		Lan.tip = tip;
		Lan.medalName = medalName;
		Lan.medalType = medalType;
		Lan.achieveName = achieveName;
		Lan.achieveDescript = achieveDescript;
		Lan.shopItemName = shopItemName;

		Lan.getMorePoint = getMorePoint;
		// helpNames and helpInfos are copied together and keep their index alignment in Lan.
		Lan.helpNames = helpNames;
		Lan.helpInfos = helpInfos;

		Lan.version = version;

		// The point packs and their prices are copied as a pair; if one array were replaced
		// without the other, their entries would no longer match by index.
		Lan.buyPoints = buyPoints;
		Lan.buyPointsPrice = buyPointsPrice;
		Lan.levelName = levelName;
		Lan.briefing = briefing;
		Lan.levelDescript = levelDescript;
		Lan.tip = tip;
		Lan.mode = mode;

		Lan.buyUpgradePts = buyUpgradePts;
		Lan.pts = pts;
		Lan.thsLevel = thsLevel;
		Lan.nextLevel = nextLevel;
		Lan.maxLevel = maxLevel;

		Lan.help = help;
		Lan.back = back;

		Lan.levelInfoTypes = levelInfoTypes;
		Lan.bottomLan = bottomLan;
		Lan.loadingMode = loadingMode;
		Lan.loadingDiff = loadingDiff;

		Lan.lose = lose;
		Lan.win = win;
		Lan.confirm = confirm;

		Lan.build = build;
		Lan.waves = waves;
		Lan.defeat = defeat;
		Lan.scores = scores;
		Lan.skipTut = skipTut;
		// The whole ten-message tutorial array is shared with Lan, not copied one entry at a time.
		Lan.tut = tut;

		Lan.upgradePts = upgradePts;
		Lan.stars = stars;
		Lan.exp = exp;

		Lan.start = start;
		Lan.upgradeunits = upgradeunits;
		Lan.ok = ok;
		Lan.scoreStr = scoreStr;

		Lan.modeSelect = modeSelect;
		Lan.no = no;
		Lan.yes = yes;
		Lan.wantocontinue = wantocontinue;

		Lan.mainMenuStrs = mainMenuStrs;
		Lan.option = option;
		// optionStrs is shared as one twelve-entry array, so its three-per-group layout carries
		// over to Lan unchanged.
		Lan.optionStrs = optionStrs;
		Lan.gameMenu = gameMenu;
		// shopItemName0 reaches Lan as its own field, separate from Lan.shopItemName set earlier
		// in init.
		Lan.shopItemName0 = shopItemName0;
		Lan.points = points;
		Lan.points2 = points2;

		Lan.sdcardnoravailable = sdcardnoravailable;
		Lan.ifyoulike = ifyoulike;
		// Lan.starsnow gets the text with the literal * still in it.
		Lan.starsnow = starsnow;
		Lan.need20stars = need20stars;
		Lan.need60stars = need60stars;
		Lan.need100stars = need100stars;
		Lan.need150stars = need150stars;
		// This is the last assignment in init; every field declared above has now been copied to
		// the Lan field of the same name.
		Lan.purchaseRemoveAd = purchaseRemoveAd;
	}
}
