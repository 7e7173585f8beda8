/*
 * Simplified Chinese text for the game's user-facing strings, held as public static fields and
 * arrays. init() writes every field into the Lan field of the same name and sets Lan.TYPE, so the
 * game then reads these strings through Lan until another language class's init replaces them.
 * Since Java assigns array references, Lan ends up holding these same arrays, and changing an
 * element through either name changes both. Lengths and entry order are relied on by position and
 * must line up with CN_TW and KR.
 */
package com.brivavan.littlesoldiers.lan;

public class CN_ZH {
	
	public static String purchaseRemoveAd = "任意购买即可移除广告。";
	
	/**
	 * The '*' in starsnow is kept literally; init does no substitution, so filling in the count is
	 * left to the code reading Lan.starsnow.
	 */
	public static String starsnow = "你已获得 * 颗星";
	/**
	 * The numbers 20, 60, 100 and 150 live inside the text, so they have to be updated by hand
	 * together with CN_TW and KR.
	 */
	public static String need20stars = "需要20颗星才能解锁这些关卡";
	public static String need60stars = "需要60颗星才能解锁这些关卡";
	public static String need100stars = "需要100颗星才能解锁这些关卡";
	public static String need150stars = "需要150颗星才能解锁这些关卡";
	
	public static String ifyoulike = "如果你喜欢我们的游戏，请为它点+1，并给我们五星好评来支持我们！";
	
	public static String sdcardnoravailable = "SD卡或内置SD卡不可用，请确保其可用后再试。";
	
	/**
	 * Labels ending in ': ' keep their trailing space; labels ending in ':' have none, and both
	 * are copied unchanged.
	 */
	public static String score = "分数: ";
	
	public static String life = "生命: ";
	
	public static String type = "类型:";
	
	public static String damage = "伤害:";
	
	public static String effect = "效果:";
	
	public static String speed = "速度:";
	
	public static String range = "射程:";
	
	public static String dot = "持续";
	
	/**
	 * ROUND is the text before a wave number and ROUND1 the text after it (第 ... 波), spaces
	 * included.
	 */
	public static String ROUND = "第 ";
	
	public static String ROUND1 = " 波";
	
	public static String hp = "生命值: ";
	
	public static String sum = "数量:";
	
	public static String fly = "空中";
	
	/**
	 * Three difficulty names, matching the three difficulty columns that LevelData.load() builds.
	 */
	public static String[] dd = { "休闲", "普通", "地狱" };
	
	/**
	 * Three mode names: normal, endless and one life.
	 */
	public static String[] mode = { "普通", "无尽", "一命" };
	
	/**
	 * Four column headings: name, difficulty, score and waves.
	 */
	public static String[] scoreStr = { "名字", "难度", "分数", "波数" };
	
	public static String start = "开始";
	
	public static String upgradeunits = "升级部队";
	
	public static String ok = "确定";
	
	public static String modeSelect = "模式选择";
	
	public static String no = "否";
	
	public static String yes = "是";
	
	public static String wantocontinue = "是否从最近的存档点继续？";
	
	/**
	 * Three main-menu labels: continue, start and upgrade.
	 */
	public static String[] mainMenuStrs = { "继续", "开始", "升级" };
	
	/**
	 * Twelve positional entries: labels at 0, 3, 6 and 9, each followed by its choices; 8 is
	 * empty, 3 has six leading spaces and 9 has one, so the order and count must stay as they are.
	 */
	public static String[] optionStrs = { "画质:", "低", "高", "      音效:", "开", "关", "游戏:", "网格", "", " 操控:", "大", "小" };
	
	public static String points = "升级点数:";
	
	/**
	 * The points label with a note that casual mode earns no points.
	 */
	public static String points2 = "升级点数:(休闲模式下无法获得点数)";
	
	/**
	 * Six entries, where 1 and 5 are the sound-on and sound-off labels.
	 */
	public static String[] gameMenu = { "重新开始", "音效 : 开", "保存游戏", "帮助", "主菜单", "音效 : 关" };
	
	/**
	 * The one-point-per-10,000-score rule is only stated here and in the tips, not computed.
	 */
	public static String getMorePoint = "升级点数不足！（游戏中每获得10,000分可增加1个升级点数。）";
	
