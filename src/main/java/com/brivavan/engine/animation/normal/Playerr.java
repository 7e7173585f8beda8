package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 动画播放器：当前动作、当前帧，以及绘制时的旋转和缩放
 */
public class Playerr {
	public AniGroup ag;
	public int currActionId;
	/**
	 * 当前帧在动作中的序号
	 */
	public int currentFrameID;
	/**
	 * 剩余播放次数，-1为无限循环
	 */
	private int loop = -1;
	private boolean end;
	private float rotate;
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean cleared;

	public Playerr(String name) {
		this(name, false, true);
	}

	/**
	 * @param name 动画文件，可带或不带".bin"
	 * @param linear 纹理使用线性过滤
	 * @param keep 无用，保留原接口
	 */
	public Playerr(String name, boolean linear, boolean keep) {
		if (!name.endsWith(".bin")) {
			name += ".bin";
		}
		ag = AniGroup.load(name);
		if (linear) {
			setLinear();
		}
	}

	/**
	 * @param loop 播放次数，-1为无限循环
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

	/**
	 * 前进一步
	 */
	public void playAction() {
		if (end) {
			return;
		}
		currentFrameID++;
		if (currentFrameID >= ag.actions[currActionId].frames.length) {
			if (loop > 0) {
				loop--;
			}
			if (loop == 0) {
				currentFrameID = ag.actions[currActionId].frames.length - 1;
				end = true;
			} else {
				currentFrameID = 0;
			}
		}
	}

	/**
	 * 切换到指定动作（若不是当前动作）并前进一步
	 */
	public void playAction(int action, int loop) {
		if (action != currActionId) {
			setAction(action, loop);
		}
		playAction();
	}

	/**
	 * 只播放有限次的动作是否已播完
	 */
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

	/**
	 * 在屏幕中心画当前帧
	 */
	public void paint(Graphics g) {
		paint(g, Global.halfScrW, Global.halfScrH);
	}

	public void paint(Graphics g, float x, float y) {
		getCurrFrame().draw(g, x, y, rotate, false, false, scaleX, scaleY, true);
	}

	public void clear() {
		if (!cleared) {
			cleared = true;
			ag.release();
		}
	}

	public void save(DataBase dataBase) {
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
