/*
 * Builds and draws a tiled defense map. loadBaseMap reads the level stream in a fixed order: atlas
 * names, tile size, tile numbers, rotations, passability, optional enemies, then three sprite
 * lists. It slices the atlas images into per-tile images and fills mapArray, pass and the sprite
 * arrays. paint draws the tiles, the placement highlight set by setLightLine and the moving bomber
 * line set by setBomberLine, then the sprite lists and roles. clear recycles the images and sets
 * cleared, and reload only does work after that, rebuilding tile images from imgName and reloading
 * sprites and roles.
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

public class LSDefenseMap extends BlankMap {


	/**
	 * Atlas images named by imgName; their cells are numbered consecutively across the whole
	 * array, which is the number each MapTile stores.
	 */
	public Image[] mapImg;

	/**
	 * Image drawn over the tiles only while Statics.showTile is set.
	 */
	private Image tile;

	/**
	 * Per-level image chosen by the level number; drawNormalTile draws it stretched 60 times in
	 * each direction while Statics.showTile is set.
	 */
	private Image mapLogic;

	/**
	 * Tile column and row of the highlight drawn by drawLayer0; a negative value in either turns
	 * the highlight off, which is the starting state.
	 */
	private int llX = -1;
	private int llY = -1;

	private Playerr bomberLine;
	/**
	 * Horizontal offset of the moving bomber-line frame; drawLayer1 advances it by 5 on each call
	 * and wraps it back to -300.
	 */
	private int bomberLineOffset = -300;
	/**
	 * Both start at -1, which keeps drawLayer1 from drawing until setBomberLine gives non-negative
	 * values; only the row positions the drawing.
	 */
	private int bomberTileX = -1;
	private int bomberTileY = -1;

	public LSDefenseMap(MapManager mm) {
		super(mm);

		bomberLine = new Playerr(Sys.spriteRoot + "BomberLine", true, true);

		tile = Tool.getImage(Sys.imgRoot + "tile.png");
	}

	public LSDefenseMap(MapManager mm, String mapName, int bornX, int bornY,
			boolean movieMode, boolean executeAutoScript, int pIndex) {
		super(mm, mapName, bornX, bornY, movieMode, executeAutoScript, pIndex);

		bomberLine = new Playerr(Sys.spriteRoot + "BomberLine", true, true);

		tile = Tool.getImage(Sys.imgRoot + "tile.png");
	}

	/**
	 * With shutDownMap set, only the background fill and the roles inside the view are drawn.
	 * Otherwise the order fixes the stacking. Tiles and the two overlays take offx/offy as given,
	 * while sprites and roles get the offset minus the view origin. The sprite lists are re-sorted
	 * only when their flag was raised since the last paint.
	 */
	@Override
	public void paint(Graphics g, float offx, float offy, boolean withNpc) {

		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		if (shutDownMap) {
			Role role = roleList.start;
			while (role != null) {
				if (!role.inScreen(offx - viewX, offy - viewY, viewWidth,
						viewHeight)) {
					role = role.next;
					continue;
				}
				role.paint(g, offx - viewX, offy - viewY);
				role = role.next;
			}
			return;
		}

		drawBg(g, true);
		drawNormalTile(g, offx, offy);
		drawLayer0(g, offx, offy);
		drawLayer1(g, offx, offy);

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

		drawSprites(roleList, mapSprite, g, offx - viewX, offy - viewY,
				withNpc);
		drawSprites(mapSprite_top, g, offx - viewX, offy - viewY, true);

		drawBg(g, false);
	}

	/**
	 * Draws one block at the given offset as passed, with no view origin subtracted.
	 */
	@Override
	public void paintBlock(Block mapBlock, Graphics g, float offx, float offy) {
		Role r = roleList.start;
		mapBlock.paint(g, offx, offy);
	}

	/**
	 * Walks the whole role list and draws only BaseEnemy roles whose isPlane() is true, with the
	 * same view-adjusted offset paint gives roles.
	 */
	public void paintPlane(Graphics g, float offx, float offy) {
		Role r = roleList.start;
		while (r != null) {
			if (r instanceof BaseEnemy) {
				BaseEnemy enemy = (BaseEnemy) r;
				if (enemy.isPlane()) {
					enemy.drawPlane(g, offx - viewX, offy - viewY);
				}
			}
			r = r.next;
		}
	}

	/**
	 * Draws every non-null cell layer by layer, so a higher layer index covers lower ones; with
	 * 60-pixel tiles, cell column 3, row 2 lands at (180 + offx, 120 + offy).
	 */
	@Override
	public void drawNormalTile(Graphics g, float offx, float offy) {
		for (int i = 0; i < tileLayer; i++) {
			for (int j = 0; j < tileYSum; j++) {
				for (int k = 0; k < tileXSum; k++) {
					if (mapArray[i][j][k] == null) {
						continue;
					}
					mapArray[i][j][k].drawCell(g, tileWH * k + offx, tileWH * j
							+ offy);
				}
			}
		}
		// The tile image is stretched to a fixed 32*60 by 16*60 area and mapLogic to 60 times its
		// size, both from the map origin.
		if (Statics.showTile) {
			g.draw(tile.texture, offx, offy, 32 * 60, 16 * 60);
			g.draw(mapLogic.texture, offx, offy,
					mapLogic.texture.getWidth() * 60,
					mapLogic.texture.getHeight() * 60);
		}
	}

	/**
	 * Marks tile (llX, llY) with a full-width strip along its row and a full-height strip along
	 * its column. The strips use the setLightLine color when getPassType is 0 for the covered
	 * cells, and 0x88FF0000 otherwise. area 1 covers one cell, area 2 covers the 2x2 block down
	 * and right of it, and any other area draws nothing.
	 */
	public void drawLayer0(Graphics g, float offx, float offy) {
		if (llX < 0 || llY < 0) {
			return;
		}

		if (area == 1) {
			int c = getPassType(llX, llY);
			if (c == 0) {
				g.setColor2D(color);
				g.fillRect(offx, llY * tileWH + offy, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + offx, offy, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(offx, llY * tileWH + offy, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + offx, offy, tileWH, mapRealHeight);
			}
		} else if (area == 2) {
			// c is 0 only if all four cells pass 0; at (4, 6) the cells (4,6), (5,6), (4,7) and
			// (5,7) are checked.
			int c;
			if (getPassType(llX, llY) == 0 && getPassType(llX + 1, llY) == 0
					&& getPassType(llX, llY + 1) == 0
					&& getPassType(llX + 1, llY + 1) == 0) {
				c = 0;
			} else {
				c = 1;
			}
			if (c == 0) {
				g.setColor2D(color);
				g.fillRect(offx, llY * tileWH + offy, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + offx, offy, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(offx, llY * tileWH + offy, mapRealWidth, tileWH);
				g.fillRect(llX * tileWH + offx, offy, tileWH, mapRealHeight);
			}
			// With the blocks above and below, rows llY and llY+1 and columns llX and llX+1 are
			// all covered, each strip being filled twice.
			if (c == 0) {
				g.setColor2D(color);
				g.fillRect(offx, llY * tileWH + offy, mapRealWidth, tileWH);
				g.fillRect((llX + 1) * tileWH + offx, offy, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(offx, llY * tileWH + offy, mapRealWidth, tileWH);
				g.fillRect((llX + 1) * tileWH + offx, offy, tileWH, mapRealHeight);
			}

			if (c == 0) {
				g.setColor2D(color);
				g.fillRect(offx, (llY + 1) * tileWH + offy, mapRealWidth,
						tileWH);
				g.fillRect(llX * tileWH + offx, offy, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(offx, (llY + 1) * tileWH + offy, mapRealWidth,
						tileWH);
				g.fillRect(llX * tileWH + offx, offy, tileWH, mapRealHeight);
			}
			if (c == 0) {
				g.setColor2D(color);
				g.fillRect(offx, (llY + 1) * tileWH + offy, mapRealWidth,
						tileWH);
				g.fillRect((llX + 1) * tileWH + offx, offy, tileWH, mapRealHeight);
			} else {
				g.setColor2D(0x88FF0000);
				g.fillRect(offx, (llY + 1) * tileWH + offy, mapRealWidth,
						tileWH);
				g.fillRect((llX + 1) * tileWH + offx, offy, tileWH, mapRealHeight);
			}
		}
	}

	private int area;
	private int color;

	/**
	 * Sets the drawLayer0 highlight; a negative tx or ty hides it. area picks the one-cell or 2x2
	 * footprint, and color is used when every pass type in the footprint is 0.
	 */
	public void setLightLine(int tx, int ty, int area, int color) {
		llX = tx;
		llY = ty;
		this.area = area;
		this.color = color;
	}

	/**
	 * Frame 0 stays at halfScrW and frame 1 is drawn bomberLineOffset pixels further right, both
	 * centered vertically on row bomberTileY. The offset moves inside paint, so its speed follows
	 * the paint rate.
	 */
	public void drawLayer1(Graphics g, float offx, float offy) {

		if (bomberTileX < 0 || bomberTileY < 0) {
			return;
		}

		// The offset climbs from -300 in steps of 5 until it reaches mapRealWidth + 300, then
		// restarts; on a 1920-pixel map that is 504 steps per sweep.
		if (bomberLineOffset < mapRealWidth + 300) {
			bomberLineOffset += 5;
		} else {
			bomberLineOffset = -300;
		}

		bomberLine.getFrame(0).paintFrame(g, Global.halfScrW + offx,
				bomberTileY * tileWH + tileWH / 2 + offy, 0, true, 1, 1);

		bomberLine.getFrame(1).paintFrame(g,
				Global.halfScrW + bomberLineOffset + offx,
				bomberTileY * tileWH + tileWH / 2 + offy, 0, true, 1, 1);
	}

	/**
	 * A negative tx or ty hides the line again; bomberLineOffset is not reset, so the sweep
	 * carries on from where it was.
	 */
	public void setBomberLine(int tx, int ty) {
		bomberTileX = tx;
		bomberTileY = ty;
	}

	/**
	 * Every field is read in turn with nothing to skip by, so reordering or dropping one read
	 * shifts every later field. Besides the map data, this sets tileWH, the map pixel size, the
	 * view size and the loading progress.
	 */
	@Override
	public void loadBaseMap(DataInputStream dis) throws IOException {
		int i, j, k;
		imgName = new String[dis.readByte()];
		for (i = 0; i < imgName.length; i++) {
			imgName[i] = dis.readUTF();
		}
		mapPlace = dis.readUTF();

		int tileWidth = dis.readInt();
		int tileHeight = dis.readInt();
		PMap.tileWH = tileWidth;
		PMap.tileWH = tileHeight;
		mapImg = new Image[imgName.length];
		int[] sum = new int[imgName.length];

		int totalSum = 0;
		// sum holds running cell totals: atlases of 4x2 and 3x3 cells give sum = {8, 17} and
		// totalSum = 17, so numbers 0-7 come from the first image and 8-16 from the second.
		for (i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			int r = mapImg[i].getWidth() / tileWidth;
			int c = mapImg[i].getHeight() / tileHeight;
			int s = r * c;
			totalSum += s;
			sum[i] = totalSum;
		}

		// Two-digit level name: level 3 loads Map03.map_tile.png, level 12 loads
		// Map12.map_tile.png.
		String levelStr = ((LSDefenseMapManager) mm).level + "";
		if (((LSDefenseMapManager) mm).level < 10) {
			levelStr = "0" + levelStr;
		}
		mapLogic = Tool.getImage(Sys.imgRoot + "Map" + levelStr
				+ ".map_tile.png");

		// Loading progress goes to 30, then 50, then 70, each followed by a forced repaint so the
		// value shows while loading continues.
		SimpleGame.loadingStop = 30;
		mm.game.forceRepaint();

		this.tileXSum = dis.readInt();
		this.tileYSum = dis.readInt();
		this.tileLayer = dis.readByte();
		// Pixel size of the map; 32 columns of 60-pixel tiles give 1920.
		this.mapRealWidth = tileWH * tileXSum;
		this.mapRealHeight = tileWH * tileYSum;
		System.out.println("mapRealWidth=" + mapRealWidth);
		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;
		mapArray = new MapTile[tileLayer][tileYSum][tileXSum];
		Image[] cellImg = new Image[totalSum];
		for (i = 0; i < sum.length; i++) {
			int r = mapImg[i].getWidth() / tileWH;

			int start = 0;
			if (i == 0) {
				start = 0;
			} else {
				start = sum[i - 1];
			}
			// Cells are cut row by row: with r = 3 and start = 8, cell 12 is local index 4, giving
			// tx = tileWH and ty = tileWH.
			for (j = start; j < sum[i]; j++) {
				int tx = (j - start) % r * tileWH;
				int ty = (j - start) / r * tileWH;
				cellImg[j] = Image.createImage(mapImg[i], tx, ty, tileWH,
						tileWH, 0);
			}
		}

		// Tile numbers arrive column by column (x outer, y inner) but are stored as
		// mapArray[layer][y][x]; a negative number leaves the cell null.
		for (i = 0; i < tileLayer; i++) {
			for (j = 0; j < tileXSum; j++) {
				for (k = 0; k < tileYSum; k++) {
					int no = dis.readInt();
					if (no >= 0) {
						mapArray[i][k][j] = new MapTile(cellImg[no], no);
					}
				}
			}
		}

		// Only these array slots are dropped; each MapTile still holds its own cell image.
		for (i = 0; i < totalSum; i++) {
			cellImg[i] = null;
		}

		// A rotation byte is read for every cell, empty or not, so the stream stays aligned where
		// no tile exists.
		for (i = 0; i < tileLayer; i++) {
			for (j = 0; j < tileXSum; j++) {
				for (k = 0; k < tileYSum; k++) {
					byte rotate = dis.readByte();
					if (mapArray[i][k][j] == null) {
						continue;
					}
					mapArray[i][k][j].setRotate(rotate);
				}
			}
		}

		// pass is indexed [y][x] and also read column by column; without Sys.BYTE_LOGIC_MAP each
		// entry is a boolean, true stored as 0 and false as 1.
		pass = new byte[tileYSum][tileXSum];

		for (i = 0; i < tileXSum; i++) {
			for (j = 0; j < tileYSum; j++) {

				if (Sys.BYTE_LOGIC_MAP) {
					pass[j][i] = dis.readByte();
				} else {
					pass[j][i] = dis.readBoolean() ? (byte) 0 : (byte) 1;
				}
			}
		}

		// Optional enemies: a flag, a count, then index, line and column per enemy, each passed to
		// ScFuncLib.loadEnemy with 0 as third argument.
		if (dis.readBoolean()) {
			int enemySum = dis.readInt();
			for (i = 0; i < enemySum; i++) {
				int index = dis.readInt();
				int line = dis.readInt();
				int col = dis.readInt();
				ScFuncLib.loadEnemy(mm, index, 0, line, col);
			}
		}

		SimpleGame.loadingStop = 50;
		mm.game.forceRepaint();

		// Each sprite list is a count and then records. A flag picks an AnimatedBlock (frame
		// number, animation name) or a StillBlock (rotation byte, image name). Every record then
		// ends with x, y, width and height as ints and hurtValue and depth as shorts.
		int annaSum = dis.readInt();
		mapSprite_bottom = new Block[annaSum];
		Block mapBlock;
		int aniNo;
		for (i = 0; i < annaSum; i++) {

			if (dis.readBoolean()) {
				aniNo = dis.readInt();
				String ani = dis.readUTF();
				AnimatedBlock s = new AnimatedBlock();
				s.setAni(ani, aniNo);
				mapBlock = s;
				// Animated blocks join the collision and hurt lists when their animation declares
				// those blocks; still blocks never do.
				if (s.ag.withCollisionBlock(aniNo)) {
					excitableBlock.addElement(s);
				}

				if (s.ag.withHurtBlock(aniNo)) {
					hittableBlock.addElement(s);
				}
			} else {
				StillBlock s = new StillBlock();
				s.setRotate(dis.readByte());
				s.name = dis.readUTF();
				s.img = getImage(s.name);
				mapBlock = s;
			}
			// id is the index within this list only, so ids repeat across the bottom, middle and
			// top lists.
			mapBlock.id = i;
			mapBlock.x = dis.readInt();
			mapBlock.y = dis.readInt();
			mapBlock.width = dis.readInt();
			mapBlock.height = dis.readInt();
			mapBlock.hurtValue = dis.readShort();
			mapBlock.depth = dis.readShort();

			mapSprite_bottom[i] = mapBlock;
		}

		// Middle list, read in the same layout as the bottom list.
		annaSum = dis.readInt();
		mapSprite = new Block[annaSum];
		for (i = 0; i < annaSum; i++) {

			if (dis.readBoolean()) {
				aniNo = dis.readInt();
				String ani = dis.readUTF();
				AnimatedBlock s = new AnimatedBlock();
				s.setAni(ani, aniNo);
				mapBlock = s;

				if (s.ag.withCollisionBlock(aniNo)) {
					excitableBlock.addElement(s);
				}

				if (s.ag.withHurtBlock(aniNo)) {
					hittableBlock.addElement(s);
				}
			} else {
				StillBlock s = new StillBlock();
				s.setRotate(dis.readByte());
				s.name = dis.readUTF();
				s.img = getImage(s.name);
				mapBlock = s;
			}
			mapBlock.id = i;
			mapBlock.x = dis.readInt();
			mapBlock.y = dis.readInt();
			mapBlock.width = dis.readInt();
			mapBlock.height = dis.readInt();
			mapBlock.hurtValue = dis.readShort();
			mapBlock.depth = dis.readShort();

			mapSprite[i] = mapBlock;
		}

		// Top list, same layout again.
		annaSum = dis.readInt();
		mapSprite_top = new Block[annaSum];
		for (i = 0; i < annaSum; i++) {

			if (dis.readBoolean()) {
				aniNo = dis.readInt();
				String ani = dis.readUTF();
				AnimatedBlock s = new AnimatedBlock();
				s.setAni(ani, aniNo);
				mapBlock = s;

				if (s.ag.withCollisionBlock(aniNo)) {
					excitableBlock.addElement(s);
				}
				if (s.ag.withHurtBlock(aniNo)) {
					hittableBlock.addElement(s);
				}
			} else {
				StillBlock s = new StillBlock();
				s.setRotate(dis.readByte());
				s.name = dis.readUTF();
				s.img = getImage(s.name);
				mapBlock = s;
			}
			mapBlock.id = i;
			mapBlock.x = dis.readInt();
			mapBlock.y = dis.readInt();
			mapBlock.width = dis.readInt();
			mapBlock.height = dis.readInt();
			mapBlock.hurtValue = dis.readShort();
			mapBlock.depth = dis.readShort();

			mapSprite_top[i] = mapBlock;
		}



		SimpleGame.loadingStop = 70;
		mm.game.forceRepaint();

	}

	/**
	 * Returns at once unless clear() has run since the last load or reload. Cell images are
	 * rebuilt with the same running totals as in loadBaseMap and handed back to tiles by their
	 * stored number. mapLogic, sprite images and roles are reloaded, the view is refitted, and the
	 * flag is reset so a second call does nothing.
	 */
	@Override
	public void reload() {
		if (!cleared) {
			return;
		}
		System.out.println("=================map reload=================");
		Image[] mapImg = new Image[imgName.length];
		for (int i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
		}
		this.mapImg = mapImg;
		int[] sum = new int[imgName.length];

		int totalSum = 0;
		for (int i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i]);
			int r = mapImg[i].getWidth() / getCellWidth();
			int c = mapImg[i].getHeight() / getCellHeight();
			int s = r * c;
			if (i == 0) {
				sum[i] = s;
			} else {
				sum[i] = sum[i - 1] + s;
			}
			totalSum += s;
		}

		int ty = 0, tx = 0;
		Image[] cellImg = new Image[totalSum];
		for (int i = 0; i < sum.length; i++) {
			int r = mapImg[i].getWidth() / tileWH;

			int start = 0;
			if (i == 0) {
				start = 0;
			} else {
				start = sum[i - 1];
			}
			for (int j = start; j < sum[i]; j++) {
				tx = (j - start) % r * tileWH;
				ty = (j - start) / r * tileWH;
				cellImg[j] = Image.createImage(mapImg[i], tx, ty, tileWH,
						tileWH, 0);
			}
		}

		for (int i = 0; i < mapArray.length; i++) {
			for (int j = 0; j < mapArray[i].length; j++) {
				for (int k = 0; k < mapArray[i][j].length; k++) {
					if (mapArray[i][j][k] == null) {
						continue;
					}
					// Tiles are only created for non-negative numbers, so this holds for every
					// non-null cell.
					if (mapArray[i][j][k].no >= 0) {
						mapArray[i][j][k].img = cellImg[mapArray[i][j][k].no];
					}
				}
			}
		}

		for (int i = 0; i < totalSum; i++) {
			cellImg[i] = null;
		}

		String levelStr = ((LSDefenseMapManager) mm).level + "";
		if (((LSDefenseMapManager) mm).level < 10) {
			levelStr = "0" + levelStr;
		}
		mapLogic = Tool.getImage(Sys.imgRoot + "Map" + levelStr
				+ ".map_tile.png");

		// Anything not a StillBlock is cast to AnimatedBlock, the only other type loadBaseMap puts
		// in these lists.
		for (int i = 0; i < mapSprite_bottom.length; i++) {
			if (mapSprite_bottom[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite_bottom[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite_bottom[i];
				s.reload();
			}
		}

		for (int i = 0; i < mapSprite.length; i++) {
			if (mapSprite[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite[i];
				s.reload();
			}
		}

		for (int i = 0; i < mapSprite_top.length; i++) {
			if (mapSprite_top[i] instanceof StillBlock) {
				StillBlock st = (StillBlock) mapSprite_top[i];
				st.img = getImage(st.name);
			} else {
				AnimatedBlock s = (AnimatedBlock) mapSprite_top[i];
				s.reload();
			}
		}

		Role r = roleList.start;
		while (r != null) {
			r.reload();
			r = r.next;
		}

		adjustViewPort();
		cleared = false;
	}

	/**
	 * Releases the atlases and mapLogic, each tile cell image, the blocks of all three sprite
	 * lists, the layers and every role, then sets cleared, which is what lets reload run.
	 */
	@Override
	public void clear() {
		System.out.println("=========================================TDMap.clear()");
		if (mapImg != null) {
			for (int i = 0; i < mapImg.length; i++) {
				mapImg[i].recycle();
				mapImg[i] = null;
			}
			mapImg = null;
			mapLogic.recycle();
			mapLogic = null;
		}

		if (mapArray != null) {
			for (int i = 0; i < mapArray.length; i++) {
				for (int j = 0; j < mapArray[i].length; j++) {
					for (int k = 0; k < mapArray[i][j].length; k++) {
						// Cells already without an image are skipped, so a repeated clear does not
						// recycle them again.
						if (mapArray[i][j][k] == null || mapArray[i][j][k].img == null) {
							continue;
						}
						mapArray[i][j][k].img.recycle();
						mapArray[i][j][k].img = null;
					}
				}
			}
		}

		// This one check guards all three sprite lists, the layers and the roles, as loadBaseMap
		// assigns the three lists in one pass.
		if (mapSprite_bottom != null) {
			for (int i = 0; i < mapSprite_bottom.length; i++) {
				mapSprite_bottom[i].clear();
			}
			for (int i = 0; i < mapSprite.length; i++) {
				mapSprite[i].clear();
			}
			for (int i = 0; i < mapSprite_top.length; i++) {
				mapSprite_top[i].clear();
			}
			for (int i = 0; i < layer.length; i++) {
				layer[i].clear();
			}

			Role r = roleList.start;
			while (r != null) {
				r.clear();
				r = r.next;
			}

		}

		clearHash();

		System.gc();
		cleared = true;
	}
}
