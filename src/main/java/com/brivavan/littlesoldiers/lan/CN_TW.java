/*
 * Traditional Chinese text for the game's user-facing strings, held as public static fields and
 * arrays. init() assigns every field into the Lan field of the same name and sets Lan.TYPE, so
 * after the call the game reads these strings through Lan, and a later init of another language
 * class overwrites them. Java assigns array references, so Lan and this class hold the very same
 * arrays and a change to an element shows through both names. Many tables are read by position, so
 * their lengths and entry order have to match the other language classes.
 */
package com.brivavan.littlesoldiers.lan;

public class CN_TW {
	
	public static String purchaseRemoveAd = "任何購買皆可移除廣告。";
	
	/**
	 * starsnow keeps a literal '*' where the count goes; init passes it on unchanged, so any
	 * replacement is done by whatever reads Lan.starsnow.
	 */
	public static String starsnow = "你已獲得 * 顆星";
	/**
	 * The star counts 20, 60, 100 and 150 are written into the text, so they must be kept in step
	 * by hand with CN_ZH and KR.
	 */
	public static String need20stars = "需要20顆星才能解鎖這些關卡";
	public static String need60stars = "需要60顆星才能解鎖這些關卡";
	public static String need100stars = "需要100顆星才能解鎖這些關卡";
	public static String need150stars = "需要150顆星才能解鎖這些關卡";
	
	public static String ifyoulike = "如果你喜歡我們的遊戲，請為它按+1，並給我們五星評價來支持我們！";
	
	public static String sdcardnoravailable = "SD卡或內建SD卡無法使用，請確認其可以使用後再試一次。";
	
	/**
	 * Some labels end in ': ' with a space and others in ':' alone; the trailing characters are
	 * copied as they stand.
	 */
	public static String score = "分數: ";
	
	public static String life = "生命: ";
	
	public static String type = "類型:";
	
	public static String damage = "傷害:";
	
	public static String effect = "效果:";
	
	public static String speed = "速度:";
	
	public static String range = "射程:";
	
	public static String dot = "持續";
	
	/**
	 * ROUND and ROUND1 are the text before and after a wave number (第 ... 波); both keep their
	 * inner spaces.
	 */
	public static String ROUND = "第 ";
	
	public static String ROUND1 = " 波";
	
	public static String hp = "生命值: ";
	
	public static String sum = "數量:";
	
	public static String fly = "空中";
	
	/**
	 * Three difficulty names, the same count as the difficulty columns built in LevelData.load().
	 */
	public static String[] dd = { "休閒", "普通", "地獄" };
	
	/**
	 * Three mode names: normal, endless and one life.
	 */
	public static String[] mode = { "普通", "無盡", "一命" };
	
	/**
	 * Four column headings: name, difficulty, score and waves.
	 */
	public static String[] scoreStr = { "名稱", "難度", "分數", "波數" };
	
	public static String start = "開始";
	
	public static String upgradeunits = "升級部隊";
	
	public static String ok = "確定";
	
	public static String modeSelect = "模式選擇";
	
	public static String no = "否";
	
	public static String yes = "是";
	
	public static String wantocontinue = "是否從最近的存檔點繼續？";
	
	/**
	 * Three main-menu labels: continue, start and upgrade.
	 */
	public static String[] mainMenuStrs = { "繼續", "開始", "升級" };
	
	/**
	 * Twelve entries read by position: labels at 0, 3, 6 and 9, each followed by its choices; 8 is
	 * empty, 3 starts with six spaces and 9 with one, so entries must not be moved or dropped.
	 */
	public static String[] optionStrs = { "畫質:", "低", "高", "      音效:", "開", "關", "遊戲:", "格線", "", " 操控:", "大", "小" };
	
	public static String points = "升級點數:";
	
	/**
	 * Same label as points, plus a note that casual mode earns no points.
	 */
	public static String points2 = "升級點數:(休閒模式下無法獲得點數)";
	
