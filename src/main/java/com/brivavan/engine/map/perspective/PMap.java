package com.brivavan.engine.map.perspective;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.event.Event;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 格子地图：若干层格子、通行层、地图块与角色。
 * 地图文件没有自己的文件头，内容全由子类的loadBaseMap()读取
 */
public abstract class PMap {
	/**
	 * 格子边长（像素），读地图时由地图文件给出
	 */
	public static int tileWH = 60;

	public MapManager mm;
	public String mapName;
	public String mapPlace;
	public String[] imgName;

	public int tileXSum;
	public int tileYSum;
	public int tileLayer;
	public int mapRealWidth;
	public int mapRealHeight;
	/**
	 * 格子[层][y][x]
	 */
	public MapTile[][][] mapArray;
	/**
	 * 通行层[y][x]：0可走（可建造），其余不可走
	 */
	public byte[][] pass;

	/**
	 * 视口（地图像素），画面只在其中移动
	 */
	public float viewX;
	public float viewY;
	public int viewWidth;
	public int viewHeight;
	private boolean forceMinRect;

	public int bgColor;
	/**
	 * 只画角色，不画地图
	 */
	public boolean shutDownMap;
	/**
	 * 图片已由clear()释放，reload()重新载入
	 */
	public boolean cleared;

	public RoleList roleList = new RoleList();
	public Vector<Event> evtList = new Vector<Event>();

	/**
	 * 地图块：角色之下、与角色按深度混排、角色之上；跳转点；附加层
	 */
	public Block[] mapSprite_bottom = new Block[0];
	public Block[] mapSprite = new Block[0];
	public Block[] mapSprite_top = new Block[0];
	public Block[] jumpSprite = new Block[0];
	public Block[] layer = new Block[0];
	public boolean needSortBottomSpr;
	public boolean needSortTopSpr;
	/**
	 * 带碰撞块、带伤害块的地图块
	 */
	public Vector<Block> excitableBlock = new Vector<Block>();
	public Vector<Block> hittableBlock = new Vector<Block>();

	private Hashtable<String, Image> imgHash = new Hashtable<String, Image>();
	private Block[] drawList = new Block[16];

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	/**
	 * 读入地图map/name，并使地图管理器成为当前子系统（随即init()）
	 *
	 * @param bornX 主角出生格，-1为默认
	 * @param movieMode 保留
	 * @param executeAutoScript 保留
	 */
	public void loadMap(String name, int bornX, int bornY, boolean movieMode, boolean executeAutoScript) {
		roleList = new RoleList();
		evtList.removeAllElements();
		mapSprite_bottom = new Block[0];
		mapSprite = new Block[0];
		mapSprite_top = new Block[0];
		jumpSprite = new Block[0];
		layer = new Block[0];
		excitableBlock.removeAllElements();
		hittableBlock.removeAllElements();
		cleared = false;

		DataInputStream dis = Tool.getDataInputStream(Sys.mapRoot + name);
		mapName = name;
		try {
			loadBaseMap(dis);
			dis.close();
		} catch (IOException e) {
			throw new RuntimeException("bad map " + name, e);
		}
		setViewport(0, 0, mapRealWidth, mapRealHeight);

		SimpleGame.loadingStop = 100;
		if (mm.game.currSubSys != mm) {
			mm.game.setCurrSys(mm, -1, true, true, false);
		}
	}

	/**
	 * 读地图文件的内容
	 */
	public abstract void loadBaseMap(DataInputStream dis) throws IOException;

	public void setViewport(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
		adjustViewPort();
	}

	/**
	 * 摄像机只在视口之内移动
	 */
	public void setForceMinRect(boolean force) {
		forceMinRect = force;
		adjustViewPort();
	}

	/**
	 * 把视口限制在地图之内，需要时交给摄像机
	 */
	public void adjustViewPort() {
		if (mapRealWidth > 0) {
			viewX = Math.max(0, Math.min(viewX, mapRealWidth - viewWidth));
		}
		if (mapRealHeight > 0) {
			viewY = Math.max(0, Math.min(viewY, mapRealHeight - viewHeight));
		}
		if (forceMinRect && StageApplicationAdapter.instance != null) {
			StageApplicationAdapter.instance.setCameraRect(viewX, viewY, viewWidth, viewHeight);
		}
	}

