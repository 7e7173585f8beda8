package com.brivavan.engine.map.event;

import com.brivavan.engine.map.MapManager;

/**
 * 地图事件（PMap.evtList），主角站定时逐个检查
 */
public class Event {
	/**
	 * 检查并触发
	 *
	 * @return 事件发生了（本步不再检查其余事件）
	 */
	public boolean checkEvent(MapManager mm) {
		return false;
	}
}