	public static String option = "设置";
	
	/**
	 * Only the 'V ' prefix; no version number is kept in this class.
	 */
	public static String version = "V ";
	
	/**
	 * 18 names indexed like helpInfos: 0 empty, 1 to 6 six emplacements (Statics.TOWER_SUM is 6),
	 * 7 the bomber, 8 to 17 infantry, vehicles, tanks and aircraft.
	 */
	public static String helpNames[] = {
			"",
			"机枪阵地",
			"烟雾弹阵地",
			"巴祖卡阵地",
			"火焰喷射器",
			"防空导弹",
			"重炮",
			"B-29轰炸机",
			"步兵",
			"半履带摩托车",
			"VW82桶车",
			"欧宝闪电卡车",
			"三号坦克",
			"四号坦克“黑豹”",
			"六号坦克E型“虎式I”",
			"亨舍尔Hs 123战斗机",
			"FW-190战斗轰炸机",
			"齐柏林伯爵号飞艇" };

	/**
	 * Parallel to helpNames; entry 0 is one space, not an empty string.
	 */
	public static String helpInfos[] = {
			" ",
			"机枪阵地是基础的防御阵地，能有效打击敌方步兵，但对坦克和其他机动车辆效果甚微。",
			"烟雾弹阵地可以发射烟雾弹阻碍敌人，从而有效降低他们的行军速度。",
			"巴祖卡阵地是出色的防御阵地，能对地面上的机动车辆和部队造成较大伤害。",
			"火焰喷射器可以持续喷射火焰，对一定范围内的步兵或机动车辆造成持续伤害。敌人数量越多，效果越明显。",
			"防空导弹阵地是最强的对空武器，能精确发射地对空导弹，迅速击落敌机。注意：导弹阵地的正上方是雷达盲区。",
			"重炮阵地能对地面单位造成巨大伤害，是对付地面大规模机械化部队的利器。",
			"B-29是第二次世界大战中服役的最大型飞机之一。在二战的最后几个月里，它是美国对日本帝国实施燃烧弹轰炸的主力机型，并执行了摧毁广岛和长崎的原子弹轰炸任务。",
			"步兵是专门接受徒步作战训练、与敌人正面交锋的士兵，在历次战争中一直首当其冲，承受着最惨重的伤亡。",
			"半履带摩托车（Kettenkrad）最初是作为空降部队的轻型牵引车而诞生的。它被设计为由容克斯Ju 52运输机运送，但并非通过伞降投放。它的优势在于，它是唯一一种小到能装进Ju 52货舱的火炮牵引车。",
			"大众桶车是第二次世界大战期间由费迪南德·保时捷设计、大众公司制造，供德国军队（国防军和武装党卫队）使用的军用车辆。",
			"第二次世界大战爆发前的几年里，欧宝是德国最大的卡车制造商。“闪电”（Blitz，德语意为闪电）这一名称于1930年首次用于欧宝卡车；到1934年，1吨级车型已有4种基本型号，较大的2/2.5吨级卡车则有14种型号。",
			"三号坦克是德国于20世纪30年代研制的一种中型坦克，在第二次世界大战中被广泛使用。其德军正式名称为Panzerkampfwagen III Sd Kfz. 141（简称PzKpfw III），意为“装甲战斗车辆”。它的设计用途是与其他装甲战斗车辆作战，并与负责支援步兵的四号坦克协同作战。",
			"四号坦克“黑豹”是第二次世界大战中德国生产和部署数量最多的坦克。四号坦克还被用作许多其他战斗车辆的底盘，其中包括四号突击炮坦克歼击车、“旋风”自行高射炮和“灰熊”自行火炮等。",
			"六号坦克E型“虎式I”是德国于1942年研制、在第二次世界大战中使用的重型坦克。虎式I是德国国防军第一种装备88毫米炮的坦克，这种火炮此前已证明对空中和地面目标都十分有效。",
			"亨舍尔Hs 123战斗机是一种单座双翼俯冲轰炸机兼近距离支援攻击机，在西班牙内战以及第二次世界大战初期至中期由德国空军使用。尽管设计已经过时，它仍在前线服役至1944年，最终因缺乏可用的机体和备件才退出现役。",
			"FW-190战斗轰炸机是第二次世界大战时期德国的一种单座单发战斗机，由库尔特·坦克于20世纪30年代末设计。它采用星形发动机，动力充沛，载荷能力超过其著名的同伴——梅塞施密特Bf 109。",
			"齐柏林飞艇是德国的费迪南德·冯·齐柏林伯爵于20世纪初首创的一种硬式飞艇。它基于他在1874年[1]提出、1893年细化的设计。[2]他的方案于1894年[2]经委员会审查，并于1899年3月14日在美国获得专利。" };
	
