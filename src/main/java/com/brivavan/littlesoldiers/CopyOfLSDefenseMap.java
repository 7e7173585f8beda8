/*
 * Loads a defense level from a binary stream (tile sheets, a tile grid, a pass grid, enemies and
 * three sprite layers) and draws it each frame, with a placement highlight and a moving bomber
 * line on top. loadBaseMap must run before paint, because it builds mapArray, pass, mapLogic and
 * the sprite arrays that the draw methods read. setLightLine and setBomberLine only store tile
 * positions, which drawLayer0 and drawLayer1 read on later paints. clear recycles images and sets
 * cleared; reload does nothing unless cleared is set, and then rebuilds images from the tile
 * numbers kept in each MapTile.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.MapTile;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;

public class CopyOfLSDefenseMap extends BlankMap {
	public static String[] bgType = {"bg0.png", "bg1.png", "bg2.png"};
	/**
	 * Maps a level number to an index into bgType: levels 0 to 4 use bg0, 5 to 9 use bg1 and 10 to
	 * 14 use bg2. Any other level indexes past this table in loadBg.
	 */
	public static final int[] mapType = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2};
	public Image[] mapImg;
	public Image bg;
	/**
	 * A value of -1 in either coordinate means no highlight, so drawLayer0 returns at once until
	 * setLightLine stores non-negative values.
	 */
	private int llX = -1;
	private int llY = -1;
	/**
	 * Horizontal offset of the moving bomber frame. It runs from -300 up to mapRealWidth + 300 in
	 * steps of 5 per paint, then jumps back to -300.
	 */
	private int bomberLineOffset = -300;
	/**
	 * Negative values hide the bomber line. Only bomberTileY sets where it is drawn; bomberTileX
	 * is used only in the enable check.
	 */
	private int bomberTileX = -1;
	private int bomberTileY = -1;
	/**
	 * 1 highlights a single tile and 2 highlights a 2x2 block; any other value draws nothing.
	 */
	private int area;
	private int color;
	private Image mapLogic;
	private Playerr bomberLine;
	private Image tile;

	public CopyOfLSDefenseMap(MapManager ms) {
		super(ms);

		// The bomber line sprite and the tile.png overlay are loaded here, so they stay loaded
		// across clear and reload.
		bomberLine = new Playerr(Sys.spriteRoot + "BomberLine", true, true);
		tile = Tool.getImage(Sys.imgRoot + "tile.png");
	}

	public CopyOfLSDefenseMap(MapManager ms, String name, int playerBornX, int playerBornY, boolean movieMode,
			boolean enemyAI, int enemyCamp) {
		super(ms, name, playerBornX, playerBornY, movieMode, enemyAI, enemyCamp);

		bomberLine = new Playerr(Sys.spriteRoot + "BomberLine", true, true);
		tile = Tool.getImage(Sys.imgRoot + "tile.png");
	}

	public void paint(Graphics g, float roleX, float roleY, boolean paintRole) {
		// The screen is always filled with bgColor first, so areas the map does not cover are
		// never left undrawn.
		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		// When shutDownMap is set, only the roles that are on screen are painted and every map
		// layer is skipped.
		if (shutDownMap) {
			Role n = roleList.start;
			while (n != null) {
				if (n.inScreen(roleX - viewX, roleY - viewY, viewWidth, viewHeight))
					n.paint(g, roleX - viewX, roleY - viewY);
				n = n.next;
			}
			return;
		}

		// Draw order sets what covers what: background, tiles, highlight bands, bomber line, then
		// sprite layers from bottom to top, and finally the foreground pass of drawBg.
		drawBg(g, true);

		drawNormalTile(g, roleX, roleY);
		drawLayer0(g, roleX, roleY);
		drawLayer1(g, roleX, roleY);

		// Layers are re-sorted only when flagged, so unchanged layers are not sorted on every
		// frame.
		if (needSortBottomSpr) {
			sort(mapSprite_bottom);
			needSortBottomSpr = false;
		}
		if (needSortTopSpr) {
			sort(mapSprite_top);
			needSortTopSpr = false;
		}

		drawSprites(mapSprite_bottom, g, roleX - viewX, roleY - viewY, false);
		drawSprites(jumpSprite, g, roleX - viewX, roleY - viewY, false);
		// Roles and the middle sprite layer are drawn in one call so that they interleave with
		// each other.
		drawSprites(roleList, mapSprite, g, roleX - viewX, roleY - viewY, paintRole);
		drawSprites(mapSprite_top, g, roleX - viewX, roleY - viewY, true);
		drawBg(g, false);
	}

	/**
	 * A block that is not a Role is drawn with paintAlf when some role is both above it (a smaller
	 * bottom Y) and overlapping it. A Role block is always drawn normally.
	 */
	public void paintBlock(Block mb, Graphics g, float roleX, float roleY) {
		Role n = roleList.start;
		boolean alf = false;
		while (n != null) {
			if (!(mb instanceof Role))
				if (mb.getBottomY() > n.getBottomY())
					if (mb.intersects(n)) {
						alf = true;
						break;
					}
			n = n.next;
		}
		if (alf)
			mb.paintAlf(g, roleX, roleY);
		else
			mb.paint(g, roleX, roleY);
	}

	/**
	 * Only BaseEnemy roles whose isPlane is true are drawn, using the same view-offset coordinates
	 * that paint uses.
	 */
	public void paintPlane(Graphics g, float roleX, float roleY) {
		Role n = roleList.start;

		while (n != null) {
			if (n instanceof BaseEnemy) {
				BaseEnemy be = (BaseEnemy) n;
				if (be.isPlane()) {
					be.drawPlane(g, roleX - viewX, roleY - viewY);
				}
			}
			n = n.next;
		}
	}

	public void drawNormalTile(Graphics g, float roleX, float roleY) {
		// The background image is stretched over the whole map. Each tile gets its pixel position
		// from its column and row, e.g. with tileWH 64, column 3 and row 2 draw at (192, 128).
		g.draw(bg.texture, roleX, roleY, mapRealWidth, mapRealHeight);
		int layer = 0;
		while (layer < tileLayer) {
			for (int i = 0; i < tileYSum; i++) {
				for (int j = 0; j < tileXSum; j++) {
					if (mapArray[layer][i][j] != null) {
						mapArray[layer][i][j].drawCell(g, tileWH * j, tileWH * i);
					}
				}
			}
			layer++;
		}
		// The debug overlay draws the tile grid and the level's mapLogic image at a fixed
		// 1920x960, whatever the real map size is.
		if (Statics.showTile) {
			g.draw(tile.texture, roleX, roleY, 1920, 960);
			g.draw(mapLogic.texture, roleX, roleY, 1920, 960);

		}
	}

	/**
	 * Draws a crosshair: a full-width band across row llY and a full-height band down column llX.
	 * The bands use the given color when the pass type is 0 and the fixed 0x88FF0000 color
	 * otherwise.
	 */
	public void drawLayer0(Graphics g, float roleX, float roleY) {
		if (llX < 0 || llY < 0)
			return;

		if (area == 1) {
			int type = getPassType(llX, llY);
			if (type == 0) {
				g.setColor2D(color);
				g.fillRect(roleX, llY * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + roleX, roleY, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(roleX, llY * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + roleX, roleY, tileWH, mapRealHeight);
			}
		} else if (area == 2) {
			// The 2x2 footprint covers columns llX..llX+1 and rows llY..llY+1. All four tiles must
			// be pass type 0, so a single blocked tile gives every band the blocked color.
			int type = (getPassType(llX, llY) == 0 && getPassType(llX + 1, llY) == 0
					&& getPassType(llX, llY + 1) == 0 && getPassType(llX + 1, llY + 1) == 0) ? 0 : 1;

			if (type == 0) {
				g.setColor2D(color);
				g.fillRect(roleX, llY * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + roleX, roleY, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(roleX, llY * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + roleX, roleY, tileWH, mapRealHeight);
			}
			if (type == 0) {
				g.setColor2D(color);
				g.fillRect(roleX, llY * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect((llX + 1) * tileWH + roleX, roleY, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(roleX, llY * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect((llX + 1) * tileWH + roleX, roleY, tileWH, mapRealHeight);
			}

			if (type == 0) {
				g.setColor2D(color);
				g.fillRect(roleX, (llY + 1) * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + roleX, roleY, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(roleX, (llY + 1) * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + roleX, roleY, tileWH, mapRealHeight);
			}

			if (type == 0) {
				g.setColor2D(color);
				g.fillRect(roleX, (llY + 1) * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect((llX + 1) * tileWH + roleX, roleY, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(roleX, (llY + 1) * tileWH + roleY, mapRealWidth, tileWH);
				g.fillRect((llX + 1) * tileWH + roleX, roleY, tileWH, mapRealHeight);
			}
		}

	}

	/**
	 * Passing a negative llX or llY hides the highlight on the next paint.
	 */
	public void setLightLine(int llX, int llY, int area, int color) {
		this.llX = llX;
		this.llY = llY;
		this.area = area;
		this.color = color;
	}

	public void drawLayer1(Graphics g, float roleX, float roleY) {
		if (bomberTileX < 0 || bomberTileY < 0) {
			return;
		}
		// The offset advances on every paint. For example, with mapRealWidth 1920 it climbs from
		// -300 to 2220 in 504 steps and then wraps back to -300.
		if (bomberLineOffset < (mapRealWidth + 300)) {
			bomberLineOffset += 5;
		} else {
			bomberLineOffset = -300;
		}

		// Frame 0 stays fixed at the screen's horizontal center and frame 1 slides by
		// bomberLineOffset. Both are vertically centered on row bomberTileY at bomberTileY *
		// tileWH + tileWH / 2.
		bomberLine.getFrame(0).paintFrame(g, Global.halfScrW + roleX, bomberTileY * tileWH + tileWH / 2 + roleY, 0,
				true, 1.0f, 1.0f);
		bomberLine.getFrame(1).paintFrame(g, Global.halfScrW + bomberLineOffset + roleX,
				bomberTileY * tileWH + tileWH / 2 + roleY, 0, true, 1.0f, 1.0f);

	}

	public void setBomberLine(int tileX, int tileY) {
		this.bomberTileX = tileX;
		this.bomberTileY = tileY;

	}

	/**
	 * Reads the stream in a fixed order: image names, place name, tile size, grid size and layer
	 * count, tile numbers, rotations, the pass grid, optional enemies, then the bottom, middle and
	 * top sprite layers. Every read must stay in this order, or every later field is misread.
	 */
	public void loadBaseMap(DataInputStream din) throws IOException {
		loadBg();
		imgName = new String[din.readByte()];
		int i;
		int j;
		for (i = 0; i < imgName.length; i++)
			imgName[i] = din.readUTF();

		mapPlace = din.readUTF();

		int tileW = din.readInt();
		int tileH = din.readInt();
		PMap.tileWH = tileW;
		PMap.tileWH = tileH;

		mapImg = new Image[imgName.length];
		int[] tileSum = new int[imgName.length];
		int tileCount = 0;
		// tileSum[i] is the running cell count up to and including sheet i. For example, sheets of
		// 4x2 and 3x3 cells give {8, 17} and a tileCount of 17, so tile number 10 is cell 2 of
		// sheet 1.
		for (i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			int sum = (mapImg[i].getWidth() / tileW) * (mapImg[i].getHeight() / tileH);
			tileCount += sum;
			tileSum[i] = tileCount;
		}

		// 读取碰撞图
		String index = "" + ((LSDefenseMapManager) mm).level;
		if (((LSDefenseMapManager) mm).level < 10) {
			index = "0" + index;
		}
		mapLogic = Tool.getImage(Sys.imgRoot + "Map" + index + ".map_tile.png");

		// loadingStop is set to 30, 50 and 70 between load stages, and forceRepaint runs after
		// each one.
		SimpleGame.loadingStop = 30;
		mm.game.forceRepaint();
		tileXSum = din.readInt();
		tileYSum = din.readInt();
		tileLayer = din.readByte();
		mapRealWidth = tileWH * tileXSum;
		mapRealHeight = tileWH * tileYSum;

		System.out.println("mapRealWidth=" + mapRealWidth);
		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;

		int layer = 0;
		int tileNo = 0;
		int aniNo = 0;

		mapArray = new MapTile[tileLayer][tileYSum][tileXSum];

		// Every cell is cut from its sheet once, in row-major order. A sheet-local index k maps to
		// x = (k % width) * tileWH and y = (k / width) * tileWH; e.g. width 4 and k 6 give column
		// 2, row 1.
		Image[] mapCell = new Image[tileCount];
		for (i = 0; i < tileSum.length; i++) {
			int width = mapImg[i].getWidth() / tileWH;
			int star = i == 0 ? 0 : tileSum[i - 1];

			for (j = star; j < tileSum[i]; j++) {
				int x = ((j - star) % width) * tileWH;
				int y = ((j - star) / width) * tileWH;
				mapCell[j] = Image.createImage(mapImg[i], x, y, tileWH, tileWH, 0);
			}
		}
		// Tile numbers are stored column by column, but each is placed at mapArray[layer][y][x]. A
		// negative number leaves that cell null.
		for (layer = 0; layer < tileLayer; layer++) {
			for (i = 0; i < tileXSum; i++) {
				for (j = 0; j < tileYSum; j++) {
					tileNo = din.readInt();
					if (tileNo < 0)
						continue;
					mapArray[layer][j][i] = new MapTile(mapCell[tileNo], tileNo);
				}
			}
		}

		// Only this temporary array drops its references; each MapTile keeps the cell image it was
		// given.
		for (i = 0; i < tileCount; i++) {
			mapCell[i] = null;
		}

		for (layer = 0; layer < tileLayer; layer++) {
			for (i = 0; i < tileXSum; i++) {
				for (j = 0; j < tileYSum; j++) {
					// A rotation byte is read for every cell, empty ones included, so the stream
					// stays aligned.
					byte rotate = din.readByte();
					if (mapArray[layer][j][i] == null)
						continue;
					mapArray[layer][j][i].setRotate(rotate);
				}
			}
		}

		pass = new byte[tileYSum][tileXSum];
		for (i = 0; i < tileXSum; i++)
			for (j = 0; j < tileYSum; j++) {
				// Sys.BYTE_LOGIC_MAP picks the pass format: a raw byte per cell, or a boolean
				// where true becomes 0 and false becomes 1.
				if (Sys.BYTE_LOGIC_MAP)
					pass[j][i] = din.readByte();
				else
					pass[j][i] = (byte) (din.readBoolean() ? 0 : 1);
			}
		boolean hasEnemyIListt = din.readBoolean();
		if (hasEnemyIListt) {
			// load enemyList
			int enemyAmout = din.readInt();
			for (i = 0; i < enemyAmout; i++) {
				int enemyId = din.readInt();
				// The stream holds only the enemy id and tile coordinates, so every loaded enemy
				// starts at level 0.
				int enemyLevel = 0;
				int tx = din.readInt();
				int ty = din.readInt();
				ScFuncLib.loadEnemy(mm, enemyId, enemyLevel, tx, ty);
			}
		}
		SimpleGame.loadingStop = 50;
		mm.game.forceRepaint();

		// Each sprite record holds an animated flag, then either an animation number and location
		// or a rotation and image name, then x, y, width, height, a hurt value and a depth.
		// Animated blocks with collision or hurt data are also added to excitableBlock or
		// hittableBlock.
		int annaSum = din.readInt();
		mapSprite_bottom = new Block[annaSum];
		Block mapSpr;
		for (i = 0; i < annaSum; i++) {
			boolean anna = din.readBoolean();
			if (anna) {
				aniNo = din.readInt();
				String locate = din.readUTF();
				AnimatedBlock spriteAni = new AnimatedBlock();

				spriteAni.setAni(locate, aniNo);
				if (spriteAni.ag.withCollisionBlock(aniNo))
					excitableBlock.addElement(spriteAni);
				if (spriteAni.ag.withHurtBlock(aniNo))
					hittableBlock.addElement(spriteAni);
				mapSpr = spriteAni;
			} else {
				StillBlock spriteStill = new StillBlock();
				spriteStill.setRotate(din.readByte());
				spriteStill.name = din.readUTF();
				spriteStill.img = getImage(spriteStill.name);
				mapSpr = spriteStill;
			}
			// The id is the index within its own layer, so the same id can occur in all three
			// layers.
			mapSpr.id = i;
			mapSpr.x = din.readInt();
			mapSpr.y = din.readInt();
			mapSpr.width = din.readInt();
			mapSpr.height = din.readInt();

			mapSpr.hurtValue = din.readShort();

			mapSpr.depth = din.readShort();

			mapSprite_bottom[i] = mapSpr;
		}
		// The middle layer uses the same record format; paint draws it interleaved with roles.
		annaSum = din.readInt();
		mapSprite = new Block[annaSum];
		for (i = 0; i < annaSum; i++) {
			boolean anna = din.readBoolean();
			if (anna) {
				aniNo = din.readInt();
				String locate = din.readUTF();
				AnimatedBlock spriteAni = new AnimatedBlock();

				spriteAni.setAni(locate, aniNo);
				if (spriteAni.ag.withCollisionBlock(aniNo))
					excitableBlock.addElement(spriteAni);
				if (spriteAni.ag.withHurtBlock(aniNo))
					hittableBlock.addElement(spriteAni);
				mapSpr = spriteAni;
			} else {
				StillBlock spriteStill = new StillBlock();
				spriteStill.setRotate(din.readByte());
				spriteStill.name = din.readUTF();
				spriteStill.img = getImage(spriteStill.name);
				mapSpr = spriteStill;
			}
			mapSpr.id = i;
			mapSpr.x = din.readInt();
			mapSpr.y = din.readInt();
			mapSpr.width = din.readInt();
			mapSpr.height = din.readInt();

			mapSpr.hurtValue = din.readShort();

			mapSpr.depth = din.readShort();

			mapSprite[i] = mapSpr;
		}

		// The top layer is read last, and paint draws it above roles.
		annaSum = din.readInt();
		mapSprite_top = new Block[annaSum];
		for (i = 0; i < annaSum; i++) {
			boolean anna = din.readBoolean();
			if (anna) {
				aniNo = din.readInt();
				String locate = din.readUTF();
				AnimatedBlock spriteAni = new AnimatedBlock();

				spriteAni.setAni(locate, aniNo);
				if (spriteAni.ag.withCollisionBlock(aniNo))
					excitableBlock.addElement(spriteAni);
				if (spriteAni.ag.withHurtBlock(aniNo))
					hittableBlock.addElement(spriteAni);
				mapSpr = spriteAni;
			} else {
				StillBlock spriteStill = new StillBlock();
				spriteStill.setRotate(din.readByte());
				spriteStill.name = din.readUTF();
				spriteStill.img = getImage(spriteStill.name);
				mapSpr = spriteStill;
			}
			mapSpr.id = i;
			mapSpr.x = din.readInt();
			mapSpr.y = din.readInt();
			mapSpr.width = din.readInt();
			mapSpr.height = din.readInt();
			mapSpr.hurtValue = din.readShort();
			mapSpr.depth = din.readShort();

			mapSprite_top[i] = mapSpr;
		}

		SimpleGame.loadingStop = 70;
		mm.game.forceRepaint();
	}

	private void loadBg() {
		// The background is chosen through the static LSDefenseMapManager.instance rather than
		// through mm.
		bg = Tool.getImage(Sys.imgRoot + bgType[mapType[LSDefenseMapManager.instance.level]]);
	}

	/**
	 * Rebuilds only what clear released: sheets, cell images reattached through each MapTile's
	 * stored number, the collision image, sprite images and role resources. It then adjusts the
	 * viewport and resets cleared.
	 */
	public void reload() {
		if (!cleared)
			return;
		System.out.println("=================map reload=================");
		loadBg();
		Image[] mapImg = new Image[imgName.length];
		int i = 0;
		for (i = 0; i < mapImg.length; i++)
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
		this.mapImg = mapImg;
		int[] tileSum = new int[imgName.length];
		int tileCount = 0;
		for (i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			int sum = (mapImg[i].getWidth() / (getCellWidth())) * (mapImg[i].getHeight() / (getCellHeight()));
			// Builds the same running cell totals as loadBaseMap, but takes the cell size from
			// getCellWidth and getCellHeight.
			tileSum[i] = i == 0 ? sum : (tileSum[i - 1] + sum);
			tileCount += sum;
		}

		Image[] mapCell = new Image[tileCount];
		for (i = 0; i < tileSum.length; i++) {
			int width = mapImg[i].getWidth() / tileWH;
			int star = i == 0 ? 0 : tileSum[i - 1];

			for (int j = star; j < tileSum[i]; j++) {
				int x = ((j - star) % width) * tileWH;
				int y = ((j - star) / width) * tileWH;
				mapCell[j] = Image.createImage(mapImg[i], x, y, tileWH, tileWH, 0);
			}
		}
		// Because each MapTile keeps its tile number in no, its image can be reattached without
		// reading the stream again.
		for (int layer = 0; layer < mapArray.length; layer++)
			for (i = 0; i < mapArray[layer].length; i++)
				for (int j = 0; j < mapArray[layer][i].length; j++)
					if (mapArray[layer][i][j] != null && mapArray[layer][i][j].no >= 0)
						mapArray[layer][i][j].img = mapCell[mapArray[layer][i][j].no];

		for (i = 0; i < tileCount; i++) {
			mapCell[i] = null;
		}

		// 读取碰撞图
		String index = "" + ((LSDefenseMapManager) mm).level;
		if (((LSDefenseMapManager) mm).level < 10) {
			index = "0" + index;
		}
		mapLogic = Tool.getImage(Sys.imgRoot + "Map" + index + ".map_tile.png");

		// Any block that is not a StillBlock is cast to AnimatedBlock and asked to reload its own
		// frames.
		for (i = 0; i < mapSprite_bottom.length; i++) {
			if (mapSprite_bottom[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite_bottom[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite_bottom[i];
				s.reload();
			}
		}
		for (i = 0; i < mapSprite.length; i++) {
			if (mapSprite[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite[i];
				s.reload();
			}
		}
		for (i = 0; i < mapSprite_top.length; i++) {
			if (mapSprite_top[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite_top[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite_top[i];
				s.reload();
			}
		}

		Role n = roleList.start;
		while (n != null) {
			n.reload();
			n = n.next;
		}

		adjustViewPort();
		cleared = false;
	}

	/**
	 * Releases images and sprite and role resources but keeps the grid, the tile numbers, the pass
	 * data and the sprite arrays, so reload can rebuild from them. Setting cleared at the end is
	 * what lets reload proceed.
	 */
	public void clear() {
		int i = 0;
		System.out.println("=========================================TDMap.clear()");
		if (bg != null) {
			bg.recycle();
			bg = null;
		}

		if (mapImg != null) {
			for (i = 0; i < mapImg.length; i++) {
				mapImg[i].recycle();
				mapImg[i] = null;
			}
			mapImg = null;

			mapLogic.recycle();
			mapLogic = null;
		}

		if (mapArray != null) {
			for (int layer = 0; layer < mapArray.length; layer++) {
				for (int j = 0; j < mapArray[layer].length; j++) {
					for (int k = 0; k < mapArray[layer][j].length; k++) {
						if (mapArray[layer][j][k] != null && mapArray[layer][j][k].img != null) {
							mapArray[layer][j][k].img.recycle();
							mapArray[layer][j][k].img = null;
						}
					}
				}
			}
		}
		// Sprite layers, the layer array and roles are cleared only when mapSprite_bottom exists,
		// which is only after a load has run.
		if (mapSprite_bottom != null) {
			for (i = 0; i < mapSprite_bottom.length; i++) {
				mapSprite_bottom[i].clear();

			}
			for (i = 0; i < mapSprite.length; i++) {
				mapSprite[i].clear();

			}
			for (i = 0; i < mapSprite_top.length; i++) {
				mapSprite_top[i].clear();

			}
			for (i = 0; i < layer.length; i++) {
				layer[i].clear();
			}
			Role n = roleList.start;
			while (n != null) {
				n.clear();
				n = n.next;
			}
		}

		clearHash();
		System.gc();
		cleared = true;
	}

}