	public int getCellWidth() {
		return tileWH;
	}

	public int getCellHeight() {
		return tileWH;
	}

	/**
	 * 格子的通行值，地图之外为-1
	 */
	public int getPassType(int x, int y) {
		if (pass == null || y < 0 || y >= pass.length || x < 0 || x >= pass[y].length) {
			return -1;
		}
		return pass[y][x];
	}

	public boolean isPassType(int x, int y, int type) {
		return getPassType(x, y) == type;
	}

	/**
	 * 角色能否站在格子(x, y)上：可走的格子，或者角色自己的路径经过的格子
	 */
	public boolean canPass(Role role, int x, int y) {
		int type = getPassType(x, y);
		if (type == 0) {
			return true;
		}
		return type != -1 && role != null && onPath(role.path, x, y);
	}

	/**
	 * 格子是否在路径的某一段上（路径可以只给出拐点）
	 */
	private static boolean onPath(int[] path, int x, int y) {
		if (path == null) {
			return false;
		}
		for (int i = 0; i < path.length; i++) {
			int x0 = path[i] & 0xFFFF, y0 = path[i] >>> 16;
			int x1 = x0, y1 = y0;
			if (i + 1 < path.length) {
				x1 = path[i + 1] & 0xFFFF;
				y1 = path[i + 1] >>> 16;
			}
			if (x >= Math.min(x0, x1) && x <= Math.max(x0, x1) && y >= Math.min(y0, y1) && y <= Math.max(y0, y1)) {
				return true;
			}
		}
		return false;
	}

	public void addRole(Role role) {
		role.map = this;
		roleList.add(role);
	}

	/**
	 * 主角走进新的格子时检查跳转点
	 */
	public void checkJump(float x, float y) {
		if (jumpSprite == null) {
			return;
		}
		for (int i = 0; i < jumpSprite.length; i++) {
			Block b = jumpSprite[i];
			if (x >= b.x && x < b.x + b.width && y >= b.y && y < b.y + b.height) {
				jump(b);
				return;
			}
		}
	}

	/**
	 * 踩到跳转点，由子类处理
	 */
	protected void jump(Block b) {
	}

	/**
	 * 每步：地图块的动画
	 */
	public void logic() {
		logic(mapSprite_bottom);
		logic(mapSprite);
		logic(mapSprite_top);
	}

