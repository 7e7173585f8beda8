package com.brivavan.engine.script.bean;

/**
 * 脚本中可求值的量
 */
public interface Calcable {
}
