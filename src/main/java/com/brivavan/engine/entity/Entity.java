/*
 * Finds a shortest four-way path over the map's pass grid, from a role's tile to a target tile,
 * and returns it as packed tiles. A breadth-first search runs outward from the target until the
 * start tile gets a distance. The code then walks from the start down that distance field and
 * keeps the current heading where it can. The dist and queue buffers are kept between calls and
 * reallocated only when the grid size changes.
 */
package com.brivavan.engine.entity;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Direction;
import com.brivavan.engine.map.sprite.Role;

// 路径为打包的格子（x | y << 16），第一格是角色所在（或正走向）的格子，最后一格是终点
public class Entity {
	// 与Direction的朝向对应：下、上、左、右
	private static final int[] DX = { 0, 0, -1, 1 };
	private static final int[] DY = { 1, -1, 0, 0 };

	private PMap map;
	private int[] dist;
	private int[] queue;

	public Entity(PMap map) {
		this.map = map;
	}

	public int[] request(Role role, int dstX, int dstY) {
		byte[][] pass = map.pass;
		if (pass == null) {
			return null;
		}
		int h = pass.length;
		int w = h == 0 ? 0 : pass[0].length;
		// 正在走的一段还没走完时，从这一段的终点算起
		int sx = toTile(role.x + role.moveX);
		int sy = toTile(role.y + role.moveY);
		int tx = toTile(dstX);
		int ty = toTile(dstY);
		// Both ends must be walkable. A start or target on a blocked or off-map tile returns null.
		if (!free(pass, w, h, sx, sy) || !free(pass, w, h, tx, ty)) {
			return null;
		}
		if (dist == null || dist.length != w * h) {
			dist = new int[w * h];
			queue = new int[w * h];
		}
		for (int i = 0; i < dist.length; i++) {
			dist[i] = -1;
		}
		// 从终点向外量距离
		int head = 0, tail = 0;
		int start = sy * w + sx;
		dist[ty * w + tx] = 0;
		queue[tail++] = ty * w + tx;
		// The search stops as soon as the start tile is reached, so dist[start] then equals the
		// step count and farther tiles stay at -1.
		while (head < tail && dist[start] < 0) {
			int c = queue[head++];
			int cx = c % w, cy = c / w;
			for (int d = 0; d < 4; d++) {
				int nx = cx + DX[d], ny = cy + DY[d];
				if (free(pass, w, h, nx, ny) && dist[ny * w + nx] < 0) {
					dist[ny * w + nx] = dist[c] + 1;
					queue[tail++] = ny * w + nx;
				}
			}
		}
		if (dist[start] < 0) {
			return null;
		}
		// 从起点沿距离递减走到终点，能直走就不拐弯
		int[] path = new int[dist[start] + 1];
		int x = sx, y = sy;
		int dir = role.getDirect();
		// An unknown heading falls back to DOWN so that indexing DX and DY stays in range.
		if (dir < Direction.DOWN || dir > Direction.RIGHT) {
			dir = Direction.DOWN;
		}
		for (int i = 0; i < path.length; i++) {
			// x sits in the low 16 bits and y above them; PMap.onPath unpacks with & 0xFFFF and
			// >>> 16.
			path[i] = x | (y << 16);
			if (i == path.length - 1) {
				break;
			}
			int want = dist[y * w + x] - 1;
			for (int k = 0; k < 4; k++) {
				// Tries the current heading first, then the other three in index order with it
				// skipped. For example, dir 2 gives the order 2, 0, 1, 3.
				int d = (k == 0) ? dir : (k <= dir ? k - 1 : k);
				int nx = x + DX[d], ny = y + DY[d];
				// Only a neighbour exactly one step closer qualifies. Because the start has a
				// finite distance, one always exists, so the walk reaches the target.
				if (nx >= 0 && ny >= 0 && nx < w && ny < h && dist[ny * w + nx] == want) {
					dir = d;
					x = nx;
					y = ny;
					break;
				}
			}
		}
		return path;
	}

	private static boolean free(byte[][] pass, int w, int h, int x, int y) {
		return x >= 0 && y >= 0 && x < w && y < h && pass[y][x] == 0;
	}

	private static int toTile(float p) {
		return (int) Math.floor(p / PMap.tileWH);
	}
}
