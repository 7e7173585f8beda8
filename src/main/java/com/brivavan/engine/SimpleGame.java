/*
 * Top-level game state that routes work to one current BaseSystem. logic runs once per frame,
 * counts down the screen-shake and flash timers, and calls the subsystem's logic only after
 * loading has reached 100. Pointer and key events are forwarded to the subsystem whenever one is
 * set. The first logic call does not run the subsystem; it only marks startup loading as finished.
 */
package com.brivavan.engine;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

public class SimpleGame {
	// 读取画面：是否显示，进度(0-100)，进度可走到的位置
	public static boolean showLoading;
	public static int loadingProgress;
	public static int loadingStop;

	public BaseSystem currSubSys;
	public MapManager mm;

	// 震屏：剩余步数，类型（2为横竖互换），当前偏移
	public int shockRemain;
	public int shockType;
	public int shockX;
	public int shockY;
	private int shockPower;

	/**
	 * Frames left of the white flash; drawSplash fades it out over the last ten.
	 */
	public int splashRemain;

	private boolean loaded;

	/**
	 * Set by the constructor to the latest instance.
	 */
	public static SimpleGame instance;

	public SimpleGame() {
		instance = this;
	}

	public void onLoadFinish() {
		// Setting progress to 100 lets logic start running the subsystem.
		loadingProgress = 100;
	}

	public void setCurrSys(BaseSystem sys, int param, boolean clearOld, boolean initNew, boolean loading) {
		// The old subsystem is cleared only on request and only if it differs from the new one, so
		// selecting the same system again keeps its state.
		if (currSubSys != null && clearOld && currSubSys != sys) {
			currSubSys.clear();
		}
		currSubSys = sys;
		// Loading restarts at 0, which holds back the new subsystem's logic until progress reaches
		// 100.
		if (loading) {
			showLoading = true;
			loadingProgress = 0;
			loadingStop = 100;
		}
		if (initNew) {
			// init runs after currSubSys is set, so the new subsystem is already current during
			// its own init.
			sys.init();
		}
	}

	public void logic() {
		if (!loaded) {
			// 游戏数据已在类初始化时读入，第一帧完成启动读取
			loaded = true;
			onLoadFinish();
			return;
		}
		if (shockRemain > 0) {
			shockRemain--;
			// On the last step the range shrinks to zero: with power 5 and time 3, two frames
			// shake within plus or minus 5 and the third uses a zero range.
			int p = shockRemain > 0 ? shockPower : 0;
			shockX = Tool.getRandomIn(-p, p);
			shockY = Tool.getRandomIn(-p, p);
		}
		if (splashRemain > 0) {
			splashRemain--;
		}
		if (currSubSys != null && loadingProgress >= 100) {
			currSubSys.logic();
		}
	}

	public void shock(int power, int time) {
		shockPower = power;
		shockRemain = time;
		// A random shake type is stored for each shake; this class does not read it.
		shockType = Tool.getRandom(3);
	}

	public void render(Graphics g) {
	}

	public void renderHUD(Graphics g) {
	}

	public void drawLoading(Graphics g) {
	}

	public void drawShock(Graphics g) {
		// drawShock and endShock must be paired around the shaken drawing, and shockX and shockY
		// must not change between the two calls, since each translates by the opposite offset.
		g.translate(shockX, shockY);
	}

	public void endShock(Graphics g) {
		g.translate(-shockX, -shockY);
	}

	public void drawSplash(Graphics g) {
		// Alpha is splashRemain / 10, capped at 1, so the flash stays opaque until ten frames
		// remain and is half transparent at 5; the colour is then reset to opaque white.
		g.setColor(1, 1, 1, Math.min(1, splashRemain / 10f));
		g.fillRect(0, 0, Global.HUDWidth, Global.HUDHeight);
		g.setColor(1, 1, 1, 1);
	}

	public void forceRepaint() {
		// Redraws only the HUD layer, and only once the adapter exists.
		if (StageApplicationAdapter.instance != null) {
			StageApplicationAdapter.instance.repaint();
		}
	}

	public void pointerPressed(float x, float y, int pointer) {
		if (currSubSys != null) {
			currSubSys.pointerPressed(x, y, pointer);
		}
	}

	public void pointerDragged(float x, float y, int pointer) {
		if (currSubSys != null) {
			currSubSys.pointerDragged(x, y, pointer);
		}
	}

	public void pointerReleased(float x, float y, int pointer) {
		if (currSubSys != null) {
			currSubSys.pointerReleased(x, y, pointer);
		}
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		if (currSubSys != null) {
			currSubSys.HUDPointerPressed(x, y, pointer);
		}
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		if (currSubSys != null) {
			currSubSys.HUDPointerDragged(x, y, pointer);
		}
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		if (currSubSys != null) {
			currSubSys.HUDPointerReleased(x, y, pointer);
		}
	}

	public void keyTyped(char c) {
		if (currSubSys != null) {
			currSubSys.keyTyped(c);
		}
	}

	public void keyDown(int key) {
		if (currSubSys != null) {
			currSubSys.keyDown(key);
		}
	}

	public void keyUp(int key) {
		if (currSubSys != null) {
			currSubSys.keyUp(key);
		}
	}
}
