/*
 * Movement strategy that is given the current map and returns a boolean.
 */
package com.brivavan.engine.map.sprite.ai;

import com.brivavan.engine.map.perspective.PMap;

// 角色站定时每步调用，给出下一段移动
public interface AI {
	public boolean move(PMap map);
}
