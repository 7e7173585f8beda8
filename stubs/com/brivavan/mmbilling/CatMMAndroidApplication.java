/*
 * Stand-in for the China Mobile MM billing layer (com.brivavan.mmbilling), whose SDK cannot be had:
 * here only the superclass between the analytics layer and the coin-plugin layer; it bills nothing.
 */
package com.brivavan.mmbilling;

import com.brivavan.littlesoldiers.halloween.UMGameAgentLayer;

public abstract class CatMMAndroidApplication extends UMGameAgentLayer {
}
