/*
 * An empty subclass of Role that adds nothing to its parent.
 */
package com.brivavan.littlesoldiers.enemy;

import com.brivavan.engine.map.sprite.Role;

public class TestPathEnemy extends Role {

}
