/*
 * Map block that plays a looping animation. setAni loads the player from the sprite root and
 * starts the action with endless loops. logic advances one frame per call, and paint draws at the
 * block position plus the offset. clear drops the player and its group but keeps the name and
 * action, so reload can rebuild the same animation.
 */
package com.brivavan.engine.map.sprite;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.AniGroup;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class AnimatedBlock extends Block {
	public AniGroup ag;
	private Playerr anim;
	private String aniName;
	private int action;

	public void setAni(String name, int action) {
		aniName = name;
		this.action = action;
		anim = new Playerr(Sys.spriteRoot + name);
		anim.setAction(action, -1);
		ag = anim.ag;
	}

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
