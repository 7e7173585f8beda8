/*
 * Checks map painting order with stub blocks and roles that record their labels, and loading a map
 * file written in the level map format. Both use the map of a level played through Game, with its
 * lists replaced so that only the test's sprites or file contents count.
 */
package com.brivavan.engine.map.perspective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.brivavan.engine.Sys;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.Game;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PMapTest {
	private List<String> painted = new ArrayList<String>();

	/**
	 * Its bottom is y plus height 10, so rock at 20 ends at 30 and tree at 100 at 110.
	 */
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
			// Only drawBody is replaced, so paint still skips a role that is not visible.
			public void drawBody(Graphics g, float offx, float offy) { painted.add(label); }
		};
		r.depth = depth;
		r.setLocation(x, y);
		return r;
	}

	@Test
	public void rolesAndBlocksArePaintedByDepthThenByTheirFeet() {
		PMap map = new Game().toMainMenu().play(0, 0).mm().map;
		map.roleList = new RoleList();
		map.jumpSprite = new Block[0];
		// A 600 by 300 view: the role at x 900 lies outside it.
		map.setViewport(0, 0, 600, 300);
		map.mapSprite_bottom = new Block[] { block("under", 50, 0) };
		map.mapSprite = new Block[] { block("tree", 0, 100), block("rock", 0, 20) };
		map.mapSprite_top = new Block[] { block("cloud", 0, 0) };
		map.addRole(role("plane", 10000, 100, 10));
		map.addRole(role("soldier", 0, 100, 60));
		map.addRole(role("far", 0, 900, 60));
		map.addRole(role("hidden", 0, 100, 60));
		// The fourth link from the start, the role labelled hidden.
		map.roleList.start.next.next.next.setVisible(false);
		// With roles: the bottom list first, then middle blocks and roles by depth and then by
		// bottom, so the depth-10000 plane comes after the tree, and the top list last.
		map.paint(mock(Graphics.class), 0, 0, true);
		// rock ends at 30, the soldier's feet at 60, the tree at 110; the role outside the view is left out
		assertEquals(Arrays.asList("under", "rock", "soldier", "tree", "plane", "cloud"), painted);
		painted.clear();
		// Without roles only the three block lists are painted.
		map.paint(mock(Graphics.class), 0, 0, false);
		assertEquals(Arrays.asList("under", "rock", "tree", "cloud"), painted);
	}

	@Test
	public void aMapFileInTheGamesFormatLoadsWithItsSizesTilesPassTableAndBlocks() throws IOException {
		// the format is LSDefenseMap.loadBaseMap's, which reads through its game's map manager: a played level's map
		PMap map = new Game().toMainMenu().play(0, 0).mm().map;
		new File("target/maps").mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream("target/maps/Small.map"));
		out.writeByte(1);
		out.writeUTF("tiles.png");
		// Image, place name, then tile width and height 60, so 3 by 2 tiles give 180 by 120.
		out.writeUTF("grass");
		out.writeInt(60);
		out.writeInt(60);
		out.writeInt(3); // 3 x 2 tiles, one layer
		out.writeInt(2);
		out.writeByte(1);
		for (int x = 0; x < 3; x++) { // tile numbers, then rotations, then the pass table: x outer, y inner
			for (int y = 0; y < 2; y++) {
				// Number x + 2y, so (1,1) is 3 and (2,0) is 2; -1 at (2,1) leaves that cell null,
				// read as mapArray[layer][y][x].
				out.writeInt(x == 2 && y == 1 ? -1 : x + 2 * y); // tiles.png has 4 cells
			}
		}
		out.write(new byte[6]);
		// Pass bytes in x-outer order: entry 2 is (1,0) with 2 and entry 5 is (2,1) with 3; x 3
		// lies outside and answers -1.
		out.write(new byte[] { 0, 0, 2, 0, 0, 3 });
		out.writeBoolean(false);
		out.writeInt(1); // under the roles: a still block
		out.writeBoolean(false);
		out.writeByte(0);
		out.writeUTF("tile.png");
		for (int v : new int[] { 10, 20, 30, 40 }) {
			out.writeInt(v);
		}
		out.writeShort(0);
		// The second short comes back as the block's depth 5.
		out.writeShort(5);
		out.writeInt(1); // among the roles: an animated block
		out.writeBoolean(true);
		out.writeInt(2);
		out.writeUTF("Arrow");
		for (int v : new int[] { 60, 70, 48, 48 }) {
			out.writeInt(v);
		}
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0); // nothing above them
		out.close();
		String root = Sys.mapRoot;
		// The map root is pointed at the test folder and restored in finally, so later tests see
		// the usual root.
		Sys.mapRoot = "target/maps/";
		try {
			map.loadMap("Small.map", -1, -1, false, true);
		} finally {
			Sys.mapRoot = root;
		}
		assertEquals("Small.map", map.mapName);
		assertEquals("grass", map.mapPlace);
		assertEquals(Arrays.asList(3, 2, 1, 180, 120), Arrays.asList(map.tileXSum, map.tileYSum, map.tileLayer, map.mapRealWidth, map.mapRealHeight));
		assertEquals(3, map.mapArray[0][1][1].no);
		assertEquals(2, map.mapArray[0][0][2].no);
		assertNull(map.mapArray[0][1][2]);
		assertEquals(2, map.getPassType(1, 0));
		assertEquals(3, map.getPassType(2, 1));
		assertEquals(0, map.getPassType(2, 0));
		assertEquals(-1, map.getPassType(3, 0));
		StillBlock still = (StillBlock) map.mapSprite_bottom[0];
		assertEquals(Arrays.asList(10f, 20f, 30f, 40f, 5f), Arrays.asList(still.x, still.y, still.width + 0f, still.height + 0f, still.depth + 0f));
		assertNotNull(still.img);
		AnimatedBlock animated = (AnimatedBlock) map.mapSprite[0];
		assertEquals(60, animated.x, 0);
		assertNotNull(animated.ag);
		assertEquals(0, map.mapSprite_top.length);
		// Loading brings no roles and no events.
		assertTrue(map.roleList.start == null && map.evtList.isEmpty());
	}
}
