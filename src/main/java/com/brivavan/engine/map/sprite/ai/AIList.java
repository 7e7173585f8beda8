/*
 * Factory that maps an AI type constant to a new AI bound to the given role. Unknown types give
 * null.
 */
package com.brivavan.engine.map.sprite.ai;

import com.brivavan.engine.map.sprite.Role;

public class AIList {
	// 沿路径走，走完后随意走动
	public static final int RANDOM = 0;

	public static AI getAI(int type, Role role) {
		switch (type) {
		case RANDOM:
			return new RandomAI(role);
		default:
			return null;
		}
	}
}