	/**
	 * Six entries; 1 and 5 are the sound-on and sound-off labels.
	 */
	public static String[] gameMenu = { "重新開始", "音效 : 開", "儲存遊戲", "說明", "主選單", "音效 : 關" };
	
	/**
	 * The rule of one point per 10,000 score is only stated in this text and in the tips; nothing
	 * here computes it.
	 */
	public static String getMorePoint = "升級點數不足！（遊戲中每獲得10,000分可增加1點升級點數。）";
	
	public static String option = "設定";
	
	/**
	 * Holds only the 'V ' prefix; no version number is stored in this class.
	 */
	public static String version = "V ";
	
	/**
	 * 18 names indexed like helpInfos: 0 is empty, 1 to 6 are six emplacements (as many as
	 * Statics.TOWER_SUM), 7 is the bomber and 8 to 17 are infantry, vehicles, tanks and aircraft.
	 */
	public static String helpNames[] = {
			"",
			"機槍陣地",
			"煙霧彈陣地",
			"巴祖卡陣地",
			"火焰噴射器",
			"防空飛彈",
			"重砲",
			"B-29轟炸機",
			"步兵",
			"半履帶機車",
			"VW82桶車",
			"歐寶閃電卡車",
			"三號戰車",
			"四號戰車「豹式」",
			"六號戰車E型「虎式I」",
			"亨舍爾Hs 123戰鬥機",
			"FW-190戰鬥轟炸機",
			"齊柏林伯爵號飛船" };

	/**
	 * Parallel to helpNames by index; entry 0 is a single space rather than an empty string.
	 */
	public static String helpInfos[] = {
			" ",
			"機槍陣地是基本的防禦陣地，能有效攻擊敵方步兵，但對戰車和其他機動車輛效果不大。",
			"煙霧彈陣地可以發射煙霧彈阻礙敵人，有效降低他們的行軍速度。",
			"巴祖卡陣地是優秀的防禦陣地，能對地面上的機動車輛和部隊造成較大傷害。",
			"火焰噴射器可以持續噴射火焰，對一定範圍內的步兵或機動車輛造成持續傷害。敵人數量越多，效果越明顯。",
			"防空飛彈陣地是最強的對空武器，能精準發射地對空飛彈，迅速擊落敵機。注意：飛彈陣地的正上方是雷達盲區。",
			"重砲陣地能對地面單位造成巨大傷害，是對付地面大規模機械化部隊的利器。",
			"B-29是第二次世界大戰期間服役的最大型飛機之一。在二戰的最後幾個月裡，它是美軍對日本帝國進行燃燒彈轟炸的主力機種，並執行了摧毀廣島和長崎的原子彈轟炸任務。",
			"步兵是專門接受徒步作戰訓練、與敵人正面交鋒的士兵，在歷次戰爭中一直首當其衝，承受最慘重的傷亡。",
			"半履帶機車（Kettenkrad）最初是作為空降部隊的輕型牽引車而誕生的。它設計為由容克斯Ju 52運輸機運送，但並非以傘降方式投放。它的優勢在於，它是唯一一種小到能裝進Ju 52貨艙的火砲牽引車。",
			"福斯桶車是第二次世界大戰期間由費迪南·保時捷設計、福斯汽車製造，供德國軍隊（國防軍與武裝親衛隊）使用的軍用車輛。",
			"第二次世界大戰爆發前的幾年間，歐寶是德國最大的卡車製造商。「閃電」（Blitz，德語意為閃電）這個名稱於1930年首次用於歐寶卡車；到了1934年，1噸級車款已有4種基本型號，較大的2/2.5噸級卡車則有14種型號。",
			"三號戰車是德國於1930年代研發的一種中型戰車，在第二次世界大戰中被廣泛使用。其德軍正式名稱為Panzerkampfwagen III Sd Kfz. 141（簡稱PzKpfw III），意為「裝甲戰鬥車輛」。它的設計用途是與其他裝甲戰鬥車輛交戰，並與負責支援步兵的四號戰車協同作戰。",
			"四號戰車「豹式」是第二次世界大戰中德國生產與部署數量最多的戰車。四號戰車也被用作許多其他戰鬥車輛的底盤，其中包括四號突擊砲戰車殲擊車、「旋風」自走防空砲以及「灰熊」自走砲等。",
			"六號戰車E型「虎式I」是德國於1942年研發、在第二次世界大戰中使用的重型戰車。虎式I是德國國防軍第一種搭載88公釐砲的戰車，這種火砲先前已證明對空中與地面目標都十分有效。",
			"亨舍爾Hs 123戰鬥機是一種單座雙翼俯衝轟炸機兼近接支援攻擊機，在西班牙內戰以及第二次世界大戰初期至中期由德國空軍使用。儘管設計已經過時，它仍在前線服役至1944年，最後因缺乏可用的機體與備用零件才退出現役。",
			"FW-190戰鬥轟炸機是第二次世界大戰時期德國的一種單座單發動機戰鬥機，由庫爾特·坦克於1930年代末設計。它採用星型發動機，動力充沛，酬載能力超過其知名的同伴──梅塞希密特Bf 109。",
			"齊柏林飛船是德國的斐迪南·馮·齊柏林伯爵於20世紀初首創的一種硬式飛船。它以他在1874年[1]提出、1893年詳細規劃的設計為基礎。[2]他的計畫於1894年[2]經委員會審查，並於1899年3月14日在美國取得專利。" };
	
