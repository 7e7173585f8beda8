/*
 * Connects libGDX's application and input callbacks to a game subclass. create builds a world
 * camera sized to the logical screen and a HUD camera sized to the HUD resolution. render
 * throttles the frame rate, draws the world through the abstract render(Graphics) and then the HUD
 * through repaint. Each touch is converted twice: into HUD coordinates, which are stored in Global
 * and passed to the pHUD hooks, and into world coordinates for the pTouch hooks. If pinch zoom is
 * on and the world hook does not consume a drag, the drag pans or pinch-zooms the camera.
 * clampCamera keeps the zoom and the view within limits after every camera change.
 */
package com.brivavan.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

// 世界坐标与HUD坐标以左上角为原点，y向下；摄像机位置为OpenGL坐标
public abstract class StageApplicationAdapter implements ApplicationListener, InputProcessor {
	/**
	 * Set by the constructor to the most recently built adapter, so other code such as
	 * SimpleGame.forceRepaint can reach it.
	 */
	public static StageApplicationAdapter instance;

	public OrthographicCamera camera;
	private OrthographicCamera hudCamera;
	protected Graphics g;

	/**
	 * targetPinchZoom is a magnification, and each frame the camera zoom is set to its reciprocal,
	 * so 1.5 shows two thirds of the normal width; clampCamera keeps it between minPinchZoom and
	 * maxPinchZoom.
	 */
	public float minPinchZoom = 1;
	public float targetPinchZoom = 1;
	private float maxPinchZoom = 1.5f;
	private float pinchZoomStep = 0.05f;
	/**
	 * Off by default; while off, drags and scrolling do not move or zoom the camera.
	 */
	private boolean enablePinchZoom;

	// 摄像机须停留的区域（世界坐标），宽为0时不限制
	private float rectX, rectY, rectW, rectH;

	/**
	 * Target frames per second, used as a divisor in render, so it must not be zero.
	 */
	private int fps = 30;
	private long lastFrame;

	/**
	 * Per-pointer state for up to 20 pointers; pointers with a higher index still reach the hooks
	 * but are never tracked for panning or pinching.
	 */
	private int touchCount;
	private float[] touchX = new float[20];
	private float[] touchY = new float[20];
	private boolean[] touched = new boolean[20];
	/**
	 * Finger distance in device pixels at the last pinch step; 0 means there is no baseline yet,
	 * so the next two-finger move only sets it.
	 */
	private float pinchDistance;

	public StageApplicationAdapter() {
		instance = this;
	}

	public abstract void initGameSettings();

	public abstract void render(Graphics g);

	public abstract void renderHUD(Graphics g);

	@Override
	public void create() {
		// Runs before the cameras are built, so it can change Global's screen and HUD sizes, which
		// are read just below.
		initGameSettings();
		camera = new OrthographicCamera();
		camera.viewportWidth = Global.scrWidth;
		camera.viewportHeight = Global.scrHeight;
		camera.position.set(Global.halfScrW, Global.halfScrH, 0);
		hudCamera = new OrthographicCamera();
		hudCamera.viewportWidth = Global.HUDWidth;
		hudCamera.viewportHeight = Global.HUDHeight;
		hudCamera.position.set(Global.HUDWidth / 2f, Global.HUDHeight / 2f, 0);
		// The HUD projection is fixed here as a box from the origin to the HUD size, so it does
		// not follow the world camera's zoom or position.
		hudCamera.combined.setToOrtho2D(0, 0, Global.HUDWidth, Global.HUDHeight);
		g = new Graphics();
		Gdx.input.setInputProcessor(this);
	}

	public void setFps(int fps) {
		this.fps = fps;
	}

	public void setEnablePinchZoom(boolean b) {
		enablePinchZoom = b;
	}

	public void setPinchZoomSettings(float min, float max, float step) {
		minPinchZoom = min;
		maxPinchZoom = max;
		pinchZoomStep = step;
	}

	public void setCameraRect(float x, float y, float w, float h) {
		rectX = x;
		rectY = y;
		rectW = w;
		rectH = h;
		if (w > 0 && h > 0) {
			// The magnification must be high enough for the view to fit inside the rect: an
			// 800x480 screen and a 1600x600 rect give max(0.5, 0.8) = 0.8.
			minPinchZoom = Math.max(Global.scrWidth / w, Global.scrHeight / h);
		}
		clampCamera();
	}

