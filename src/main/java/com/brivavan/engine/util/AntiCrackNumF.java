/*
 * Holds a float as masked bits. getValue unmasks with the current key, and add and subtract read,
 * change and rewrite the value through setValue.
 */
package com.brivavan.engine.util;

import java.util.Random;

// 内存中只存放与随机密钥异或后的值，每次写入都更换密钥
public class AntiCrackNumF {
	private static final Random random = new Random();
	private int key;
	private int masked;

	public AntiCrackNumF(float value) {
		setValue(value);
	}

	public float getValue() {
		return Float.intBitsToFloat(masked ^ key);
	}

	public void setValue(float value) {
		key = random.nextInt();
		// floatToIntBits collapses every NaN to the one standard NaN, so a NaN comes back in that
		// form.
		masked = Float.floatToIntBits(value) ^ key;
	}

	public void addValue(float value) {
		setValue(getValue() + value);
	}

	public void subValue(float value) {
		setValue(getValue() - value);
	}
}