	/**
	 * Six point packs, parallel to buyPointsPrice; the price strings are fixed dollar amounts, the
	 * same in all three language classes.
	 */
	public static String[] buyPoints = { "3000 點", "10000 點", "18000 點", "35000 點", "52000 點", "100000 點" };
	
	public static String[] buyPointsPrice = { "$0.99", "$2.99", "$4.99", "$9.99", "$14.99", "$24.99" };
	
	public static String briefing = "作戰簡報:";
	
	public static String buyUpgradePts = " 購買升級點數";
	
	public static String pts = " 點";
	
	public static String thsLevel = "目前等級:";
	
	public static String nextLevel = "下一級:";
	
	public static String maxLevel = "已達最高等級";
	
	public static String help = "說明";
	
	public static String back = "返回";
	
	/**
	 * Five labels: name, starting funds, lives, waves and difficulty.
	 */
	public static String[] levelInfoTypes = { "名稱:", "初始資金:", "生命:", "波數:", "難度:" };
	
	/**
	 * Nine underscores, identical in every language class.
	 */
	public static String bottomLan = "_________";
	
	public static String loadingMode = "模式 : ";
	
	public static String loadingDiff = "難度 : ";
	
	public static String lose = "任務失敗";
	
	public static String win = "任務完成";
	
	public static String confirm = "確認";
	
	public static String build = "建造:";
	
	public static String waves = "波數:";
	
	public static String defeat = "殲敵數:";
	
	public static String scores = "分數:";
	
	public static String skipTut = "跳過教學";
	
	/**
	 * Ten tutorial steps in order: building, hiding and opening the menu, calling the bomber, then
	 * the funds, lives, screenshot, fast-forward, pause and menu buttons.
	 */
	public static String[] tut = {
			"按住圖示並拖曳到戰場上即可建造砲塔",
			"點擊右箭頭隱藏選單",
			"點擊左箭頭開啟選單",
			"點擊並拖曳轟炸機圖示到戰場上，即可呼叫轟炸機。",
			"這裡的資金可用來建造砲塔。",
			"這裡顯示剩餘的生命數。",
			"截圖按鈕可以擷取戰場畫面，並分享到網路上。",
			"點擊快轉按鈕可加快遊戲速度。",
			"點擊繼續/暫停按鈕可繼續/暫停遊戲。",
			"點擊選單按鈕可開啟遊戲選單。" };
	