	/**
	 * Six point packs matched by index with buyPointsPrice; the prices are fixed dollar strings,
	 * the same in all three language classes.
	 */
	public static String[] buyPoints = { "3000 点", "10000 点", "18000 点", "35000 点", "52000 点", "100000 点" };
	
	public static String[] buyPointsPrice = { "$0.99", "$2.99", "$4.99", "$9.99", "$14.99", "$24.99" };
	
	public static String briefing = "作战简报:";
	
	public static String buyUpgradePts = " 购买升级点数";
	
	public static String pts = " 点";
	
	public static String thsLevel = "当前等级:";
	
	public static String nextLevel = "下一级:";
	
	public static String maxLevel = "已满级";
	
	public static String help = "帮助";
	
	public static String back = "返回";
	
	/**
	 * Five labels: name, starting funds, lives, waves and difficulty.
	 */
	public static String[] levelInfoTypes = { "名称:", "初始资金:", "生命:", "波数:", "难度:" };
	
	/**
	 * Nine underscores, the same in every language class.
	 */
	public static String bottomLan = "_________";
	
	public static String loadingMode = "模式 : ";
	
	public static String loadingDiff = "难度 : ";
	
	public static String lose = "任务失败";
	
	public static String win = "任务完成";
	
	public static String confirm = "确认";
	
	public static String build = "建造:";
	
	public static String waves = "波数:";
	
	public static String defeat = "歼敌数:";
	
	public static String scores = "分数:";
	
	public static String skipTut = "跳过教程";
	
	/**
	 * Ten tutorial steps in order: building, hiding and opening the menu, calling the bomber, then
	 * the funds, lives, screenshot, fast-forward, pause and menu buttons.
	 */
	public static String[] tut = {
			"按住图标并拖到战场上即可建造炮塔",
			"点击右箭头隐藏菜单",
			"点击左箭头打开菜单",
			"点击并拖动轰炸机图标到战场上，即可呼叫轰炸机。",
			"这里的资金可用于建造炮塔。",
			"这里显示剩余的生命数。",
			"截图按钮可以截取战场画面并分享到网上。",
			"点击快进按钮可加快游戏速度。",
			"点击继续/暂停按钮可继续/暂停游戏。",
			"点击菜单按钮可打开游戏菜单。" };
	
	public static String upgradePts = " 升级点数";
	
	public static String stars = "星数:";
	
	public static String exp = "经验:";
	