	@Override
	public void render() {
		// With fps 30 and frameDuration 50, frameTime is max(33, 50) = 50 ms, and the thread
		// sleeps for whatever is left of that since the previous frame.
		long frameTime = Math.max(1000 / fps, Global.frameDuration);
		long wait = lastFrame + frameTime - TimeUtils.millis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
		// Taken after the sleep, so the next frame is timed from the start of this one.
		lastFrame = TimeUtils.millis();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Clamping first keeps the zoom and position within limits even after direct writes to the
		// public zoom fields.
		clampCamera();
		camera.zoom = 1 / targetPinchZoom;
		camera.update();
		g.setScreen(Global.scrWidth, Global.scrHeight);
		g.setProjectionMatrix(camera.combined);
		g.setCamera(camera);
		render(g);
		// The HUD is drawn after the world in the same frame, so it lies on top.
		repaint();
	}

	// 只画HUD层
	public void repaint() {
		// Can be reached from outside, for example through SimpleGame.forceRepaint, before create
		// has built the Graphics.
		if (g == null) {
			return;
		}
		g.setScreen(Global.HUDWidth, Global.HUDHeight);
		g.setProjectionMatrix(hudCamera.combined);
		g.setCamera(hudCamera);
		renderHUD(g);
	}

	@Override
	public void resize(int width, int height) {
		// Only Global's scale factors change; the cameras keep the logical screen size.
		Global.setDevSize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (g != null) {
			g.dispose();
		}
	}

	public Vector2 getCameraPos() {
		// The camera centre is in OpenGL coordinates with y pointing up; scrHeight - y gives the
		// top-left, y-down world value.
		return new Vector2(camera.position.x, camera.position.y);
	}

	public void setCameraPos(float x, float y) {
		// Takes the same OpenGL coordinates as getCameraPos and clamps the position straight away.
		camera.position.x = x;
		camera.position.y = y;
		clampCamera();
	}

	public Vector2 convertPt2HUD(float x, float y) {
		float zoom = 1 / targetPinchZoom;
		// Maps a top-left world point to the screen by taking its offset from the camera centre,
		// multiplying by the magnification and adding the screen centre, then scales the result to
		// the HUD. With the camera at (400, 240) on an 800x480 screen at magnification 1, world
		// (500, 240) gives a screen point of (500, 240).
		float sx = (x - camera.position.x) / zoom + Global.halfScrW;
		float sy = (y - (Global.scrHeight - camera.position.y)) / zoom + Global.halfScrH;
		return new Vector2(sx * Global.HUDWidth / Global.scrWidth, sy * Global.HUDHeight / Global.scrHeight);
	}

	private float toWorldX(float screenX) {
		// Inverse of that mapping: device pixels are scaled to the logical screen, taken relative
		// to its centre, divided by the magnification and added to the camera centre.
		return camera.position.x + (screenX * Global.scrWidth / Gdx.graphics.getWidth() - Global.halfScrW) / targetPinchZoom;
	}

	private float toWorldY(float screenY) {
		// The same for y, using scrHeight minus the camera's y to move the centre into the y-down
		// world system.
		return Global.scrHeight - camera.position.y + (screenY * Global.scrHeight / Gdx.graphics.getHeight() - Global.halfScrH) / targetPinchZoom;
	}

	private float toHUDX(float screenX) {
		// HUD coordinates depend only on the device size, not on the camera.
		return screenX * Global.HUDWidth / Gdx.graphics.getWidth();
	}

	private float toHUDY(float screenY) {
		return screenY * Global.HUDHeight / Gdx.graphics.getHeight();
	}