	public static String upgradePts = " 升級點數";
	
	public static String stars = "星數:";
	
	public static String exp = "經驗:";
	
	/**
	 * 75 names: 15 main levels, 15 Africa, 15 Asia and 30 named battles, the same count as the
	 * level table in Paths and Statics.OPEN_LV.
	 */
	public static String[] levelName = {
			"第1關 新兵訓練營",
			"第2關 搶灘登陸",
			"第3關 集結部隊",
			"第4關 橫越法國",
			"第5關 揮師北上",
			"第6關 西伯利亞",
			"第7關 後院起火",
			"第8關 羅馬尼亞",
			"第9關 敵後潛行",
			"第10關 阻擊作戰",
			"第11關 推進！",
			"第12關 突破",
			"第13關 包圍",
			"第14關 圍城戰",
			"第15關 最終勝利",
			"[額外戰役]非洲之戰 1",
			"[額外戰役]非洲之戰 2",
			"[額外戰役]非洲之戰 3",
			"[額外戰役]非洲之戰 4",
			"[額外戰役]非洲之戰 5",
			"[額外戰役]非洲之戰 6",
			"[額外戰役]非洲之戰 7",
			"[額外戰役]非洲之戰 8",
			"[額外戰役]非洲之戰 9",
			"[額外戰役]非洲之戰 10",
			"[額外戰役]非洲之戰 11",
			"[額外戰役]非洲之戰 12",
			"[額外戰役]非洲之戰 13",
			"[額外戰役]非洲之戰 14",
			"[額外戰役]非洲之戰 15",
			"[額外戰役]亞洲之戰 1",
			"[額外戰役]亞洲之戰 2",
			"[額外戰役]亞洲之戰 3",
			"[額外戰役]亞洲之戰 4",
			"[額外戰役]亞洲之戰 5",
			"[額外戰役]亞洲之戰 6",
			"[額外戰役]亞洲之戰 7",
			"[額外戰役]亞洲之戰 8",
			"[額外戰役]亞洲之戰 9",
			"[額外戰役]亞洲之戰 10",
			"[額外戰役]亞洲之戰 11",
			"[額外戰役]亞洲之戰 12",
			"[額外戰役]亞洲之戰 13",
			"[額外戰役]亞洲之戰 14",
			"[額外戰役]亞洲之戰 15",
			"法國戰役",
			"不列顛戰役",
			"西西里戰役",
			"中途島海戰",
			"諾曼第戰役",
			"硫磺島登陸戰",
			"北非戰役",
			"阿拉曼戰役",
			"長沙會戰",
			"敖德薩戰役",
			"史達林格勒戰役",
			"列寧格勒戰役",
			"莫斯科保衛戰",
			"哈拉哈河戰役",
			"基輔戰役",
			"柏林戰役",
			"庫斯克會戰",
			"菲律賓戰役",
			"高加索戰役",
			"緬甸戰役",
			"沖繩戰役",
			"波蘭戰役",
			"馬來亞戰役",
			"太原會戰",
			"百團大戰",
			"武漢會戰",
			"諾門罕戰役",
			"偷襲珍珠港",
			"淞滬會戰",
			"徐州會戰" };
	