	/**
	 * 75 names: 15 main levels, 15 Africa, 15 Asia and 30 named battles, as many as the level
	 * table in Paths and Statics.OPEN_LV.
	 */
	public static String[] levelName = {
			"第1关 新兵训练营",
			"第2关 抢滩登陆",
			"第3关 集结部队",
			"第4关 横穿法国",
			"第5关 挥师北上",
			"第6关 西伯利亚",
			"第7关 后院起火",
			"第8关 罗马尼亚",
			"第9关 敌后潜行",
			"第10关 阻击作战",
			"第11关 推进！",
			"第12关 突破",
			"第13关 包围",
			"第14关 围城战",
			"第15关 最终胜利",
			"[额外战役]非洲之战 1",
			"[额外战役]非洲之战 2",
			"[额外战役]非洲之战 3",
			"[额外战役]非洲之战 4",
			"[额外战役]非洲之战 5",
			"[额外战役]非洲之战 6",
			"[额外战役]非洲之战 7",
			"[额外战役]非洲之战 8",
			"[额外战役]非洲之战 9",
			"[额外战役]非洲之战 10",
			"[额外战役]非洲之战 11",
			"[额外战役]非洲之战 12",
			"[额外战役]非洲之战 13",
			"[额外战役]非洲之战 14",
			"[额外战役]非洲之战 15",
			"[额外战役]亚洲之战 1",
			"[额外战役]亚洲之战 2",
			"[额外战役]亚洲之战 3",
			"[额外战役]亚洲之战 4",
			"[额外战役]亚洲之战 5",
			"[额外战役]亚洲之战 6",
			"[额外战役]亚洲之战 7",
			"[额外战役]亚洲之战 8",
			"[额外战役]亚洲之战 9",
			"[额外战役]亚洲之战 10",
			"[额外战役]亚洲之战 11",
			"[额外战役]亚洲之战 12",
			"[额外战役]亚洲之战 13",
			"[额外战役]亚洲之战 14",
			"[额外战役]亚洲之战 15",
			"法国战役",
			"不列颠之战",
			"西西里战役",
			"中途岛海战",
			"诺曼底战役",
			"硫磺岛登陆战",
			"北非战役",
			"阿拉曼战役",
			"长沙会战",
			"敖德萨战役",
			"斯大林格勒战役",
			"列宁格勒战役",
			"莫斯科保卫战",
			"哈拉哈河战役",
			"基辅战役",
			"柏林战役",
			"库尔斯克会战",
			"菲律宾战役",
			"高加索战役",
			"缅甸战役",
			"冲绳战役",
			"波兰战役",
			"马来亚战役",
			"太原会战",
			"百团大战",
			"武汉会战",
			"诺门罕战役",
			"偷袭珍珠港",
			"淞沪会战",
			"徐州会战" };
	
	/**
	 * 75 briefings parallel to levelName; the first 15 are full briefings and the rest repeat a
	 * level name.
	 */
	public static String[] levelDescript = {
			"我们即将踏上饱受德军铁骑蹂躏的欧洲战场，这将是这场历史性战役的转折点。",
			"英雄的鲜血将洒满诺曼底的沙滩，我们的胜利必将成为史上最具意义的胜利。",
			"根据截获的情报，一支德军部队即将途经一座小镇，必须在此将其拦截。",
			"我军捷报频传，巴黎即将解放。命令你部在敌军补给线上布防，切断其增援。",
			"我军主力在河流交汇处遭到攻击，敌人企图炸毁大桥。我们绝不能失去这条补给线，你必须阻击敌军，不让他们靠近大桥。",
			"我们即将解放布鲁塞尔，你的部队很快将遭到正面进攻。请尽快建立防线。",
			"我们的重型武器需要经阿姆斯特丹港运输，这些战略物资对我们至关重要。你必须在城外坚守。",
			"熟悉的歌声传遍了不来梅。这是一场战斗，也是一场解放。我们将保卫每个人的家园。",
			"我们将沿易北河发起战斗，必须夺取这条重要的河流。此战将使战场的天平进一步向我方倾斜。",
			"我们即将突破柏林外围，但我军的炮火无法摧毁柏林的城防。你需要在此建立防御网，等待我们的第二梯队援军。",
			"指挥官，这是我们的第二批援军。他们将从南面攻入柏林，与你的部队并肩夺取最后的胜利。",
			"我们将攻占法兰克福的兵工厂，切断敌军机械化部队的补给。你的部队应守住战场侧翼，防止敌军迂回包抄，并争取更多时间。",
			"我们将穿过法兰克福与波茨坦之间阴暗的森林，突袭并攻占敌军最后的外围防线。",
			"笼罩在波茨坦上空的法西斯之盾也将被撕碎，我们将拿下柏林的后院。",
			"进攻柏林！我们将赢得这场伟大的胜利。",
			"非洲之战 1",
			"非洲之战 2",
			"非洲之战 3",
			"非洲之战 4",
			"非洲之战 5",
			"非洲之战 6",
			"非洲之战 7",
			"非洲之战 8",
			"非洲之战 9",
			"非洲之战 10",
			"非洲之战 11",
			"非洲之战 12",
			"非洲之战 13",
			"非洲之战 14",
			"非洲之战 15",
			"亚洲之战 1",
			"亚洲之战 2",
			"亚洲之战 3",
			"亚洲之战 4",
			"亚洲之战 5",
			"亚洲之战 6",
			"亚洲之战 7",
			"亚洲之战 8",
			"亚洲之战 9",
			"亚洲之战 10",
			"亚洲之战 11",
			"亚洲之战 12",
			"亚洲之战 13",
			"亚洲之战 14",
			"亚洲之战 15",
			"法国战役",
			"不列颠之战",
			"西西里战役",
			"中途岛海战",
			"诺曼底战役",
			"硫磺岛登陆战",
			"北非战役",
			"阿拉曼战役",
			"长沙会战",
			"敖德萨战役",
			"斯大林格勒战役",
			"列宁格勒战役",
			"莫斯科保卫战",
			"哈拉哈河战役",
			"基辅战役",
			"柏林战役",
			"库尔斯克会战",
			"菲律宾战役",
			"高加索战役",
			"缅甸战役",
			"冲绳战役",
			"波兰战役",
			"马来亚战役",
			"太原会战",
			"百团大战",
			"武汉会战",
			"诺门罕战役",
			"偷袭珍珠港",
			"淞沪会战",
			"徐州会战" };
	
