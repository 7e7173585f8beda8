/*
 * Moves a map sprite whose (x, y) is the point under its feet and draws its animation there. Each
 * call to move first offers the step to extraMove, then, if the sprite is standing, hands the turn
 * to its AI or takes the next tile of its packed path as the displacement (moveX, moveY). It walks
 * that displacement at speed, carrying unused distance into following path segments. It then
 * recomputes the tile, raising notifyChangedTile on a change, and chooses the animation action for
 * the facing from the state table. clear releases the animation and reload rebuilds it after a
 * clear.
 */
package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.ai.AI;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

// (x, y)为脚下的点；path为打包的格子（x在低16位，y在高16位）
public class Role extends Block {
	// 只走给定的moveX/moveY
	public static final int MOVE_NONE = -1;
	/**
	 * With this style and no AI, a standing role takes its next displacement from path.
	 */
	public static final int MOVE_PATH = 0;

	/**
	 * Shared empty path, so path stays non-null after setPath(null) or clearWayPoint and inPath
	 * answers false.
	 */
	private static final int[] NO_PATH = new int[0];

	public Entity entity;
	public PMap map;
	public String name;
	public Playerr anim;
	public float speed;
	/**
	 * Displacement of the current segment still to go, in map pixels; both zero means standing.
	 */
	public float moveX;
	public float moveY;
	public int[] path = NO_PATH;
	/**
	 * Index of the next path entry to take; the path is done once it reaches path.length.
	 */
	public int pIndex;
	public AI ai;
	public Role next;
	public Role target;
	public int xTile;
	public int yTile;
	/**
	 * Cleared at the start of each move, so after move it tells whether this tick entered a new
	 * tile.
	 */
	public boolean notifyChangedTile;

	protected boolean visible = true;
	protected boolean collidable;
	private int direct;
	private int moveStyle = MOVE_NONE;
	// 每个朝向一行 {动作, 循环}
	private int[][] stateTable;
	// 当前这一段的终点
	private float destX, destY;
	/**
	 * True while destX/destY hold the current segment's end; clearing it makes the next walk
	 * compute the end again from the present position.
	 */
	private boolean walking;
	private boolean animCleared;

	public Role() {
	}

	public void init() {
	}

	public void setRect() {
	}

	/**
	 * Sets the tile directly, so unlike setLocation it never raises notifyChangedTile.
	 */
	public void setBaseLoc(float x, float y) {
		this.x = x;
		this.y = y;
		walking = false;
		xTile = toTile(x);
		yTile = toTile(y);
	}

