package com.brivavan.engine.animation.normal;

/**
 * 动作：依次播放的帧，每帧一步
 */
public class Action {
	public Frame[] frames;
	boolean withCollisionBlock;
	boolean withHurtBlock;

	Action(Frame[] frames, int flags) {
		this.frames = frames;
		withCollisionBlock = (flags & 1) != 0;
		withHurtBlock = (flags & 2) != 0;
	}
}
