/*
 * Drives a role by wandering: when its path is used up it asks the role to walk to a random tile,
 * and otherwise it steps one path entry per call, turning the role and setting its move offset
 * toward that tile's centre.
 */
package com.brivavan.engine.map.sprite.ai;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Direction;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;

public class RandomAI implements Direction,AI{

	int x,y;

	int randomProb = 10;
	Role role;
	float oneMove;
	public RandomAI(Role role) {
		this.role = role;

		oneMove = role.getSpeed();
	}

	@Override
	public boolean move(PMap map) {
	
		boolean moved = false;

		// A null path or an index past its end both mean nothing is left to follow, so this call
		// only starts a new walk and returns false.
		if (role.path == null || role.pIndex >= role.path.length) {

			// no path left: pick a random tile and walk there
			x = Tool.getRandomIn(0, map.tileXSum) * PMap.tileWH;
			y = Tool.getRandomIn(0, map.tileYSum ) * PMap.tileWH;
			role.walkTo(x, y);

		} else {

			if (role.path != null && role.pIndex < role.path.length) {

				// path entries pack the tile x in the low 16 bits and the tile y in the high 16 bits
				int nextx = (role.path[role.pIndex] & 0xFFFF) * PMap.tileWH + (PMap.tileWH >> 1);
				int nexty = (role.path[role.pIndex] >>> 16) * PMap.tileWH + (PMap.tileWH >> 1);

			
				if (nextx > role.x) {
					role.setDirect(RIGHT);
				} else if (nextx < role.x) {
					role.setDirect(LEFT);
				} else if (nexty > role.y) {
					role.setDirect(DOWN);
				} else if(nexty < role.y) {
					role.setDirect(UP);
				}


				// The check uses the tile the role stands on now; if it fails, the waypoints are
				// cleared and false is returned without setting a move.
				if (!map.canPass(role, (int)role.x / PMap.tileWH, (int) role.y / PMap.tileWH)) {
					role.clearWayPoint();
					return moved;
				}

				role.moveX = nextx - role.x;
				role.moveY = nexty - role.y;

				role.pIndex++;
				moved = true;
			}
		}

		return moved;
	}
}
