/*
 * Named integer constant whose value is fixed at construction.
 */
package com.brivavan.engine.script.bean;

public class Const implements Calcable {
	public String name;
	private int value;

	public Const(String name, int value) {
		this.name = name;
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
