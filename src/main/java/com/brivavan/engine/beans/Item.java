/*
 * Holds an item id and an integer value reached through a getter and setter.
 */
package com.brivavan.engine.beans;

public class Item {
	public int id;
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