	/**
	 * 24 tips; entries 14 to 23 are copies of entry 9.
	 */
	public static String[] tip = {
			"提示：休闲模式可获得1颗星，普通模式可获得2颗星，地狱模式可获得3颗星。",
			"提示：烟雾弹非常有用，它不仅能减缓敌人的速度，还能让敌人聚集在一起，便于一举歼灭。",
			"提示：每场战斗中，每获得10000分，你就能得到1个升级点数，军衔也会随之晋升。",
			"提示：升级点数可用于升级炮塔，让你更轻松地通过后面的关卡。",
			"提示：消灭某些特别强大的敌人可获得额外资金。",
			"提示：每场战斗都能获得一些经验值，直到你晋升为五星上将。",
			"提示：挑战高难度的关卡和模式可获得各种荣誉。",
			"提示：轰炸机在前期是很有用的武器。升级之后，在后面的关卡中也能继续使用。",
			"提示：将轰炸机升级到10级后，最多可呼叫5架轰炸机。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式总是很简单，但你一定更喜欢挑战。",
			"提示：休闲模式下无法获得勋章，想要勋章就去挑战普通或地狱模式吧！",
			"提示：注意，巴祖卡阵地无法攻击空中单位。",
			"提示：已升级的炮塔可以半价出售。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。",
			"提示：休闲模式下消灭敌人无法获得升级点数。" };
	
	/**
	 * Nine medals, each in the three tiers of medalType.
	 */
	public static String[] medalName = {
			"陆军成就勋章",
			"资源收集勋章",
			"终身成就勋章",
			"伟大捍卫者勋章",
			"神射手勋章",
			"紫心勋章",
			"英勇勋章",
			"王牌轰炸手勋章",
			"美国国防勋章" };
	
	public static String[] medalType = { "#铜章", "#银章", "#金章" };
	
	/**
	 * 27 entries in medal order, 3 tiers each, so index = medal * 3 + tier: medal 2 in the silver
	 * tier is 2 * 3 + 1 = 7; each string is medalName, a space and medalType.
	 */
	public static String[] achieveName = {
			"陆军成就勋章 #铜章",
			"陆军成就勋章 #银章",
			"陆军成就勋章 #金章",
			"资源收集勋章 #铜章",
			"资源收集勋章 #银章",
			"资源收集勋章 #金章",
			"终身成就勋章 #铜章",
			"终身成就勋章 #银章",
			"终身成就勋章 #金章",
			"伟大捍卫者勋章 #铜章",
			"伟大捍卫者勋章 #银章",
			"伟大捍卫者勋章 #金章",
			"神射手勋章 #铜章",
			"神射手勋章 #银章",
			"神射手勋章 #金章",
			"紫心勋章 #铜章",
			"紫心勋章 #银章",
			"紫心勋章 #金章",
			"英勇勋章 #铜章",
			"英勇勋章 #银章",
			"英勇勋章 #金章",
			"王牌轰炸手勋章 #铜章",
			"王牌轰炸手勋章 #银章",
			"王牌轰炸手勋章 #金章",
			"美国国防勋章 #铜章",
			"美国国防勋章 #银章",
			"美国国防勋章 #金章" };
	
