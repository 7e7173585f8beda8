/*
 * Runs the game on top of SimpleGame: a static block loads the definition tables once, the
 * constructor builds the promotion overlay, and onLoadFinish creates the cover and map manager and
 * makes the cover the current subsystem. Each frame, render clears the screen and paints the
 * current subsystem, shifted while a shock is active. renderHUD shows the loading screen until
 * loadingProgress reaches 100, then draws the subsystem HUD, any splash and the promotion overlay
 * on top. HUD touches reach the promotion overlay first and pass to the game only when the overlay
 * does not consume them.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.lan.Lan;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.ui.PromotionSystem;

public class LSDefenseGame extends SimpleGame{

	/**
	 * Set by the constructor, so it points at the most recently created game.
	 */
	public static LSDefenseGame instance;
	
	/**
	 * The three SPLIT values choose the wrapping mode in drawStringWithSplit; they are static but
	 * not final.
	 */
	public static int SPLIT_NONE = 0;
	public static int SPLIT_CHAR = 1;
	public static int SPLIT_WORD = 2;
	public LSDefenseCover cover;
	
	private Playerr load;
	public LSDefenseMapManager mm;
	/**
	 * Collision areas of loading-sprite frame 2 placed around the screen centre: [0] bounds the
	 * progress bar, [1] anchors the level name and mode lines, [2] anchors the tip text.
	 */
	private CollisionArea[] rect;
	/**
	 * Index into Lan.tip, chosen at construction and chosen again each time loading finishes.
	 */
	private int tipNo;
	
	static{
		// Runs once, when the class is first used, so every table is loaded before any instance
		// exists.
		TurretDef.load();
		Enemys.load();
		Level.load();
		LevelData.load();
		Global.loadBin();
	}
	/**
	 * Promotion UI drawn over the game
	 */
	public PromotionSystem promoSystem;
	/**
	 * Draws the string split into lines by the given split type
	 * 
	 * @param g
	 * @param str
	 * @param x
	 * @param y
	 * @param anchor
	 * @param lineWidth
	 * @param splitType
	 * @return number of lines drawn
	 */
	public static final int drawStringWithSplit(Graphics g, String str, float x, float y,
			int anchor, float lineWidth, int splitType) {
		System.out.println("splitType=" + splitType);
		// splitType must be one of the three SPLIT constants, because strs is only filled in those
		// branches.
		String[] strs = null;
		if (splitType == SPLIT_NONE) {
			strs = new String[] { str };
		} else if (splitType == SPLIT_CHAR) {
			strs = Tool.cutString(g.getFont(), str, lineWidth);
		} else if (splitType == SPLIT_WORD) {
			strs = Tool.cutToken(g.getFont(), str, lineWidth, " ");
		}
		for (int i = 0; i < strs.length; i++) {
			// Lines are stacked by font height: three lines with height 20 at y=100 are drawn at
			// 100, 120 and 140.
			g.drawString(strs[i], x, y + i * g.getFont().getHeight(), anchor);
		}
		return strs.length;
	}

	public static final void drawString(Graphics g, String str, float x, float y, int anchor,
			int c, Font f) {
		g.setFont(f);
		Painter.drawString(g, str, x, y, anchor, c);
	}

	public static final void drawString(Graphics g, String str, float x, float y, int anchor,
			int cShadow, int c, Font f) {
		g.setFont(f);
		// The shadow is drawn first, 2 px right and down, so the main colour lands on top of it.
		Painter.drawString(g, str, x + 2, y + 2, anchor, cShadow);
		Painter.drawString(g, str, x, y, anchor, c);
	}
	
	
	
	
	public LSDefenseGame(){
		instance=this;
		tipNo=Tool.getRandom(Lan.tip.length);
		// Reads LSDefenseMain.instance, so LSDefenseMain must already be constructed; its
		// constructor sets that field.
		promoSystem = new PromotionSystem(LSDefenseMain.instance.promoHandler, true);
		promoSystem.setStateListener(new IPromotionSystemStateListener() {
			// Holds the ad-enabled flag as it was when the overlay opened, so it can be restored
			// on close.
			private boolean lastAdEnable = false;

			@Override
			public void stateChanged(int oldState, int newState) {
				// State -1 is the game itself; states 0 to 3 are overlay screens.
				if (newState == -1) {
					//back to game
					if (lastAdEnable) {
						LSDefenseMain.instance.handler.setEnableAdRequest(true);
					}
				} else if (newState == 1 || newState == 0
						|| newState == 2 || newState == 3) {
					// The flag is recorded only when leaving -1, so moving between overlay screens
					// does not overwrite it with the false set below.
					if (oldState == -1) {
						lastAdEnable = LSDefenseMain.instance.handler.isAdEnabled();
					}
					LSDefenseMain.instance.handler.setEnableAdRequest(false);
				}

			}

		});
	}

	
	@Override
	public void onLoadFinish() {
		super.onLoadFinish();
		cover = new LSDefenseCover(this);
		// drawLoading reads cover.selectedLevel and calls mm.loadResource, so both are created
		// here.
		mm = new LSDefenseMapManager(this);
		super.setCurrSys(cover, -1, true, true, false);
	}

	@Override
	public void render(Graphics g) {
		g.setColor2D(0xff000000);
		// Filling with opaque black clears the frame; until loading reaches 100 nothing else is
		// drawn here.
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		if(loadingProgress>=100){
			if (shockRemain > 0) {
				drawShock(g);
				// shockType 2 swaps the two shake offsets, so the subsystem moves along the other
				// axis.
				if (shockType == 2) {
					currSubSys.paint(g, shockY, shockX);
				} else {
					currSubSys.paint(g, shockX, shockY);
				}
				endShock(g);
			} else {
				currSubSys.paint(g, 0, 0);
			}
		}
	}

	@Override
	public void renderHUD(Graphics g) {
		if(loadingProgress<100){
			drawLoading(g);
		}else{
			currSubSys.paintHUD(g);;
			if (splashRemain > 0) {
				drawSplash(g);
			}
			promoSystem.paintHUD(g);
		}
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		// The overlay sees each touch first; true means it consumed the touch.
		boolean block = promoSystem.HUDPointerPressed(x, y, pointer);
		if (!block) {
			super.HUDPointerPressed(x, y, pointer);
		}
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		boolean block = promoSystem.HUDPointerDragged(x, y, pointer);
		if (!block) {
			super.HUDPointerDragged(x, y, pointer);
		}
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		boolean block = promoSystem.HUDPointerReleased(x, y, pointer);
		if (!block) {
			super.HUDPointerReleased(x, y, pointer);
		}
	}

	@Override
	public void keyUp(int key) {
		// Keys 7 to 12 open promotion screens or, for 12, request garbage collection; every key,
		// these included, still reaches super.keyUp.
		if (key == 8) {
			promoSystem._showMoreGame();// ad for more game
		} else if (key == 9) {
			promoSystem._showExitDialog();// ad for exit
		} else if (key == 10) {
			promoSystem._showFeature();// ad for feature
		} else if (key == 11) {
			promoSystem._showForceUpdate();// ad for force update
		} else if (key == 12) {
			System.gc();
		} else if (key == 7) {
			promoSystem._showCatPromote(true, 1);// brivavan mini ad
		}
		super.keyUp(key);
	}
	
	
	
	@Override
	public void drawLoading(Graphics g) {
		if (!showLoading) {
			return;
		}
		// Progress rises by one per call until it reaches loadingStop, and map resources load on
		// each multiple of 5.
		if (loadingProgress < loadingStop) {
			loadingProgress++;
		}
		// The loading sprite is created on first use and released again once progress reaches 100.
		if(load==null){
			load=new Playerr(Sys.spriteRoot+"UI_Loading",true,true);
			rect=load.getFrame(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}
		if(loadingProgress % 5 == 0){
			mm.loadResource();
		}
		load.getFrame(2).paintFrame(g);
		load.getFrame(0).paintFrame(g);
		// Clip width scales with progress: a bar 400 px wide at 25% shows 100 px of frame 1. The
		// clip is then reset to the full screen.
		g.setClip((int)rect[0].x, (int)rect[0].y,
					(int)rect[0].width*loadingProgress/100, (int)rect[0].height);
		load.getFrame(1).paintFrame(g);
		g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
		drawString(g, Lan.levelName[cover.selectedLevel], rect[1].centerX(), rect[1].centerY(), 3, 0xaa000000,0xffffffff, Global.fontFree.setTrueTypeSize(42));
		drawString(g, Lan.loadingMode, Global.halfScrW+50, 80+rect[1].centerY(), 10, 0xaa000000,0xffffffff, Global.fontFree.setTrueTypeSize(24));
		drawString(g, Lan.loadingDiff, Global.halfScrW+50, 115+rect[1].centerY(), 10, 0xaa000000,0xffffffff, Global.fontFree.setTrueTypeSize(24));
		drawString(g, Lan.mode[cover.mode]+"", Global.halfScrW+50, 80+rect[1].centerY(), 6, 0xaa000000,0xffffffff, Global.fontFree.setTrueTypeSize(24));
		drawString(g, Lan.dd[cover.diff]+"", Global.halfScrW+50, 115+rect[1].centerY(), 6, 0xaa000000,0xffffffff, Global.fontFree.setTrueTypeSize(24));
		String[] tip;
		if(Lan.TYPE==0||Lan.TYPE==2)
			tip=Tool.cutToken(Global.fontItalicFree.setTrueTypeSize(16), Lan.tip[tipNo], 700, " ");
		else
			tip=Tool.cutToken(Global.fontItalicFree.setTrueTypeSize(16), Lan.tip[tipNo], 700, "");
		for(int i=0;i<tip.length;i++)
			drawString(g, tip[i], rect[2].centerX(), rect[2].centerY()-30+16*i, 3, 0xaa000000,0x00f3f786, Global.fontItalicFree.setTrueTypeSize(16));
		// At 100 the loading screen switches off, a new tip is chosen for the next load, and the
		// sprite is freed.
		if (loadingProgress == 100) {
			loadingStop = 0;
			showLoading = false;
			tipNo=Tool.getRandom(Lan.tip.length);
			load.clear();
			load=null;
		}
	}
}
