/*
 * Four heading constants, 0 to 3. Entity indexes its DX and DY tables by them.
 */
package com.brivavan.engine.map.sprite;

// 也是行走动作的序号
public interface Direction {
	public static final int DOWN = 0;
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
}
