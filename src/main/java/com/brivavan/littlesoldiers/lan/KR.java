/*
 * Korean text for the game's user-facing strings, held as public static fields and arrays. init()
 * assigns every field into the Lan field of the same name and sets Lan.TYPE to 2, so afterwards
 * the game reads Korean through Lan until another language class's init overwrites it. Java
 * assignment shares the arrays, so Lan and this class point at the same arrays and an edit to an
 * element through either is seen by both. Many tables are read by position, so their lengths and
 * order must match CN_TW and CN_ZH even where the Korean wording differs.
 */
package com.brivavan.littlesoldiers.lan;

public class KR {
	
	public static String purchaseRemoveAd = "아무 상품이나 구매하면 광고가 제거됩니다.";
	
	/**
	 * The '*' is left in the string; init passes it on as is, so whatever reads Lan.starsnow has
	 * to put the count in its place.
	 */
	public static String starsnow = "별 *개를 획득했습니다";
	/**
	 * The star counts 20, 60, 100 and 150 are part of the wording, so each must be changed by hand
	 * here and in both Chinese classes.
	 */
	public static String need20stars = "이 레벨들을 잠금 해제하려면 별 20개가 필요합니다";
	public static String need60stars = "이 레벨들을 잠금 해제하려면 별 60개가 필요합니다";
	public static String need100stars = "이 레벨들을 잠금 해제하려면 별 100개가 필요합니다";
	public static String need150stars = "이 레벨들을 잠금 해제하려면 별 150개가 필요합니다";
	
	public static String ifyoulike = "게임이 마음에 드셨다면 +1을 눌러 주시고 별 다섯 개 평가로 저희를 응원해 주세요!";
	
	public static String sdcardnoravailable = "SD 카드 또는 내장 SD 카드를 사용할 수 없습니다. 사용 가능한 상태로 만든 후 다시 시도해 주세요.";
	
	/**
	 * Labels ending in ': ' keep their trailing space while those ending in ':' have none; init
	 * copies both unchanged.
	 */
	public static String score = "점수: ";
	
	public static String life = "생명: ";
	
	public static String type = "종류:";
	
	public static String damage = "공격력:";
	
	public static String effect = "효과:";
	
	public static String speed = "속도:";
	
	public static String range = "사거리:";
	
	public static String dot = "지속";
	
	/**
	 * The Korean word for wave stands in ROUND before the number, so ROUND1, the text after the
	 * number, is a single space rather than a word.
	 */
	public static String ROUND = "웨이브 ";
	
	public static String ROUND1 = " ";
	
	/**
	 * Uses the letters HP where the Chinese classes use a word; the label ends in ': ' like score
	 * and life.
	 */
	public static String hp = "HP: ";
	
	public static String sum = "수량:";
	
	public static String fly = "공중";
	
	/**
	 * Three difficulty names, as many as the difficulty columns that LevelData.load() builds.
	 */
	public static String[] dd = { "캐주얼", "노멀", "헬" };
	
	/**
	 * Three mode names: normal, endless and one life.
	 */
	public static String[] mode = { "일반", "무한", "원 라이프" };
	
	/**
	 * Four column headings: name, difficulty, score and waves.
	 */
	public static String[] scoreStr = { "이름", "난이도", "점수", "웨이브" };
	
	public static String start = "시작";
	
	public static String upgradeunits = "유닛 업그레이드";
	
	public static String ok = "확인";
	
	public static String modeSelect = "모드 선택";
	
	public static String no = "아니요";
	
	public static String yes = "예";
	
	public static String wantocontinue = "마지막 체크포인트에서 계속하시겠습니까?";
	
	/**
	 * Three main-menu labels: continue, start and upgrade.
	 */
	public static String[] mainMenuStrs = { "이어하기", "시작", "업그레이드" };
	
	/**
	 * Twelve entries read by position: labels at 0, 3, 6 and 9, each followed by its choices; 8 is
	 * empty, 3 has six leading spaces and 9 one, so neither the order nor the count may change.
	 */
	public static String[] optionStrs = { "그래픽:", "낮음", "높음", "      사운드:", "켜기", "끄기", "게임 플레이:", "격자", "", " 조작:", "크게", "작게" };
	
	public static String points = "업그레이드 포인트:";
	
	/**
	 * The points label plus a note that casual mode earns no points.
	 */
	public static String points2 = "업그레이드 포인트:(캐주얼 모드에서는 포인트 획득 불가)";
	
