/*
 * Marker interface with no methods; Const implements it.
 */
package com.brivavan.engine.script.bean;

public interface Calcable {
}
