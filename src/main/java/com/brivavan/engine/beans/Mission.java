/*
 * Holds a single public integer state for a mission record.
 */
package com.brivavan.engine.beans;

public class Mission {
	public int state;
}