	/**
	 * Six entries; 1 and 5 are the sound-on and sound-off labels.
	 */
	public static String[] gameMenu = { "다시 시작", "사운드 : 켜짐", "게임 저장", "도움말", "메인 메뉴", "사운드 : 꺼짐" };
	
	/**
	 * The rule of one point per 10,000 score is only stated in this text and the tips; this class
	 * does not compute it.
	 */
	public static String getMorePoint = "업그레이드 포인트가 부족합니다! (게임에서 10,000점을 얻을 때마다 업그레이드 포인트가 1 증가합니다.)";
	
	public static String option = "옵션";
	
	/**
	 * Only the 'V ' prefix; no version number is held here.
	 */
	public static String version = "V ";
	
	/**
	 * 18 names indexed like helpInfos: 0 is empty, 1 to 6 are six emplacements (Statics.TOWER_SUM
	 * is 6), 7 is the bomber, 8 to 17 are infantry, vehicles, tanks and aircraft.
	 */
	public static String helpNames[] = {
			"",
			"기관총 진지",
			"연막탄 진지",
			"바주카 진지",
			"화염방사기",
			"대공 미사일",
			"중포",
			"B-29 폭격기",
			"보병",
			"케텐크라트",
			"VW82 퀴벨바겐",
			"오펠 블리츠",
			"3호 전차",
			"4호 전차 판터",
			"6호 전차 E형 티거 I",
			"헨셸 Hs 123 전투기",
			"FW-190 전투폭격기",
			"그라프 체펠린 비행선" };

	/**
	 * Parallel to helpNames by index; entry 0 is a single space, and entry 12 escapes its inner
	 * double quotes with backslashes.
	 */
	public static String helpInfos[] = {
			" ",
			"기관총 진지는 기본적인 방어 진지로, 적 보병을 효과적으로 공격할 수 있지만 전차를 비롯한 차량에는 효과가 거의 없습니다.",
			"연막탄 진지는 연막탄을 발사해 적의 진군을 방해하며, 적의 이동 속도를 효과적으로 떨어뜨립니다.",
			"바주카 진지는 뛰어난 방어 진지입니다. 지상의 차량과 병력에 큰 피해를 줄 수 있습니다.",
			"화염방사기는 화염을 계속 뿜어 범위 안의 보병이나 차량에 지속적인 피해를 줍니다. 적의 수가 많을수록 효과가 더욱 뚜렷합니다.",
			"대공 미사일 진지는 가장 강력한 대공 무기로, 지대공 미사일을 정확하게 발사해 적 항공기를 빠르게 격추합니다. 미사일 진지의 바로 위쪽은 레이더 사각지대이니 주의하세요.",
			"중포 진지는 지상 유닛에 큰 피해를 줄 수 있으며, 지상의 대규모 기계화 부대를 상대하는 데 탁월합니다.",
			"B-29는 제2차 세계 대전에서 운용된 가장 큰 항공기 중 하나입니다. 전쟁 마지막 몇 달 동안 일본 제국을 상대로 한 미국의 소이탄 폭격 작전에서 주력기로 활약했으며, 히로시마와 나가사키를 파괴한 원자 폭탄 투하 임무를 수행했습니다.",
			"보병은 도보로 싸우며 적과 정면으로 맞서도록 특별히 훈련받은 병사로, 역사적으로 전쟁에서 가장 많은 사상자를 감당해 왔습니다.",
			"케텐크라트는 원래 공수 부대용 경량 견인차로 탄생했습니다. 융커스 Ju 52 수송기로 운반하도록 설계되었지만 낙하산으로 투하하지는 않았습니다. Ju 52의 화물칸에 들어갈 만큼 작은 유일한 포 견인차라는 점이 이 차량의 장점이었습니다.",
			"폭스바겐 퀴벨바겐은 제2차 세계 대전 중 독일군(국방군과 무장친위대)이 사용하도록 페르디난트 포르셰가 설계하고 폭스바겐이 생산한 군용 차량입니다.",
			"제2차 세계 대전 직전 몇 년 동안 오펠은 독일 최대의 트럭 제조사였습니다. 블리츠(독일어로 '번개')라는 이름은 1930년에 처음 오펠 트럭에 붙여졌으며, 1934년에는 1톤 모델의 기본형 4종과 더 큰 2/2.5톤 트럭 14종이 판매되고 있었습니다.",
			"3호 전차는 1930년대에 독일이 개발해 제2차 세계 대전에서 널리 사용한 중형 전차의 통칭입니다. 독일군의 공식 명칭은 Panzerkampfwagen III Sd Kfz. 141(약칭 PzKpfw III)로, \"장갑 전투 차량\"이라는 뜻입니다. 다른 장갑 전투 차량과 싸우고, 보병 지원을 맡은 4호 전차와 함께 작전하도록 만들어졌습니다.",
			"4호 전차 판터는 제2차 세계 대전에서 가장 많이 생산되고 배치된 독일 전차입니다. 4호 전차는 4호 돌격포 구축전차, 비르벨빈트 자주대공포, 브룸베어 자주포 등 여러 전투 차량의 차대로도 사용되었습니다.",
			"6호 전차 E형 티거 I은 1942년에 독일이 개발해 제2차 세계 대전에서 사용한 중전차의 통칭입니다. 티거 I은 독일 국방군 최초로 88mm 포를 탑재한 전차였으며, 이 포는 이미 공중과 지상 목표 모두에 대해 뛰어난 효과를 입증한 바 있었습니다.",
			"헨셸 Hs 123 전투기는 스페인 내전과 제2차 세계 대전 초중반에 독일 공군이 운용한 단좌 복엽 급강하 폭격기 겸 근접 지원 공격기입니다. 구식 설계였지만 1944년까지 일선에서 활약했으며, 사용 가능한 기체와 예비 부품이 부족해지고 나서야 퇴역했습니다.",
			"FW-190 전투폭격기는 1930년대 후반 쿠르트 탕크가 설계한 제2차 세계 대전 당시 독일의 단좌 단발 전투기입니다. 성형 엔진을 장착한 190은 출력이 충분해, 잘 알려진 동료 기종인 메서슈미트 Bf 109보다 더 무거운 하중을 실을 수 있었습니다.",
			"체펠린은 20세기 초 독일의 페르디난트 폰 체펠린 백작이 개척한 경식 비행선의 한 종류입니다. 그가 1874년[1]에 구상하고 1893년에 구체화한 설계를 바탕으로 했습니다.[2] 그의 계획은 1894년[2]에 위원회의 검토를 받았고, 1899년 3월 14일 미국에서 특허를 받았습니다." };
	
