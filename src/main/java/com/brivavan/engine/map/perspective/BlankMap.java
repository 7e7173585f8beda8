/*
 * Abstract map whose second constructor loads the named map right after the base setup.
 */
package com.brivavan.engine.map.perspective;

import com.brivavan.engine.map.MapManager;

public abstract class BlankMap extends PMap {

	public BlankMap(MapManager mm) {
		super(mm);
	}

	public BlankMap(MapManager mm, String mapName, int bornX, int bornY, boolean movieMode, boolean executeAutoScript, int pIndex) {
		super(mm);
		loadMap(mapName, bornX, bornY, movieMode, executeAutoScript);
	}
}
