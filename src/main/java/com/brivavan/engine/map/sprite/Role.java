package com.brivavan.engine.map.sprite;

public class Role extends Block {
}