	/**
	 * Six point packs matched by index with buyPointsPrice; the prices are fixed dollar strings,
	 * identical in all three language classes.
	 */
	public static String[] buyPoints = { "3000 포인트", "10000 포인트", "18000 포인트", "35000 포인트", "52000 포인트", "100000 포인트" };
	
	public static String[] buyPointsPrice = { "$0.99", "$2.99", "$4.99", "$9.99", "$14.99", "$24.99" };
	
	public static String briefing = "브리핑:";
	
	public static String buyUpgradePts = " 업그레이드 포인트 구매";
	
	/**
	 * Starts with a space so it can follow a number without one; buyUpgradePts and upgradePts
	 * begin with a space too.
	 */
	public static String pts = " 포인트";
	
	public static String thsLevel = "현재 레벨:";
	
	public static String nextLevel = "다음 레벨:";
	
	public static String maxLevel = "최대 레벨";
	
	public static String help = "도움말";
	
	public static String back = "뒤로";
	
	/**
	 * Five labels: name, starting funds, lives, waves and difficulty.
	 */
	public static String[] levelInfoTypes = { "이름:", "초기 자금:", "생명:", "웨이브:", "난이도:" };
	
	/**
	 * Nine underscores, the same in every language class.
	 */
	public static String bottomLan = "_________";
	
	public static String loadingMode = "모드 : ";
	
	public static String loadingDiff = "난이도 : ";
	
	public static String lose = "임무 실패";
	
	public static String win = "임무 완수";
	
	public static String confirm = "확인";
	
	public static String build = "건설:";
	
	public static String waves = "웨이브:";
	
	public static String defeat = "격파 유닛:";
	
	public static String scores = "점수:";
	
	public static String skipTut = "튜토리얼 건너뛰기";
	
