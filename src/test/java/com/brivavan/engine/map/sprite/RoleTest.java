package com.brivavan.engine.map.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.Headless;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlesoldiers.LSDefenseMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RoleTest {
	private PMap map;
	private Role role;

	// 8 x 5 tiles, a wall down column 3 with a gap in the last row
	@Before
	public void map() {
		// Set before the map is built; centre and tile below assume 60.
		PMap.tileWH = 60;
		Headless.init();
		map = new LSDefenseMap(null);
		// Indexed [y][x]: 5 rows of 8; column 3 is walled in rows 0 to 3.
		map.pass = new byte[5][8];
		map.pass[0][3] = map.pass[1][3] = map.pass[2][3] = map.pass[3][3] = 1;
		role = new Role();
		role.entity = new Entity(map);
		role.setMoveStyle(Role.MOVE_PATH);
		role.setSpeed(7);
		map.addRole(role);
		role.setLocation(centre(0), centre(0));
	}

	private static int centre(int tile) {
		return tile * 60 + 30;
	}

	private static int tile(int x, int y) {
		// Same packing as Role.path.
		return x | (y << 16);
	}

	/** walks until standing with no path left; returns the tiles entered, in order */
	private List<Integer> walk(Role r) {
		List<Integer> entered = new ArrayList<Integer>();
		// Capped at 1000 steps, so a walk that never ends fails instead of hanging.
		for (int step = 0; step < 1000 && !(r.isStand() && !r.inPath()); step++) {
			float x = r.x, y = r.y;
			r.move(map);
			// No axis may move more than speed in one step, carry-over included.
			assertTrue(Math.abs(r.x - x) <= r.getSpeed() && Math.abs(r.y - y) <= r.getSpeed());
			if (r.notifyChangedTile) {
				entered.add(tile(r.xTile, r.yTile));
			}
		}
		return entered;
	}

	@Test
	public void walksAFoundPathAroundTheWallAndStandsAtTheGoal() {
		// x 360 lies in tile 6, and y 0 in row 0.
		assertTrue(role.walkTo(6 * 60, 0));
		// shortest way, turning as little as it can: 4 down, 6 right through the gap, 4 up
		assertEquals(15, role.path.length);
		assertEquals(tile(0, 0), role.path[0]);
		assertEquals(1, role.pIndex);
		List<Integer> entered = walk(role);
		assertEquals(14, entered.size());
		for (int t : entered) {
			assertEquals(0, map.getPassType(t & 0xFFFF, t >>> 16)); // never on the wall
		}
		assertEquals(centre(6), role.x, 0);
		assertEquals(centre(0), role.y, 0);
		assertEquals(Direction.UP, role.getDirect());
		role.move(map); // standing, it stays
		assertEquals(centre(6), role.x, 0);
	}

	@Test
	public void aWalledOffGoalKeepsTheOldPathAndCanWalkToNeverChangesIt() {
		int[] old = { tile(0, 0), tile(0, 4) };
		role.setPath(old);
		// Closes the gap, so column 3 is solid.
		map.pass[4][3] = 1;
		assertFalse(role.canWalkTo(6 * 60, 0));
		assertFalse(role.walkTo(6 * 60, 0));
		assertSame(old, role.path);
		assertEquals(0, role.pIndex);
		assertTrue(role.canWalkTo(centre(2), centre(4)));
		assertSame(old, role.path);
		// a blocked goal or start answers null
		assertNull(role.entity.request(role, centre(3), centre(0)));
		role.setLocation(centre(3), centre(1));
		assertNull(role.entity.request(role, centre(0), centre(0)));
		// outside the map: never passable, never throws
		assertEquals(-1, map.getPassType(-10, -10));
		assertFalse(map.isPassType(8, 0, 0));
	}

	@Test
	public void rerouteWhileWalkingStartsFromTheTileBeingEntered() {
		assertTrue(role.walkTo(centre(0), centre(4)));
		// Two steps of 7 are not enough to reach the next tile.
		role.move(map);
		role.move(map);
		assertTrue(role.moveY > 0);
		assertTrue(role.walkTo(centre(2), centre(0)));
		// it first finishes the step into (0, 1), then heads for the goal
		assertEquals(tile(0, 1), role.path[0]);
		walk(role);
		assertEquals(centre(2), role.x, 0);
		assertEquals(centre(0), role.y, 0);
	}

	@Test
	public void aSetPathIsFollowedInOrderThroughItsCorners() {
		// corner points only, crossing a tile the path finder would not use
		map.pass[1][2] = 1;
		role.setPath(new int[] { tile(0, 0), tile(2, 0), tile(2, 3), tile(5, 3) });
		assertTrue(map.canPass(role, 2, 1));
		assertFalse(map.canPass(new Role(), 2, 1));
		List<Integer> entered = walk(role);
		// Every tile between corners is entered once, corners included.
		assertEquals(Arrays.asList(tile(1, 0), tile(2, 0), tile(2, 1), tile(2, 2), tile(2, 3), tile(3, 3), tile(4, 3), tile(5, 3)),
				entered);
		assertEquals(centre(5), role.x, 0);
		assertEquals(centre(3), role.y, 0);
	}

	@Test
	public void aRemovedRoleKeepsItsNextSoAWalkOverTheListGoesOn() {
		Role a = new Role(), b = new Role();
		map.addRole(a);
		map.addRole(b);
		// Adding a role already in the list does not duplicate it; b.next stays null.
		map.addRole(a); // already there
		map.roleList.remove(a);
		// The list is role, a, b; removing a relinks role to b.
		assertSame(b, role.next);
		assertSame(b, a.next);
		assertNull(b.next);
	}
}