	/**
	 * 75 briefings parallel to levelName; only the first 15 are full briefings, the rest repeat a
	 * level name.
	 */
	public static String[] levelDescript = {
			"我們即將踏上飽受德軍鐵騎蹂躪的歐洲戰場，這將是這場歷史性戰役的轉捩點。",
			"英雄的鮮血將灑滿諾曼第的沙灘，我們的勝利必將成為史上最具意義的勝利。",
			"根據截獲的情報，一支德軍部隊即將途經一座小鎮，必須在此將其攔截。",
			"我軍捷報頻傳，巴黎即將解放。命令你部在敵軍補給線上佈防，切斷其增援。",
			"我軍主力在河流交會處遭到攻擊，敵人企圖炸毀大橋。我們絕不能失去這條補給線，你必須阻擊敵軍，不讓他們靠近大橋。",
			"我們即將解放布魯塞爾，你的部隊很快就會遭到正面進攻。請盡快建立防線。",
			"我們的重型武器需要經由阿姆斯特丹港運送，這些戰略物資對我們至關重要。你必須在城外堅守。",
			"熟悉的歌聲傳遍了不來梅。這是一場戰鬥，也是一場解放。我們將保衛每個人的家園。",
			"我們將沿易北河發起戰鬥，必須奪下這條重要的河流。此戰將使戰場的天秤進一步向我方傾斜。",
			"我們即將突破柏林外圍，但我軍的砲火無法摧毀柏林的城防。你需要在此建立防禦網，等待我們的第二梯隊援軍。",
			"指揮官，這是我們的第二批援軍。他們將從南面攻入柏林，與你的部隊並肩奪取最後的勝利。",
			"我們將攻佔法蘭克福的兵工廠，切斷敵軍機械化部隊的補給。你的部隊應守住戰場側翼，防止敵軍迂迴包抄，並爭取更多時間。",
			"我們將穿越法蘭克福與波茨坦之間陰暗的森林，突襲並攻佔敵軍最後的外圍防線。",
			"籠罩在波茨坦上空的法西斯之盾也將被撕碎，我們將拿下柏林的後院。",
			"進攻柏林！我們將贏得這場偉大的勝利。",
			"非洲之戰 1",
			"非洲之戰 2",
			"非洲之戰 3",
			"非洲之戰 4",
			"非洲之戰 5",
			"非洲之戰 6",
			"非洲之戰 7",
			"非洲之戰 8",
			"非洲之戰 9",
			"非洲之戰 10",
			"非洲之戰 11",
			"非洲之戰 12",
			"非洲之戰 13",
			"非洲之戰 14",
			"非洲之戰 15",
			"亞洲之戰 1",
			"亞洲之戰 2",
			"亞洲之戰 3",
			"亞洲之戰 4",
			"亞洲之戰 5",
			"亞洲之戰 6",
			"亞洲之戰 7",
			"亞洲之戰 8",
			"亞洲之戰 9",
			"亞洲之戰 10",
			"亞洲之戰 11",
			"亞洲之戰 12",
			"亞洲之戰 13",
			"亞洲之戰 14",
			"亞洲之戰 15",
			"法國戰役",
			"不列顛戰役",
			"西西里戰役",
			"中途島海戰",
			"諾曼第戰役",
			"硫磺島登陸戰",
			"北非戰役",
			"阿拉曼戰役",
			"長沙會戰",
			"敖德薩戰役",
			"史達林格勒戰役",
			"列寧格勒戰役",
			"莫斯科保衛戰",
			"哈拉哈河戰役",
			"基輔戰役",
			"柏林戰役",
			"庫斯克會戰",
			"菲律賓戰役",
			"高加索戰役",
			"緬甸戰役",
			"沖繩戰役",
			"波蘭戰役",
			"馬來亞戰役",
			"太原會戰",
			"百團大戰",
			"武漢會戰",
			"諾門罕戰役",
			"偷襲珍珠港",
			"淞滬會戰",
			"徐州會戰" };
	