	/**
	 * Ten tutorial steps in order: building, hiding and opening the menu, calling the bomber, then
	 * the funds, lives, screenshot, fast-forward, pause and menu buttons.
	 */
	public static String[] tut = {
			"아이콘을 길게 눌러 전장으로 드래그하면 포탑을 건설합니다",
			"오른쪽 화살표를 클릭하면 메뉴를 숨깁니다",
			"왼쪽 화살표를 클릭하면 메뉴를 엽니다",
			"폭격기 아이콘을 클릭해 전장으로 드래그하면 폭격기를 호출합니다.",
			"이곳의 자금으로 포탑을 건설할 수 있습니다.",
			"이곳에 남은 생명 수가 표시됩니다.",
			"스크린샷 버튼으로 전장 화면을 캡처해 인터넷에 공유할 수 있습니다.",
			"빨리 감기 버튼을 클릭하면 게임 속도가 빨라집니다.",
			"계속/일시정지 버튼을 클릭하면 게임을 계속하거나 일시정지합니다.",
			"메뉴 버튼을 클릭하면 게임 메뉴를 불러옵니다." };
	
	public static String upgradePts = " 업그레이드 포인트";
	
	public static String stars = "별:";
	
	public static String exp = "경험치:";
	
	/**
	 * 75 names: 15 main levels, 15 Africa, 15 Asia and 30 named battles, the same count as the
	 * level table in Paths and Statics.OPEN_LV; the Korean wording puts the level number first.
	 */
	public static String[] levelName = {
			"레벨 1 신병 훈련소",
			"레벨 2 해안 상륙",
			"레벨 3 병력 집결",
			"레벨 4 프랑스 횡단",
			"레벨 5 북진",
			"레벨 6 시베리아",
			"레벨 7 불타는 후방",
			"레벨 8 루마니아",
			"레벨 9 적 후방 잠입",
			"레벨 10 저지 작전",
			"레벨 11 전진!",
			"레벨 12 돌파",
			"레벨 13 포위",
			"레벨 14 공성전",
			"레벨 15 최후의 승리",
			"[추가 전투] 아프리카 전투 1",
			"[추가 전투] 아프리카 전투 2",
			"[추가 전투] 아프리카 전투 3",
			"[추가 전투] 아프리카 전투 4",
			"[추가 전투] 아프리카 전투 5",
			"[추가 전투] 아프리카 전투 6",
			"[추가 전투] 아프리카 전투 7",
			"[추가 전투] 아프리카 전투 8",
			"[추가 전투] 아프리카 전투 9",
			"[추가 전투] 아프리카 전투 10",
			"[추가 전투] 아프리카 전투 11",
			"[추가 전투] 아프리카 전투 12",
			"[추가 전투] 아프리카 전투 13",
			"[추가 전투] 아프리카 전투 14",
			"[추가 전투] 아프리카 전투 15",
			"[추가 전투] 아시아 전투 1",
			"[추가 전투] 아시아 전투 2",
			"[추가 전투] 아시아 전투 3",
			"[추가 전투] 아시아 전투 4",
			"[추가 전투] 아시아 전투 5",
			"[추가 전투] 아시아 전투 6",
			"[추가 전투] 아시아 전투 7",
			"[추가 전투] 아시아 전투 8",
			"[추가 전투] 아시아 전투 9",
			"[추가 전투] 아시아 전투 10",
			"[추가 전투] 아시아 전투 11",
			"[추가 전투] 아시아 전투 12",
			"[추가 전투] 아시아 전투 13",
			"[추가 전투] 아시아 전투 14",
			"[추가 전투] 아시아 전투 15",
			"프랑스 전투",
			"영국 본토 항공전",
			"시칠리아 전역",
			"미드웨이 해전",
			"노르망디 전투",
			"이오지마 상륙전",
			"북아프리카 전역",
			"엘 알라메인 전투",
			"창사 전투",
			"오데사 전투",
			"스탈린그라드 전투",
			"레닌그라드 전투",
			"모스크바 전투",
			"할힌골 전투",
			"키예프 전투",
			"베를린 전투",
			"쿠르스크 전투",
			"필리핀 전투",
			"캅카스 전투",
			"버마 전역",
			"오키나와 전투",
			"폴란드 전역",
			"말라야 전투",
			"타이위안 전투",
			"백단대전",
			"우한 전투",
			"노몬한 전투",
			"진주만 공격",
			"상하이 전투",
			"쉬저우 전투" };
	
