/*
 * One animation action: a sequence of frames plus two flags decoded from a bit mask, where value 1
 * marks a collision block and value 2 a hurt block.
 */
package com.brivavan.engine.animation.normal;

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
