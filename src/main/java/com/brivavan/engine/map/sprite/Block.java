package com.brivavan.engine.map.sprite;

public class Block {
}