	/**
	 * 75 briefings parallel to levelName; only the first 15 are full briefings, the rest repeat
	 * the level name.
	 */
	public static String[] levelDescript = {
			"우리는 독일 기갑 부대에 짓밟힌 유럽 전장에 발을 들여놓게 된다. 이것이 이 역사적인 전쟁의 전환점이 될 것이다.",
			"영웅들의 피가 노르망디의 모래사장을 뒤덮을 것이며, 우리의 승리는 역사상 가장 의미 있는 승리가 될 것이다.",
			"입수한 정보에 따르면 독일군 부대가 곧 한 마을을 지나간다. 반드시 이곳에서 저지해야 한다.",
			"아군은 연이어 승리를 거두고 있으며 파리 해방이 눈앞이다. 적의 보급선에서 방어하며 적의 증원을 차단하라.",
			"아군 주력 부대가 강의 합류 지점에서 공격을 받았고, 적은 다리를 폭파하려 하고 있다. 보급선을 잃을 수는 없다. 적을 저지하고 다리에 접근하지 못하게 하라.",
			"곧 브뤼셀을 해방한다. 귀관의 부대는 곧 정면 공격을 받게 될 것이다. 최대한 빨리 방어선을 구축하라.",
			"아군의 중화기를 암스테르담 항구에서 수송해야 한다. 이 전략 물자는 우리에게 매우 중요하다. 도시 외곽에서 방어하라.",
			"익숙한 노랫소리가 브레멘 곳곳에 울려 퍼졌다. 이것은 전투이자 해방이다. 우리는 모두의 고향을 지킬 것이다.",
			"엘베강을 따라 전투를 개시한다. 이 중요한 강을 반드시 장악해야 한다. 이 전투로 전세는 더욱 우리 쪽으로 기울 것이다.",
			"곧 베를린 외곽을 돌파하겠지만, 아군 병력으로는 베를린의 성벽을 무너뜨릴 수 없다. 이곳에 방어망을 구축하고 제2진 증원군을 기다려라.",
			"지휘관, 제2진 증원군이다. 그들은 남쪽에서 베를린으로 진입해 귀관의 부대와 함께 최후의 승리를 위해 싸울 것이다.",
			"프랑크푸르트의 병기고를 점령해 적 기계화 부대의 보급을 끊는다. 귀관의 부대는 전장의 측면을 방어해 적의 우회를 막고 시간을 벌어야 한다.",
			"프랑크푸르트와 포츠담 사이의 음침한 숲을 지나 적의 마지막 외곽 방어선을 기습하고 점령한다.",
			"포츠담을 뒤덮은 파시즘의 방패도 찢겨 나갈 것이며, 우리는 베를린의 뒷마당을 손에 넣을 것이다.",
			"베를린을 공격하라! 우리는 이 위대한 승리를 쟁취할 것이다.",
			"아프리카 전투 1",
			"아프리카 전투 2",
			"아프리카 전투 3",
			"아프리카 전투 4",
			"아프리카 전투 5",
			"아프리카 전투 6",
			"아프리카 전투 7",
			"아프리카 전투 8",
			"아프리카 전투 9",
			"아프리카 전투 10",
			"아프리카 전투 11",
			"아프리카 전투 12",
			"아프리카 전투 13",
			"아프리카 전투 14",
			"아프리카 전투 15",
			"아시아 전투 1",
			"아시아 전투 2",
			"아시아 전투 3",
			"아시아 전투 4",
			"아시아 전투 5",
			"아시아 전투 6",
			"아시아 전투 7",
			"아시아 전투 8",
			"아시아 전투 9",
			"아시아 전투 10",
			"아시아 전투 11",
			"아시아 전투 12",
			"아시아 전투 13",
			"아시아 전투 14",
			"아시아 전투 15",
			"프랑스 전투",
			"영국 본토 항공전",
			"시칠리아 전역",
			"미드웨이 해전",
			"노르망디 전투",
			"이오지마 상륙전",
			"북아프리카 전역",
			"엘 알라메인 전투",
			"창사 전투",
			"오데사 전투",
			"스탈린그라드 전투",
			"레닌그라드 전투",
			"모스크바 전투",
			"할힌골 전투",
			"키예프 전투",
			"베를린 전투",
			"쿠르스크 전투",
			"필리핀 전투",
			"캅카스 전투",
			"버마 전역",
			"오키나와 전투",
			"폴란드 전역",
			"말라야 전투",
			"타이위안 전투",
			"백단대전",
			"우한 전투",
			"노몬한 전투",
			"진주만 공격",
			"상하이 전투",
			"쉬저우 전투" };
	
