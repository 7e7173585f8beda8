package com.brivavan.engine.map.perspective;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import com.brivavan.Headless;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PMapTest {
	private List<String> painted = new ArrayList<String>();

	private Block block(final String label, int depth, float y) {
		Block b = new Block() {
			public void paint(Graphics g, float offx, float offy) { painted.add(label); }
		};
		b.depth = depth;
		b.y = y;
		b.height = 10;
		return b;
	}

	private Role role(final String label, int depth, float x, float y) {
		Role r = new Role() {
			public void drawBody(Graphics g, float offx, float offy) { painted.add(label); }
		};
		r.depth = depth;
		r.setLocation(x, y);
		return r;
	}

	@Test
	public void rolesAndBlocksArePaintedByDepthThenByTheirFeet() {
		Headless.init();
		BlankMap map = new BlankMap(null);
		map.setViewport(0, 0, 600, 300);
		map.mapSprite_bottom = new Block[] { block("under", 50, 0) };
		map.mapSprite = new Block[] { block("tree", 0, 100), block("rock", 0, 20) };
		map.mapSprite_top = new Block[] { block("cloud", 0, 0) };
		map.addRole(role("plane", 10000, 100, 10));
		map.addRole(role("soldier", 0, 100, 60));
		map.addRole(role("far", 0, 900, 60));
		map.addRole(role("hidden", 0, 100, 60));
		map.roleList.start.next.next.next.setVisible(false);
		map.paint(mock(Graphics.class), 0, 0, true);
		// rock ends at 30, the soldier's feet at 60, the tree at 110; the role outside the view is left out
		assertEquals(Arrays.asList("under", "rock", "soldier", "tree", "plane", "cloud"), painted);
		painted.clear();
		map.paint(mock(Graphics.class), 0, 0, false);
		assertEquals(Arrays.asList("under", "rock", "tree", "cloud"), painted);
	}
}
