package com.brivavan.engine.beans;

/**
 * 任务
 */
public class Mission {
	public int state;
}