	/**
	 * 24 tips; entries 14 to 23 repeat entry 9 word for word.
	 */
	public static String[] tip = {
			"팁: 캐주얼 모드에서는 별 1개, 노멀 모드에서는 별 2개, 헬 모드에서는 별 3개를 얻습니다.",
			"팁: 연막탄은 매우 유용합니다. 적의 속도를 늦출 뿐 아니라 적을 한곳에 모아 한 번에 쉽게 섬멸할 수 있게 해 줍니다.",
			"팁: 각 전투에서 10000점을 얻을 때마다 업그레이드 포인트 1점을 받고 계급도 진급합니다.",
			"팁: 업그레이드 포인트로 포탑을 업그레이드하면 이후 레벨을 더 쉽게 통과할 수 있습니다.",
			"팁: 특히 강한 적을 처치하면 추가 자금을 얻습니다.",
			"팁: 오성 장군으로 진급할 때까지 전투마다 경험치를 얻습니다.",
			"팁: 높은 난이도의 레벨과 모드에 도전하면 다양한 명예를 얻을 수 있습니다.",
			"팁: 폭격기는 초반에 유용한 무기입니다. 업그레이드하면 이후 레벨에서도 계속 활용할 수 있습니다.",
			"팁: 폭격기를 레벨 10까지 업그레이드하면 최대 5대까지 호출할 수 있습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드는 언제나 아주 쉽지만, 당신은 분명 도전을 좋아할 겁니다.",
			"팁: 캐주얼 모드에서는 훈장을 받을 수 없습니다. 훈장을 원한다면 노멀 또는 헬 모드에 도전하세요!",
			"팁: 바주카 진지는 공중 유닛을 공격할 수 없으니 주의하세요.",
			"팁: 업그레이드한 포탑은 반값에 판매할 수 있습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다.",
			"팁: 캐주얼 모드에서는 적을 처치해도 업그레이드 포인트를 얻을 수 없습니다." };
	
	/**
	 * Nine medals, each given in the three tiers of medalType.
	 */
	public static String[] medalName = {
			"육군 공적 훈장",
			"자원 수집 훈장",
			"평생 공로 훈장",
			"위대한 수호자 훈장",
			"명사수 훈장",
			"퍼플 하트 훈장",
			"영웅 훈장",
			"최우수 폭격수 훈장",
			"미국 방위 훈장" };
	
	/**
	 * Three tiers, bronze, silver and gold, each starting with '#' as in the Chinese classes.
	 */
	public static String[] medalType = { "#브론즈", "#실버", "#골드" };
	
	/**
	 * 27 entries, 9 medals times 3 tiers in medal order, so index = medal * 3 + tier: medal 7 in
	 * the bronze tier is 7 * 3 + 0 = 21; each entry is medalName, a space and medalType.
	 */
	public static String[] achieveName = {
			"육군 공적 훈장 #브론즈",
			"육군 공적 훈장 #실버",
			"육군 공적 훈장 #골드",
			"자원 수집 훈장 #브론즈",
			"자원 수집 훈장 #실버",
			"자원 수집 훈장 #골드",
			"평생 공로 훈장 #브론즈",
			"평생 공로 훈장 #실버",
			"평생 공로 훈장 #골드",
			"위대한 수호자 훈장 #브론즈",
			"위대한 수호자 훈장 #실버",
			"위대한 수호자 훈장 #골드",
			"명사수 훈장 #브론즈",
			"명사수 훈장 #실버",
			"명사수 훈장 #골드",
			"퍼플 하트 훈장 #브론즈",
			"퍼플 하트 훈장 #실버",
			"퍼플 하트 훈장 #골드",
			"영웅 훈장 #브론즈",
			"영웅 훈장 #실버",
			"영웅 훈장 #골드",
			"최우수 폭격수 훈장 #브론즈",
			"최우수 폭격수 훈장 #실버",
			"최우수 폭격수 훈장 #골드",
			"미국 방위 훈장 #브론즈",
			"미국 방위 훈장 #실버",
			"미국 방위 훈장 #골드" };
	
