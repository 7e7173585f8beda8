/*
 * Abstract tile map that holds the tile layers, the pass grid, the viewport, the roles, the events
 * and the sprite block lists; subclasses read the file contents and do the drawing. loadMap resets
 * the per-map state, has loadBaseMap read the stream, sets the viewport to the whole map and then
 * makes the manager the game's current subsystem. Drawing gathers on-screen roles and blocks into
 * one reused buffer, sorts it by depth and bottom edge, and paints each entry. Images are cached
 * by name and released together by clearHash.
 */
package com.brivavan.engine.map.perspective;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.event.Event;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// 地图文件没有文件头，内容全由子类的loadBaseMap()读取
public abstract class PMap {
	/**
	 * Serves as both the cell width and the cell height for every map. Entity and ScFuncLib
	 * convert between pixels and tiles with it.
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
	// [层][y][x]
	public MapTile[][][] mapArray;
	// [y][x]，0可走（可建造）
	public byte[][] pass;

	public float viewX;
	public float viewY;
	public int viewWidth;
	public int viewHeight;
	private boolean forceMinRect;

	public int bgColor;
	public boolean shutDownMap;
	public boolean cleared;

	public RoleList roleList = new RoleList();
	public Vector<Event> evtList = new Vector<Event>();

	public Block[] mapSprite_bottom = new Block[0];
	public Block[] mapSprite = new Block[0];
	public Block[] mapSprite_top = new Block[0];
	public Block[] jumpSprite = new Block[0];
	public Block[] layer = new Block[0];
	public boolean needSortBottomSpr;
	public boolean needSortTopSpr;
	public Vector<Block> excitableBlock = new Vector<Block>();
	public Vector<Block> hittableBlock = new Vector<Block>();

	private Hashtable<String, Image> imgHash = new Hashtable<String, Image>();
	private Block[] drawList = new Block[16];

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	public void loadMap(String name, int bornX, int bornY, boolean movieMode, boolean executeAutoScript) {
		// Lists are replaced or emptied before reading, so loading again does not keep roles,
		// events or blocks from the previous map.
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

		// mapName is already set while loadBaseMap runs. A read failure is rethrown unchecked with
		// the map name attached.
		DataInputStream dis = Tool.getDataInputStream(Sys.mapRoot + name);
		mapName = name;
		try {
			loadBaseMap(dis);
			dis.close();
		} catch (IOException e) {
			throw new RuntimeException("bad map " + name, e);
		}
		// Runs after loadBaseMap, so mapRealWidth and mapRealHeight hold the loaded size and the
		// view covers the whole map.
		setViewport(0, 0, mapRealWidth, mapRealHeight);

		SimpleGame.loadingStop = 100;
		// The subsystem is switched only when the manager is not already current, so loading while
		// the map is shown does not switch again.
		if (mm.game.currSubSys != mm) {
			mm.game.setCurrSys(mm, -1, true, true, false);
		}
	}

	public abstract void loadBaseMap(DataInputStream dis) throws IOException;

	public void setViewport(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
		adjustViewPort();
	}

	public void setForceMinRect(boolean force) {
		forceMinRect = force;
		adjustViewPort();
	}

	public void adjustViewPort() {
		if (mapRealWidth > 0) {
			// Clamps the view inside the map: with map width 600 and view width 480, a viewX of
			// 200 becomes 120. If the view is wider than the map, max holds viewX at 0. A size of
			// 0 skips the clamp.
			viewX = Math.max(0, Math.min(viewX, mapRealWidth - viewWidth));
		}
		if (mapRealHeight > 0) {
			viewY = Math.max(0, Math.min(viewY, mapRealHeight - viewHeight));
		}
		// The camera rect is pushed only when forced and only when the adapter instance exists.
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

	public int getPassType(int x, int y) {
		// Any cell outside the grid, or any cell before pass is loaded, gives -1, which callers
		// can tell apart from a real pass value.
		if (pass == null || y < 0 || y >= pass.length || x < 0 || x >= pass[y].length) {
			return -1;
		}
		return pass[y][x];
	}

	public boolean isPassType(int x, int y, int type) {
		return getPassType(x, y) == type;
	}

	// 可走的格子，或者角色自己的路径经过的格子
	public boolean canPass(Role role, int x, int y) {
		int type = getPassType(x, y);
		if (type == 0) {
			return true;
		}
		// A blocked cell inside the map still counts as passable when it lies on the role's own
		// path. An off-map cell never does, and neither does any blocked cell when role is null.
		return type != -1 && role != null && onPath(role.path, x, y);
	}

	// 路径可以只给出拐点
	private static boolean onPath(int[] path, int x, int y) {
		if (path == null) {
			return false;
		}
		for (int i = 0; i < path.length; i++) {
			// Unpacks the Entity format: the low 16 bits hold x and the upper bits hold y.
			int x0 = path[i] & 0xFFFF, y0 = path[i] >>> 16;
			int x1 = x0, y1 = y0;
			if (i + 1 < path.length) {
				x1 = path[i + 1] & 0xFFFF;
				y1 = path[i + 1] >>> 16;
			}
			// Each consecutive pair matches its bounding box, for example (2,5) and (6,5) cover x
			// 2..6 on row 5. For a diagonal pair the whole rectangle matches. The last point is
			// compared only with itself.
			if (x >= Math.min(x0, x1) && x <= Math.max(x0, x1) && y >= Math.min(y0, y1) && y <= Math.max(y0, y1)) {
				return true;
			}
		}
		return false;
	}

	public void addRole(Role role) {
		// The back-reference is set before adding. RoleList.add ignores a role that is already in
		// the list.
		role.map = this;
		roleList.add(role);
	}

	public void checkJump(float x, float y) {
		if (jumpSprite == null) {
			return;
		}
		for (int i = 0; i < jumpSprite.length; i++) {
			Block b = jumpSprite[i];
			// Only the first block containing the point jumps. Left and top edges are inclusive,
			// right and bottom edges exclusive.
			if (x >= b.x && x < b.x + b.width && y >= b.y && y < b.y + b.height) {
				jump(b);
				return;
			}
		}
	}

	protected void jump(Block b) {
	}

	public void logic() {
		logic(mapSprite_bottom);
		logic(mapSprite);
		logic(mapSprite_top);
	}

	private static void logic(Block[] blocks) {
		// Only AnimatedBlock entries are advanced; other blocks are skipped.
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] instanceof AnimatedBlock) {
				((AnimatedBlock) blocks[i]).logic();
			}
		}
	}

	public abstract void paint(Graphics g, float offx, float offy, boolean withNpc);

	public void drawBg(Graphics g, boolean before) {
	}

	public abstract void drawNormalTile(Graphics g, float offx, float offy);

	public void drawSprites(Block[] blocks, Graphics g, float offx, float offy, boolean top) {
		if (blocks == null) {
			return;
		}
		for (int i = 0; i < blocks.length; i++) {
			// With top set, each block goes through the subclass's paintBlock; otherwise the block
			// paints itself.
			if (top) {
				paintBlock(blocks[i], g, offx, offy);
			} else {
				blocks[i].paint(g, offx, offy);
			}
		}
	}

	public void drawSprites(RoleList roles, Block[] blocks, Graphics g, float offx, float offy, boolean withNpc) {
		int n = 0;
		// Roles are collected only when withNpc is set and only when on screen, while blocks are
		// always collected.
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
		// Only the first n slots are sorted, since the rest of the buffer is null.
		sort(drawList, n);
		for (int i = 0; i < n; i++) {
			if (drawList[i] instanceof Role) {
				drawList[i].paint(g, offx, offy);
			} else {
				paintBlock(drawList[i], g, offx, offy);
			}
			// Slots are nulled after painting, so the reused buffer keeps no references between
			// frames.
			drawList[i] = null;
		}
	}

	private int put(Block b, int n) {
		// Capacity doubles when the buffer is full, for example from 16 to 32, and the larger
		// buffer is then reused.
		if (n == drawList.length) {
			Block[] list = new Block[n * 2];
			System.arraycopy(drawList, 0, list, 0, n);
			drawList = list;
		}
		drawList[n] = b;
		return n + 1;
	}

	public abstract void paintBlock(Block b, Graphics g, float offx, float offy);

	// 深度小的先画，同深度底边靠上的先画
	public void sort(Block[] blocks) {
		if (blocks != null) {
			sort(blocks, blocks.length);
		}
	}

	/**
	 * An insertion sort that moves an entry only past strictly later ones. Equal entries keep
	 * their input order, so roles drawn at a tie still come before the blocks collected after
	 * them.
	 */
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
		// For example, depth 1 is drawn before depth 2 whatever the positions. At equal depth, a
		// bottom edge of 100 is drawn before one of 140, so the lower sprite covers the higher
		// one.
		if (a.depth != b.depth) {
			return a.depth < b.depth;
		}
		return a.getBottomY() < b.getBottomY();
	}

	public Image getImage(String name) {
		Image img = imgHash.get(name);
		// Each name is loaded once and the same Image is returned afterwards, until clearHash
		// runs.
		if (img == null) {
			img = Tool.getImage(Sys.imgRoot + name);
			imgHash.put(name, img);
		}
		return img;
	}

	public void clearHash() {
		Enumeration<Image> e = imgHash.elements();
		while (e.hasMoreElements()) {
			// recycle gives back the texture reference held by each path-loaded image before the
			// table is emptied.
			e.nextElement().recycle();
		}
		imgHash.clear();
	}

	public abstract void reload();

	public abstract void clear();
}