	private void clampCamera() {
		// The zoom limits apply even when no rect is set or before the camera exists.
		if (targetPinchZoom < minPinchZoom) {
			targetPinchZoom = minPinchZoom;
		} else if (targetPinchZoom > maxPinchZoom) {
			targetPinchZoom = maxPinchZoom;
		}
		if (camera == null || rectW <= 0 || rectH <= 0) {
			return;
		}
		// Half of the visible world size at the current magnification.
		float halfW = Global.halfScrW / targetPinchZoom;
		float halfH = Global.halfScrH / targetPinchZoom;
		// 世界区域换成OpenGL坐标
		float left = rectX;
		float right = rectX + rectW;
		float top = Global.scrHeight - rectY;
		float bottom = top - rectH;
		// If the view is wider than the rect, left + halfW exceeds right - halfW, so the max wins
		// and the view is pinned to the rect's left edge.
		camera.position.x = Math.max(left + halfW, Math.min(right - halfW, camera.position.x));
		// The same in OpenGL y, where the rect's top is scrHeight - rectY; if the rect is shorter
		// than the view, the view is pinned to the rect's bottom.
		camera.position.y = Math.max(bottom + halfH, Math.min(top - halfH, camera.position.y));
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Pointers from 20 upward skip the tracking but are still delivered to the hooks below.
		if (pointer < touched.length) {
			touched[pointer] = true;
			touchX[pointer] = screenX;
			touchY[pointer] = screenY;
			touchCount++;
			// 双指缩放从两指按下时的距离算起
			pinchDistance = touched[0] && touched[1] ? (float) Math.hypot(touchX[0] - touchX[1], touchY[0] - touchY[1]) : 0;
		}
		// The press and current HUD positions are stored in Global before the hooks run, so the
		// hooks can read them.
		Global.HUDpressX = Global.HUDcurrX = toHUDX(screenX);
		Global.HUDpressY = Global.HUDcurrY = toHUDY(screenY);
		pHUDToucDown(Global.HUDcurrX, Global.HUDcurrY, pointer);
		// The boolean returned by this hook is not used here; only the drag hook's result decides
		// whether the camera moves.
		pTouchDown(toWorldX(screenX), toWorldY(screenY), pointer);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Global.HUDcurrX = toHUDX(screenX);
		Global.HUDcurrY = toHUDY(screenY);
		pHUDTouchDragged(Global.HUDcurrX, Global.HUDcurrY, pointer);
		// The HUD hook runs first and cannot stop the camera; the world hook's result can.
		boolean handled = pTouchDragged(toWorldX(screenX), toWorldY(screenY), pointer);
		if (pointer < touched.length && touched[pointer]) {
			if (enablePinchZoom && !handled) {
				// Pinching needs pointers 0 and 1 both down; any other tracked drag pans.
				if (touchCount >= 2 && touched[0] && touched[1]) {
					// 双指缩放
					touchX[pointer] = screenX;
					touchY[pointer] = screenY;
					float d = (float) Math.hypot(touchX[0] - touchX[1], touchY[0] - touchY[1]);
					if (pinchDistance > 0 && d > 0) {
						// The magnification scales with the change in finger spread: going from
						// 200 to 300 pixels apart multiplies it by 1.5, and clampCamera then
						// limits it.
						targetPinchZoom *= d / pinchDistance;
					}
					// The new distance becomes the baseline, so the zoom builds up step by step.
					pinchDistance = d;
				} else {
					// 拖动地图
					float dx = (screenX - touchX[pointer]) * Global.scrWidth / Gdx.graphics.getWidth() / targetPinchZoom;
					float dy = (screenY - touchY[pointer]) * Global.scrHeight / Gdx.graphics.getHeight() / targetPinchZoom;
					camera.position.x -= dx;
					// The camera moves against the finger so the map follows it; dy is added
					// because screen y points down while camera y points up.
					camera.position.y += dy;
				}
				clampCamera();
			}
			// Stored even when the drag was consumed or zoom is off, so a later pan starts from
			// the finger's current position instead of jumping.
			touchX[pointer] = screenX;
			touchY[pointer] = screenY;
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer < touched.length && touched[pointer]) {
			touched[pointer] = false;
			touchCount--;
			// Lifting any tracked finger ends the pinch; the next two-finger drag first rebuilds
			// the baseline.
			pinchDistance = 0;
		}
		Global.HUDcurrX = toHUDX(screenX);
		Global.HUDcurrY = toHUDY(screenY);
		pHUDTouchUp(Global.HUDcurrX, Global.HUDcurrY, pointer);
		pTouchUp(toWorldX(screenX), toWorldY(screenY), pointer);
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Returning false leaves mouse movement unhandled.
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		if (enablePinchZoom) {
			// Each scroll step changes the magnification by pinchZoomStep, and a positive amount
			// zooms out: with a step of 0.05, an amount of 3 from 1.2 gives 1.05.
			targetPinchZoom -= amount * pinchZoomStep;
			clampCamera();
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		pKeyDown(keycode);
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		pKeyUp(keycode);
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		pKeyTyped(character);
		return true;
	}

	// 返回true则不拖动地图
	public boolean pTouchDown(float x, float y, int pointer) {
		return false;
	}

	/**
	 * Returning true consumes the drag, so the camera is neither panned nor zoomed.
	 */
	public boolean pTouchDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		return false;
	}

	public void pHUDToucDown(float x, float y, int pointer) {
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
	}

	public void pKeyTyped(char character) {
	}

	public void pKeyDown(int keycode) {
	}

	public void pKeyUp(int keycode) {
	}
}