	/**
	 * Parallel to achieveName; each medal's three conditions grow from bronze to gold, for example
	 * $1000, $5000 and $10000 saved.
	 */
	public static String[] achieveDescript = {
			"授予以少于45座炮塔赢得一场战斗的指挥官。",
			"授予以少于30座炮塔赢得一场战斗的指挥官。",
			"授予以少于15座炮塔赢得一场战斗的指挥官。",
			"授予在一场战斗中积攒$1000的指挥官。",
			"授予在一场战斗中积攒$5000的指挥官。",
			"授予在一场战斗中积攒$10000的指挥官。",
			"授予完成所有战斗并获得1星评价的指挥官。",
			"授予完成所有战斗并获得2星评价的指挥官。",
			"授予完成所有战斗并获得3星评价的指挥官。",
			"连续1周游玩本游戏。",
			"连续2周游玩本游戏。",
			"连续3周游玩本游戏。",
			"授予仅使用机枪阵地完成一场战斗的指挥官。",
			"授予仅使用机枪阵地完成战斗5次的指挥官。",
			"授予仅使用机枪阵地完成战斗10次的指挥官。",
			"授予在一命模式下赢得一场战斗的指挥官。",
			"授予在一命模式下赢得战斗5次的指挥官。",
			"授予在一命模式下赢得战斗10次的指挥官。",
			"授予消灭1000个单位的指挥官。",
			"授予消灭10000个单位的指挥官。",
			"授予消灭100000个单位的指挥官。",
			"授予使用轰炸机消灭100个单位的指挥官。",
			"授予使用轰炸机消灭500个单位的指挥官。",
			"授予使用轰炸机消灭1000个单位的指挥官。",
			"授予在一场战斗中抵御200波进攻的指挥官。",
			"授予在一场战斗中抵御400波进攻的指挥官。",
			"授予在一场战斗中抵御600波进攻的指挥官。" };
	
	/**
	 * 24 shop labels that name the unit: 0 to 11 are effect and range pairs for helpNames 1 to 6
	 * (artillery, helpNames 6, is 10 and 11), 12 and 13 the bomber, and from 14 each item has an
	 * empty slot after it.
	 */
	public static String[] shopItemName0 = {
			"机枪攻击力",
			"机枪射程",
			"烟雾弹减速效果(%)",
			"烟雾弹射程",
			"巴祖卡攻击力",
			"巴祖卡射程",
			"火焰喷射器攻击力",
			"火焰喷射器火焰范围",
			"防空导弹攻击力",
			"防空导弹射程",
			"重炮攻击力",
			"重炮射程",
			"轰炸机攻击力",
			"轰炸机冷却时间",
			"额外生命",
			"",
			"额外资金",
			"",
			"游戏中获得更多升级点数",
			"",
			"敌人掉落更多资金",
			"",
			"更多经验",
			"" };
	/**
	 * The same 24 slots as shopItemName0 without unit names; entries 2, 18, 20 and 22 are in
	 * percent.
	 */
	public static String[] shopItemName = {
			"攻击力",
			"射程",
			"减速效果(%)",
			"射程",
			"攻击力",
			"射程",
			"攻击力",
			"火焰范围",
			"攻击力",
			"射程",
			"攻击力",
			"射程",
			"轰炸机攻击力",
			"轰炸机冷却时间",
			"额外生命",
			"",
			"额外资金",
			"",
			"升级点数倍率(%)",
			"",
			"资金倍率(%)",
			"",
			"经验加成(%)",
			"" };

	/**
	 * Writes every field into Lan and sets Lan.TYPE to 1; only references are assigned, so Lan
	 * shares these arrays.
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
		// Lan.shopItemName takes the short labels; the long ones go to Lan.shopItemName0 below.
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