	/**
	 * Keeps moveX/moveY, so a segment under way goes on from the new point toward a new end.
	 */
	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
		walking = false;
		updateTile();
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	public int getDirect() {
		return direct;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public void setMoveStyle(int style) {
		moveStyle = style;
	}

	public void setStateTable(int[][] table) {
		stateTable = table;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	public void setPath(int[] path) {
		this.path = path == null ? NO_PATH : path;
		// From index 0 the first entry is walked to as well; if the role already stands at its
		// centre, nextWayPoint skips it.
		pIndex = 0;
	}

	// 从路径第二格起走，找不到路时原路径不变
	public boolean walkTo(int x, int y) {
		// With no entity this fails as if no path were found; moveX/moveY are untouched, so a step
		// already under way finishes before the new path begins.
		int[] p = entity == null ? null : entity.request(this, x, y);
		if (p == null) {
			return false;
		}
		path = p;
		pIndex = 1;
		return true;
	}

	public boolean canWalkTo(int x, int y) {
		return entity != null && entity.request(this, x, y) != null;
	}

	/**
	 * Also drops the remaining displacement, so the role stops at once, possibly between tile
	 * centres.
	 */
	public void clearWayPoint() {
		path = NO_PATH;
		pIndex = 0;
		moveX = 0;
		moveY = 0;
		walking = false;
	}

	public boolean inPath() {
		return path != null && pIndex < path.length;
	}

	public boolean isStand() {
		return moveX == 0 && moveY == 0;
	}

	public boolean isLocked() {
		return ai != null;
	}

	public void logic() {
	}

	public void move(PMap map) {
		notifyChangedTile = false;
		// Order per tick: extraMove, choosing a displacement only when standing, walking, then
		// tile and animation updates; these last two run even when extraMove took the step.
		if (!extraMove(map)) {
			if (moveX == 0 && moveY == 0) {
				if (ai != null) {
					ai.move(map);
				} else if (moveStyle == MOVE_PATH) {
					nextWayPoint();
				}
			}
			float left = walk(getSpeed());
			// 这一段走完，剩下的距离接着走下一段
			while (left > 0 && ai == null && moveStyle == MOVE_PATH && moveX == 0 && moveY == 0 && inPath()) {
				nextWayPoint();
				left = walk(left);
			}
		}
		updateTile();
		playAniState(map);
	}

	// 返回true表示本步已处理完
	protected boolean extraMove(PMap map) {
		return false;
	}

	protected void playAniState(PMap map) {
		// A missing animation or table, or a facing outside the table's rows, leaves the animation
		// as it is.
		if (anim == null || stateTable == null || direct < 0 || direct >= stateTable.length) {
			return;
		}
		int action = stateTable[direct][0];
		// setAction is called only when the action id differs; the loop value in column 1 is
		// passed just then.
		if (anim.currActionId != action) {
			anim.setAction(action, stateTable[direct][1]);
		}
	}

	private void nextWayPoint() {
		// Entries whose centre is the present position give a zero displacement and are skipped,
		// as the start tile usually is.
		while (moveX == 0 && moveY == 0 && inPath()) {
			int p = path[pIndex++];
			// With tileWH 60, entry x | (2 << 16) at x = 30 gives moveX 0 and moveY 150 - y; the
			// unsigned shift keeps y from being sign-extended.
			moveX = toCenter(p & 0xFFFF) - x;
			moveY = toCenter(p >>> 16) - y;
		}
		// The horizontal part decides first, so a diagonal displacement faces left or right; a
		// zero displacement keeps the old facing.
		if (moveX > 0) {
			direct = Direction.RIGHT;
		} else if (moveX < 0) {
			direct = Direction.LEFT;
		} else if (moveY > 0) {
			direct = Direction.DOWN;
		} else if (moveY < 0) {
			direct = Direction.UP;
		}
	}

	// 返回这一段走完后没用完的距离
	private float walk(float s) {
		if (moveX == 0 && moveY == 0) {
			walking = false;
			return 0;
		}
		if (!walking) {
			destX = x + moveX;
			destY = y + moveY;
			walking = true;
		}
		// Each axis advances by up to s separately, so leftover is s minus the larger remaining
		// axis: moveX 3, s 7 gives 4; moveX 20 gives -13 and then 0 is returned.
		float left = s - Math.max(Math.abs(moveX), Math.abs(moveY));
		moveX = approach(moveX, s);
		moveY = approach(moveY, s);
		// 由终点反推，到达时正好在终点上
		x = destX - moveX;
		y = destY - moveY;
		if (moveX == 0 && moveY == 0) {
			walking = false;
			return left > 0 ? left : 0;
		}
		return 0;
	}

	private static float approach(float m, float s) {
		// Moves m toward zero by s, ending at exactly 0 when |m| is at most s: 12 with s 7 gives
		// 5, -5 gives 0.
		if (m > s) {
			return m - s;
		} else if (m < -s) {
			return m + s;
		}
		return 0;
	}

	private void updateTile() {
		int tx = toTile(x);
		int ty = toTile(y);
		if (tx != xTile || ty != yTile) {
			xTile = tx;
			yTile = ty;
			notifyChangedTile = true;
		}
	}

	private static int toTile(float p) {
		// floor puts -10 on tile -1 with tileWH 60, where a plain cast would give 0.
		return (int) Math.floor(p / PMap.tileWH);
	}

	private static int toCenter(int tile) {
		// Pixel centre of a tile: tile 2 with tileWH 60 gives 150.
		return tile * PMap.tileWH + (PMap.tileWH >> 1);
	}

	public float getDistance(Role r) {
		return Tool.getDistanceF(x, y, r.x, r.y);
	}

	public float getDistance(float x, float y) {
		return Tool.getDistanceF(this.x, this.y, x, y);
	}

	public boolean inScreen(float offx, float offy, int w, int h) {
		float sx = x + offx;
		float sy = y + offy;
		// Box centred on x by width and rising height from the feet; it counts if the feet are not
		// above the top edge and the head is not below the bottom edge.
		return sx + (width >> 1) >= 0 && sx - (width >> 1) <= w && sy >= 0 && sy - height <= h;
	}

	public void drawBody(Graphics g, float offx, float offy) {
		if (anim != null) {
			anim.paint(g, x + offx, y + offy);
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (visible) {
			drawBody(g, offx, offy);
		}
	}

	@Override
	public float getBottomY() {
		return y;
	}

	@Override
	protected float getLeftX() {
		return x - (width >> 1);
	}

	public void reload() {
		// Only after clear: a new animation from the same file is set to the current action id
		// with loop -1.
		if (animCleared && anim != null) {
			Playerr p = new Playerr(anim.ag.path);
			p.setAction(anim.currActionId, -1);
			anim = p;
			animCleared = false;
		}
	}

	@Override
	public void clear() {
		// The flag makes clear run once and tells reload a rebuild is due.
		if (anim != null && !animCleared) {
			anim.clear();
			animCleared = true;
		}
	}
}
