package com.brivavan.engine.map.perspective;

import com.brivavan.engine.map.MapManager;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 空白地图：引擎不读任何内容，地图文件由子类读取
 */
public class BlankMap extends PMap {

	public BlankMap(MapManager mm) {
		super(mm);
	}

	/**
	 * 造出地图并立即读入
	 *
	 * @param pIndex 保留
	 */
	public BlankMap(MapManager mm, String mapName, int bornX, int bornY, boolean movieMode, boolean executeAutoScript, int pIndex) {
		super(mm);
		loadMap(mapName, bornX, bornY, movieMode, executeAutoScript);
	}

	@Override
	public void loadBaseMap(DataInputStream dis) throws IOException {
	}
}
