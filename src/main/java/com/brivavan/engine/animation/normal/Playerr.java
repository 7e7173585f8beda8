/*
 * Plays one action of a loaded animation group frame by frame and draws the current frame with its
 * rotation and scale. It tracks the current action, the current frame and a remaining loop count.
 * Callers pick an action with setAction or playAction(int, int), advance it once per step with
 * playAction(), and poll isEnd for finite runs. save and load write and read the same four fields
 * in the same order, so the two must stay in step. clear releases the group only once.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

public class Playerr {
	public AniGroup ag;
	public int currActionId;
	public int currentFrameID;
	// 剩余播放次数，-1为无限循环
	private int loop = -1;
	private boolean end;
	private float rotate;
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean cleared;

	public Playerr(String name) {
		this(name, false, true);
	}

	public Playerr(String name, boolean linear, boolean keep) {
		// The suffix is appended only when it is absent, so "hero" and "hero.bin" load the same
		// file.
		if (!name.endsWith(".bin")) {
			name += ".bin";
		}
		ag = AniGroup.load(name);
		if (linear) {
			setLinear();
		}
	}

	/**
	 * Rewinds to frame 0 and clears end. loop counts whole passes: with 3 frames and loop 2, the
	 * frames run 0,1,2,0,1,2 and then stay on 2. Any negative value repeats forever.
	 */
	public void setAction(int action, int loop) {
		currActionId = action;
		currentFrameID = 0;
		this.loop = loop;
		end = false;
	}

	public void setAction(int action) {
		setAction(action, -1);
	}

	public void playAction() {
		if (end) {
			return;
		}
		// The frame advances before the bounds check, so frame 0 is seen only if the player is
		// painted before the first call.
		currentFrameID++;
		if (currentFrameID >= ag.actions[currActionId].frames.length) {
			if (loop > 0) {
				loop--;
			}
			// A loop of 0 passed in also ends after one pass, the same as 1, because the decrement
			// is skipped and the check still matches.
			if (loop == 0) {
				currentFrameID = ag.actions[currActionId].frames.length - 1;
				end = true;
			} else {
				currentFrameID = 0;
			}
		}
	}

	public void playAction(int action, int loop) {
		// The player switches and rewinds only when the action differs. Calling with the same
		// action keeps its frame and loop count, and the new loop value is ignored.
		if (action != currActionId) {
			setAction(action, loop);
		}
		playAction();
	}

	public boolean isEnd() {
		return end;
	}

	public Frame getFrame(int index) {
		return ag.frames[index];
	}

	public Frame getCurrFrame() {
		return ag.actions[currActionId].frames[currentFrameID];
	}

	public Action getAction(int index) {
		return ag.actions[index];
	}

	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
		ag.setFilter(min, mag);
	}

	public void setLinear() {
		setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	public void paint(Graphics g) {
		paint(g, Global.halfScrW, Global.halfScrH);
	}

	public void paint(Graphics g, float x, float y) {
		getCurrFrame().draw(g, x, y, rotate, false, false, scaleX, scaleY, true);
	}

	public void clear() {
		// The flag makes repeated calls release the group only once.
		if (!cleared) {
			cleared = true;
			ag.release();
		}
	}

	public void save(DataBase dataBase) {
		// Values are written as shorts, so an action, frame or loop outside -32768..32767 does not
		// survive the round trip through load.
		dataBase.putShort(currActionId);
		dataBase.putShort(currentFrameID);
		dataBase.putShort(loop);
		dataBase.putBool(end);
	}

	public void load(DataInputStream din) throws IOException {
		currActionId = din.readShort();
		currentFrameID = din.readShort();
		loop = din.readShort();
		end = din.readBoolean();
	}
}