	/**
	 * Parallel to achieveName; each medal's three conditions rise from bronze to gold, for example
	 * 200, 400 and 600 waves held.
	 */
	public static String[] achieveDescript = {
			"포탑 45개 미만으로 전투에서 승리한 지휘관에게 수여됩니다.",
			"포탑 30개 미만으로 전투에서 승리한 지휘관에게 수여됩니다.",
			"포탑 15개 미만으로 전투에서 승리한 지휘관에게 수여됩니다.",
			"한 전투에서 $1000를 모은 지휘관에게 수여됩니다.",
			"한 전투에서 $5000를 모은 지휘관에게 수여됩니다.",
			"한 전투에서 $10000를 모은 지휘관에게 수여됩니다.",
			"모든 전투를 완료하고 별 1개 등급을 받은 지휘관에게 수여됩니다.",
			"모든 전투를 완료하고 별 2개 등급을 받은 지휘관에게 수여됩니다.",
			"모든 전투를 완료하고 별 3개 등급을 받은 지휘관에게 수여됩니다.",
			"이 게임을 1주일 동안 계속 플레이하세요.",
			"이 게임을 2주일 동안 계속 플레이하세요.",
			"이 게임을 3주일 동안 계속 플레이하세요.",
			"기관총 진지만으로 전투 하나를 완료한 지휘관에게 수여됩니다.",
			"기관총 진지만으로 전투를 5회 완료한 지휘관에게 수여됩니다.",
			"기관총 진지만으로 전투를 10회 완료한 지휘관에게 수여됩니다.",
			"원 라이프 모드에서 전투에 승리한 지휘관에게 수여됩니다.",
			"원 라이프 모드에서 전투에 5회 승리한 지휘관에게 수여됩니다.",
			"원 라이프 모드에서 전투에 10회 승리한 지휘관에게 수여됩니다.",
			"유닛 1000개를 격파한 지휘관에게 수여됩니다.",
			"유닛 10000개를 격파한 지휘관에게 수여됩니다.",
			"유닛 100000개를 격파한 지휘관에게 수여됩니다.",
			"폭격기로 유닛 100개를 격파한 지휘관에게 수여됩니다.",
			"폭격기로 유닛 500개를 격파한 지휘관에게 수여됩니다.",
			"폭격기로 유닛 1000개를 격파한 지휘관에게 수여됩니다.",
			"한 전투에서 200 웨이브를 방어한 지휘관에게 수여됩니다.",
			"한 전투에서 400 웨이브를 방어한 지휘관에게 수여됩니다.",
			"한 전투에서 600 웨이브를 방어한 지휘관에게 수여됩니다." };
	
	/**
	 * 24 shop labels that name the unit: 0 to 11 pair effect and range for helpNames 1 to 6 (the
	 * smoke emplacement, helpNames 2, is 2 and 3), 12 and 13 are the bomber, and from 14 each item
	 * is followed by an empty slot.
	 */
	public static String[] shopItemName0 = {
			"기관총 공격력",
			"기관총 사거리",
			"연막탄 감속 효과(%)",
			"연막탄 사거리",
			"바주카 공격력",
			"바주카 사거리",
			"화염방사기 공격력",
			"화염방사기 화염 범위",
			"대공 미사일 공격력",
			"대공 미사일 사거리",
			"중포 공격력",
			"중포 사거리",
			"폭격기 공격력",
			"폭격기 대기 시간",
			"추가 생명",
			"",
			"추가 자금",
			"",
			"플레이 시 업그레이드 포인트 증가",
			"",
			"적 처치 시 자금 증가",
			"",
			"경험치 증가",
			"" };
	/**
	 * The same 24 slots as shopItemName0 without unit names; entries 2, 18, 20 and 22 are in
	 * percent.
	 */
	public static String[] shopItemName = {
			"공격력",
			"사거리",
			"감속 효과(%)",
			"사거리",
			"공격력",
			"사거리",
			"공격력",
			"화염 범위",
			"공격력",
			"사거리",
			"공격력",
			"사거리",
			"폭격기 공격력",
			"폭격기 대기 시간",
			"추가 생명",
			"",
			"추가 자금",
			"",
			"업그레이드 포인트 배율(%)",
			"",
			"자금 배율(%)",
			"",
			"경험치 증가(%)",
			"" };

	/**
	 * Assigns every field above to Lan and sets Lan.TYPE to 2 where the Chinese classes set 1;
	 * only references are assigned.
	 */
	public static void init() {
		Lan.TYPE = 2;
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
		// The short shop labels go to Lan.shopItemName here; the long ones are assigned to
		// Lan.shopItemName0 further down.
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
