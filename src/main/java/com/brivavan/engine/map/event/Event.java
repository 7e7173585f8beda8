/*
 * Base map event whose check returns false, so by default it lets the other events run; subclasses
 * override checkEvent.
 */
package com.brivavan.engine.map.event;

import com.brivavan.engine.map.MapManager;

public class Event {
	// 返回true则本步不再检查其余事件
	public boolean checkEvent(MapManager mm) {
		return false;
	}
}