	private static void logic(Block[] blocks) {
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] instanceof AnimatedBlock) {
				((AnimatedBlock) blocks[i]).logic();
			}
		}
	}

	/**
	 * 画地图，(offx, offy)为绘制偏移（震屏）
	 *
	 * @param withNpc 画角色
	 */
	public void paint(Graphics g, float offx, float offy, boolean withNpc) {
		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		if (shutDownMap) {
			for (Role r = roleList.start; r != null; r = r.next) {
				if (r.inScreen(offx - viewX, offy - viewY, viewWidth, viewHeight)) {
					r.paint(g, offx - viewX, offy - viewY);
				}
			}
			return;
		}
		drawBg(g, true);
		drawNormalTile(g, offx - viewX, offy - viewY);
		if (needSortBottomSpr) {
			sort(mapSprite_bottom);
			needSortBottomSpr = false;
		}
		if (needSortTopSpr) {
			sort(mapSprite_top);
			needSortTopSpr = false;
		}
		drawSprites(mapSprite_bottom, g, offx - viewX, offy - viewY, false);
		drawSprites(jumpSprite, g, offx - viewX, offy - viewY, false);
		drawSprites(roleList, mapSprite, g, offx - viewX, offy - viewY, withNpc);
		drawSprites(mapSprite_top, g, offx - viewX, offy - viewY, true);
		drawBg(g, false);
	}

	/**
	 * 背景：画地图之前(before为true)与之后，由子类画
	 */
	public void drawBg(Graphics g, boolean before) {
	}

	/**
	 * 画各层格子
	 */
	public void drawNormalTile(Graphics g, float offx, float offy) {
		if (mapArray == null) {
			return;
		}
		for (int i = 0; i < mapArray.length; i++) {
			for (int j = 0; j < mapArray[i].length; j++) {
				for (int k = 0; k < mapArray[i][j].length; k++) {
					if (mapArray[i][j][k] != null) {
						mapArray[i][j][k].drawCell(g, tileWH * k + offx, tileWH * j + offy);
					}
				}
			}
		}
	}

	/**
	 * 画一组地图块
	 *
	 * @param top 角色之上的一层，挡住角色的块由paintBlock处理
	 */
	public void drawSprites(Block[] blocks, Graphics g, float offx, float offy, boolean top) {
		if (blocks == null) {
			return;
		}
		for (int i = 0; i < blocks.length; i++) {
			if (top) {
				paintBlock(blocks[i], g, offx, offy);
			} else {
				blocks[i].paint(g, offx, offy);
			}
		}
	}

	/**
	 * 角色与地图块按深度混排着画
	 *
	 * @param withNpc 画角色
	 */
	public void drawSprites(RoleList roles, Block[] blocks, Graphics g, float offx, float offy, boolean withNpc) {
		int n = 0;
		if (withNpc) {
			for (Role r = roles.start; r != null; r = r.next) {
				if (r.inScreen(offx, offy, viewWidth, viewHeight)) {
					n = put(r, n);
				}
			}
		}
		if (blocks != null) {
			for (int i = 0; i < blocks.length; i++) {
				n = put(blocks[i], n);
			}
		}
		sort(drawList, n);
		for (int i = 0; i < n; i++) {
			if (drawList[i] instanceof Role) {
				drawList[i].paint(g, offx, offy);
			} else {
				paintBlock(drawList[i], g, offx, offy);
			}
			drawList[i] = null;
		}
	}

	private int put(Block b, int n) {
		if (n == drawList.length) {
			Block[] list = new Block[n * 2];
			System.arraycopy(drawList, 0, list, 0, n);
			drawList = list;
		}
		drawList[n] = b;
		return n + 1;
	}

	public void paintBlock(Block b, Graphics g, float offx, float offy) {
		b.paint(g, offx, offy);
	}

	/**
	 * 按绘制先后排序：深度小的在前，同深度底边靠上的在前
	 */
	public void sort(Block[] blocks) {
		if (blocks != null) {
			sort(blocks, blocks.length);
		}
	}

	private static void sort(Block[] blocks, int n) {
		for (int i = 1; i < n; i++) {
			Block b = blocks[i];
			int j = i - 1;
			while (j >= 0 && before(b, blocks[j])) {
				blocks[j + 1] = blocks[j];
				j--;
			}
			blocks[j + 1] = b;
		}
	}

	private static boolean before(Block a, Block b) {
		if (a.depth != b.depth) {
			return a.depth < b.depth;
		}
		return a.getBottomY() < b.getBottomY();
	}

	/**
	 * 地图块用的图片（Sys.imgRoot下），同名只载入一次
	 */
	public Image getImage(String name) {
		Image img = imgHash.get(name);
		if (img == null) {
			img = Tool.getImage(Sys.imgRoot + name);
			imgHash.put(name, img);
		}
		return img;
	}

	public void clearHash() {
		Enumeration<Image> e = imgHash.elements();
		while (e.hasMoreElements()) {
			e.nextElement().recycle();
		}
		imgHash.clear();
	}

	/**
	 * 重新载入clear()释放的图片
	 */
	public void reload() {
		if (!cleared) {
			return;
		}
		reload(mapSprite_bottom);
		reload(mapSprite);
		reload(mapSprite_top);
		for (Role r = roleList.start; r != null; r = r.next) {
			r.reload();
		}
		adjustViewPort();
		cleared = false;
	}

	private void reload(Block[] blocks) {
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] instanceof StillBlock) {
				StillBlock s = (StillBlock) blocks[i];
				s.img = getImage(s.name);
			} else if (blocks[i] instanceof AnimatedBlock) {
				((AnimatedBlock) blocks[i]).reload();
			}
		}
	}

	/**
	 * 释放图片
	 */
	public void clear() {
		clear(mapSprite_bottom);
		clear(mapSprite);
		clear(mapSprite_top);
		clear(layer);
		for (Role r = roleList.start; r != null; r = r.next) {
			r.clear();
		}
		clearHash();
		cleared = true;
	}

	private static void clear(Block[] blocks) {
		for (int i = 0; i < blocks.length; i++) {
			blocks[i].clear();
		}
	}
}
