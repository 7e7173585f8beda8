package com.brivavan.engine.map.sprite;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.AniGroup;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * 播放一个动作的地图块
 */
public class AnimatedBlock extends Block {
	public AniGroup ag;
	private Playerr anim;
	private String aniName;
	private int action;

	/**
	 * @param name 动画名（Sys.spriteRoot下）
	 * @param action 循环播放的动作
	 */
	public void setAni(String name, int action) {
		aniName = name;
		this.action = action;
		anim = new Playerr(Sys.spriteRoot + name);
		anim.setAction(action, -1);
		ag = anim.ag;
	}

	/**
	 * 前进一帧
	 */
	public void logic() {
		if (anim != null) {
			anim.playAction();
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (anim != null) {
			anim.paint(g, x + offx, y + offy);
		}
	}

	/**
	 * clear()之后重新载入
	 */
	public void reload() {
		if (anim == null && aniName != null) {
			setAni(aniName, action);
		}
	}

	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
			ag = null;
		}
	}
}