	/**
	 * 24 tips; entries 14 to 23 repeat entry 9 word for word.
	 */
	public static String[] tip = {
			"提示：休閒模式可獲得1顆星，普通模式可獲得2顆星，地獄模式可獲得3顆星。",
			"提示：煙霧彈非常實用，它不僅能減緩敵人的速度，還能讓敵人聚集在一起，方便一舉殲滅。",
			"提示：每場戰鬥中，每獲得10000分，你就能得到1點升級點數，軍階也會隨之晉升。",
			"提示：升級點數可用來升級砲塔，讓你更輕鬆地通過後面的關卡。",
			"提示：消滅某些特別強大的敵人可獲得額外資金。",
			"提示：每場戰鬥都能獲得一些經驗值，直到你晉升為五星上將。",
			"提示：挑戰高難度的關卡與模式可獲得各種榮譽。",
			"提示：轟炸機在前期是很實用的武器。升級之後，在後面的關卡中也能繼續使用。",
			"提示：將轟炸機升級到10級後，最多可呼叫5架轟炸機。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式總是很簡單，但你一定更喜歡挑戰。",
			"提示：休閒模式下無法獲得勳章，想要勳章就去挑戰普通或地獄模式吧！",
			"提示：注意，巴祖卡陣地無法攻擊空中單位。",
			"提示：已升級的砲塔可以半價出售。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。",
			"提示：休閒模式下消滅敵人無法獲得升級點數。" };
	
	/**
	 * Nine medals, each given in the three tiers of medalType.
	 */
	public static String[] medalName = {
			"陸軍成就勳章",
			"資源收集勳章",
			"終身成就勳章",
			"偉大捍衛者勳章",
			"神射手勳章",
			"紫心勳章",
			"英勇勳章",
			"王牌轟炸手勳章",
			"美國國防勳章" };
	
	public static String[] medalType = { "#銅章", "#銀章", "#金章" };
	
	/**
	 * 27 entries, 9 medals times 3 tiers in medal order, so index = medal * 3 + tier: medal 5 in
	 * the gold tier is 5 * 3 + 2 = 17; each string is the medalName and medalType joined by a
	 * space.
	 */
	public static String[] achieveName = {
			"陸軍成就勳章 #銅章",
			"陸軍成就勳章 #銀章",
			"陸軍成就勳章 #金章",
			"資源收集勳章 #銅章",
			"資源收集勳章 #銀章",
			"資源收集勳章 #金章",
			"終身成就勳章 #銅章",
			"終身成就勳章 #銀章",
			"終身成就勳章 #金章",
			"偉大捍衛者勳章 #銅章",
			"偉大捍衛者勳章 #銀章",
			"偉大捍衛者勳章 #金章",
			"神射手勳章 #銅章",
			"神射手勳章 #銀章",
			"神射手勳章 #金章",
			"紫心勳章 #銅章",
			"紫心勳章 #銀章",
			"紫心勳章 #金章",
			"英勇勳章 #銅章",
			"英勇勳章 #銀章",
			"英勇勳章 #金章",
			"王牌轟炸手勳章 #銅章",
			"王牌轟炸手勳章 #銀章",
			"王牌轟炸手勳章 #金章",
			"美國國防勳章 #銅章",
			"美國國防勳章 #銀章",
			"美國國防勳章 #金章" };
	
	/**
	 * Parallel to achieveName; each medal's three conditions rise from bronze to gold, for example
	 * fewer than 45, 30 and 15 towers.
	 */
	public static String[] achieveDescript = {
			"頒發給以少於45座砲塔贏得一場戰鬥的指揮官。",
			"頒發給以少於30座砲塔贏得一場戰鬥的指揮官。",
			"頒發給以少於15座砲塔贏得一場戰鬥的指揮官。",
			"頒發給在一場戰鬥中存下$1000的指揮官。",
			"頒發給在一場戰鬥中存下$5000的指揮官。",
			"頒發給在一場戰鬥中存下$10000的指揮官。",
			"頒發給完成所有戰鬥並獲得1星評價的指揮官。",
			"頒發給完成所有戰鬥並獲得2星評價的指揮官。",
			"頒發給完成所有戰鬥並獲得3星評價的指揮官。",
			"連續1週遊玩本遊戲。",
			"連續2週遊玩本遊戲。",
			"連續3週遊玩本遊戲。",
			"頒發給僅使用機槍陣地完成一場戰鬥的指揮官。",
			"頒發給僅使用機槍陣地完成戰鬥5次的指揮官。",
			"頒發給僅使用機槍陣地完成戰鬥10次的指揮官。",
			"頒發給在一命模式下贏得一場戰鬥的指揮官。",
			"頒發給在一命模式下贏得戰鬥5次的指揮官。",
			"頒發給在一命模式下贏得戰鬥10次的指揮官。",
			"頒發給消滅1000個單位的指揮官。",
			"頒發給消滅10000個單位的指揮官。",
			"頒發給消滅100000個單位的指揮官。",
			"頒發給使用轟炸機消滅100個單位的指揮官。",
			"頒發給使用轟炸機消滅500個單位的指揮官。",
			"頒發給使用轟炸機消滅1000個單位的指揮官。",
			"頒發給在一場戰鬥中抵禦200波攻勢的指揮官。",
			"頒發給在一場戰鬥中抵禦400波攻勢的指揮官。",
			"頒發給在一場戰鬥中抵禦600波攻勢的指揮官。" };
	
