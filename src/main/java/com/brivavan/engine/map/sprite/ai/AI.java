package com.brivavan.engine.map.sprite.ai;

import com.brivavan.engine.map.perspective.PMap;

/**
 * 角色的AI：角色站定时每步调用，由它给出下一段移动（moveX/moveY）
 */
public interface AI {
	/**
	 * @return 给出了移动
	 */
	public boolean move(PMap map);
}