	/**
	 * 24 shop labels naming the unit: 0 to 11 pair effect and range for helpNames 1 to 6
	 * (flamethrower, helpNames 4, is 6 and 7), 12 and 13 are the bomber, and from 14 on each item
	 * is followed by an empty slot.
	 */
	public static String[] shopItemName0 = {
			"機槍攻擊力",
			"機槍射程",
			"煙霧彈減速效果(%)",
			"煙霧彈射程",
			"巴祖卡攻擊力",
			"巴祖卡射程",
			"火焰噴射器攻擊力",
			"火焰噴射器火焰範圍",
			"防空飛彈攻擊力",
			"防空飛彈射程",
			"重砲攻擊力",
			"重砲射程",
			"轟炸機攻擊力",
			"轟炸機冷卻時間",
			"額外生命",
			"",
			"額外資金",
			"",
			"遊戲中獲得更多升級點數",
			"",
			"敵人掉落更多資金",
			"",
			"更多經驗",
			"" };
	/**
	 * Same 24 slots as shopItemName0 without the unit names; entries 2, 18, 20 and 22 are in
	 * percent.
	 */
	public static String[] shopItemName = {
			"攻擊力",
			"射程",
			"減速效果(%)",
			"射程",
			"攻擊力",
			"射程",
			"攻擊力",
			"火焰範圍",
			"攻擊力",
			"射程",
			"攻擊力",
			"射程",
			"轟炸機攻擊力",
			"轟炸機冷卻時間",
			"額外生命",
			"",
			"額外資金",
			"",
			"升級點數倍率(%)",
			"",
			"資金倍率(%)",
			"",
			"經驗加成(%)",
			"" };

	/**
	 * Assigns every field above to Lan and sets Lan.TYPE to 1; only references move, nothing is
	 * copied element by element.
	 */
	public static void init() {
		Lan.TYPE = 1;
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
		Lan.dd = dd;

		Lan.levelName = levelName;
		Lan.tip = tip;
		Lan.medalName = medalName;
		Lan.medalType = medalType;
		Lan.achieveName = achieveName;
		Lan.achieveDescript = achieveDescript;
		// The short shop labels go to Lan.shopItemName; the long ones go to Lan.shopItemName0
		// further down.
		Lan.shopItemName = shopItemName;

		Lan.getMorePoint = getMorePoint;
		Lan.helpNames = helpNames;
		Lan.helpInfos = helpInfos;

		Lan.version = version;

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
		Lan.optionStrs = optionStrs;
		Lan.gameMenu = gameMenu;
		Lan.shopItemName0 = shopItemName0;
		Lan.points = points;
		Lan.points2 = points2;

		Lan.sdcardnoravailable = sdcardnoravailable;
		Lan.ifyoulike = ifyoulike;
		Lan.starsnow = starsnow;
		Lan.need20stars = need20stars;
		Lan.need60stars = need60stars;
		Lan.need100stars = need100stars;
		Lan.need150stars = need150stars;
		Lan.purchaseRemoveAd = purchaseRemoveAd;
	}
}
