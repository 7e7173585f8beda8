/*
 * Defines an enemy unit for the defense map: a role whose stats come from an Enemys entry picked
 * by enemyId, that walks a tile path on the ground or flies straight at a target point, takes
 * damage through an optional shield, and plays a fade-out or falling death before removing itself
 * from the map. init() must run once enemyId (and, when loading, shield) is set, because it builds
 * the animations and reads the bean that later movement, drawing and saving depend on. Each frame,
 * extraMove advances movement or the death countdown, and drawBody or drawPlane paints the body,
 * hurt tint, shield and health bar. save and load write and read the same field order so a level
 * can be resumed.
 */
package com.brivavan.littlesoldiers.enemy;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.ai.AIList;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.storage.DataBasePhone;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.bullet.Coins;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.LevelData;

import java.io.DataInputStream;
import java.io.IOException;

public class BaseEnemy extends Role {

	/**
	 * Shield and health-bar animations, plus the entry point index used by the spawner.
	 */
	public Playerr shieldAni, hpAni;
	public int entrance;

	/**
	 * Packed ARGB tint painted over the body; 0 means no tint.
	 */
	public int hurtColor;
	public int hurtColorDelay;
	public boolean hurtFilterColor;
	public boolean die;
	/**
	 * Counts death frames from 0 up to dieLimit, driving fade, fall and removal.
	 */
	public int dieStep;

	public Rectangle rect;

	public Enemys.EnemysBean bean;
	public int extraMoney;

	public float shield;
	public float maxShield;
	public float hp;
	public float maxHp;

	public int targetX, targetY;

	public float moveDistance;
	/**
	 * Frames spent moving while alive, kept only so it survives save and load.
	 */
	private int moveStep;

	public float speedBuffEffect = 1;
	public int buffRemain;

	public int wave;

	/**
	 * Pixels above y at which the health bar is drawn, set in init from the first frame's top
	 * edge.
	 */
	public int hpHeight;

	public int enemyId;

	public LSDefenseMapManager wmm;

	/**
	 * Two smoke and two flame effects at random offsets, built only at graphics level 0 and never
	 * for enemy 0.
	 */
	public Playerr[] smoke;
	public Point[] smokePt;
	public int dieLimit = 100;

	private boolean aimed;

	/**
	 * Frames left for the shield bar to blink after physical damage; the bar is drawn only on even
	 * values.
	 */
	private int flashHp;

	/**
	 * Vertical gap between a flying enemy and its shadow, and the distance it falls while dying.
	 */
	public static final int planeHeight = 100;
	public static final int WALK_GROUND = 0;
	public static final int WALK_SKY = 1;

	/**
	 * Builds a fully initialised enemy; setBaseLoc uses the current (default) x and y, so the
	 * caller positions it afterwards.
	 */
	public BaseEnemy(int enemyId, Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		id = -1;
		setBaseLoc(x, y);
		this.enemyId = enemyId;
		init();
	}

	/**
	 * Leaves bean, animations and wmm unset; init or load must run before the enemy is moved or
	 * drawn.
	 */
	public BaseEnemy(Entity entity, PMap map) {
		this.entity = entity;
		this.map = map;
		depth = 10000;
		id = -1;
	}

	public void setEntrance(int id) {
		entrance = id;
	}

	@Override
	public void init() {
		// Flying enemies and bean.special 1 start with 500 in moveDistance rather than 0.
		bean = Enemys.datas[enemyId];
		if (bean.walkType == WALK_SKY || bean.special == 1) {
			moveDistance = 500;
		}
		if (bean.walkType == WALK_SKY) {
			depth = 10000;
		}
		setSpeed(bean.speed);
		name = bean.name;
		hpAni = new Playerr(Sys.spriteRoot + "HP");
		anim = new Playerr(Sys.spriteRoot + bean.anim);
		// The shield animation exists only if shield was set before init, which is why load reads
		// shield first.
		if (shield > 0) {
			shieldAni = new Playerr(Sys.spriteRoot + "SHIELD");
		}
		if (Statics.GRAPHICS_LEVEL == 0 && enemyId != 0) {
			smoke = new Playerr[4];
			smokePt = new Point[smoke.length];
			for (int i = 0; i < smokePt.length; i++) {
				smokePt[i] = new Point();
			}
			smoke[0] = new Playerr(Sys.spriteRoot + "Smoke");
			smoke[1] = new Playerr(Sys.spriteRoot + "Smoke");
			smoke[2] = new Playerr(Sys.spriteRoot + "Flame");
			smoke[3] = new Playerr(Sys.spriteRoot + "Flame");
		}
		anim.setAction(0, -1);
		setRect();
		// If the first frame's rectangle starts at y = -40, hpHeight is 40 + 16 = 56.
		hpHeight = -(int) anim.getFrame(0).getRectangle().y + 16;
		wmm = (LSDefenseMapManager) map.mm;
	}

	@Override
	public void setRect() {
		rect = anim.getFrame(0).getRectangle();
		width = (int) rect.width;
		height = (int) rect.height;
	}

	public void initHp(float maxHp) {
		this.maxHp = maxHp;
		hp = maxHp;
	}

	public float getNextX() {
		// Each path entry packs tile x in the low 16 bits and tile y in the high 16 bits; this
		// returns the pixel centre of the next tile, tileX * tileWH + tileWH / 2, or the current x
		// once the path is used up.
		if (path != null && pIndex < path.length) {
			int nextx = (path[pIndex] & 0x0000ffff) * PMap.tileWH + (PMap.tileWH >> 1);
			return nextx;
		} else {
			return x;
		}
	}

	public float getNextY() {
		if (path != null && pIndex < path.length) {
			int nexty = (path[pIndex] >>> 16) * PMap.tileWH + (PMap.tileWH >> 1);
			return nexty;
		} else {
			return y;
		}
	}

	@Override
	public void clear() {
		super.clear();
		if (shieldAni != null) {
			shieldAni.clear();
			shieldAni = null;
		}
		if (hpAni != null) {
			hpAni.clear();
			hpAni = null;
		}
		if (smoke != null) {
			for (int i = 0; i < smoke.length; i++) {
				if (smoke[i] != null) {
					smoke[i].clear();
					smoke[i] = null;
				}
			}
			smoke = null;
		}
		smokePt = null;
	}

	@Override
	public boolean walkTo(int dstTx, int dstTy) {
		// If the path request fails, the previous path and position in it are kept and false is
		// returned; on success walking starts at index 1, skipping entry 0.
		int lastIndex = pIndex;
		int[] lastPath = path;
		int[] path = entity.request(this, dstTx, dstTy);
		if (path != null) {
			this.path = path;
			pIndex = 1;
		} else {
			this.path = lastPath;
			pIndex = lastIndex;
		}
		return path == null ? false : true;
	}

	/**
	 * Linear scan of the whole path, not just the remaining part, for the packed tile (tx, ty).
	 */
	public boolean pathInTile(int tx, int ty) {
		boolean in = false;
		for (int i = 0; i < path.length; i++) {
			int nextx = (path[i] & 0x0000ffff);
			int nexty = (path[i] >>> 16);
			if (nextx == tx && nexty == ty) {
				in = true;
				break;
			}
		}
		return in;
	}

	public void setHurtColor(int color, int delay, boolean filter) {
		hurtColor = color;
		hurtColorDelay = delay;
		hurtFilterColor = filter;
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		// Flying enemies are drawn only by drawPlane.
		if (isPlane()) {
			return;
		}
		if (flashHp > 0) {
			flashHp--;
		}
		if (die) {
			// Alpha falls linearly with dieStep, e.g. 1.0 at step 0 and 0.5 at step 50 of 100;
			// people fade in white, others in a dark tint.
			float a = (float) (dieLimit - dieStep) / dieLimit;
			if (isPeople()) {
				g.setColor(1f, 1f, 1f, a);
			} else {
				g.setColor(0.1f, 0.1f, 0.1f, a);
			}
			anim.paint(g, x + offx, y + offy);
			if (smoke != null) {
				g.setColor(1f, 1f, 1f);
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + offx, y + smokePt[i].y + offy);
				}
			}
			g.setColor(1f, 1f, 1f, 1f);
		} else {
			anim.paint(g, x + offx, y + offy);
			if (aimed) {
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offx, y + offy);
			}
		}
		// Repaints the body tinted by hurtColor, decoded from its ARGB bytes; with hurtFilterColor
		// additive blending brightens it, then normal alpha blending is restored. The tint lasts
		// hurtColorDelay draw calls.
		if (hurtColor != 0) { // Filter
			hurtColorDelay--;
			float a = (float) ((hurtColor >>> 24) & 0x000000ff) / 255f;
			float r = (float) ((hurtColor >>> 16) & 0x000000ff) / 255f;
			float gg = (float) ((hurtColor >>> 8) & 0x000000ff) / 255f;
			float b = (float) ((hurtColor) & 0x000000ff) / 255f;
			g.setColor(r, gg, b, a);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			anim.paint(g, x + offx, y + offy);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			g.setColor(1f, 1f, 1f, 1f);
			if (hurtColorDelay <= 0) {
				hurtColor = 0;
			}
		}
		if (shield > 0) {
			shieldAni.playAction();
			if (shieldAni.isEnd()) {
				shieldAni.setAction(0, -1);
			}
			shieldAni.paint(g, x + offx, y + offy - height / 2);
		}
		if (hp > 0) {
			float percent = hp / maxHp;
			// The fill frame is scaled horizontally by hp / maxHp and shifted left by (1 -
			// percent) * 12.5; at half health it is drawn at half width, 6.25 pixels left.
			hpAni.getFrame(1).paintFrame(g, x + offx - (1 - percent) * 12.5f, y + offy - hpHeight, 0, true, percent, 1);
			// The shield bar sits over the health bar and is skipped on odd flashHp frames, so it
			// blinks after physical hits.
			if (shield > 0 && flashHp % 2 == 0) {
				float percent2 = shield / maxShield;
				hpAni.getFrame(2).paintFrame(g, x + offx - (1 - percent2) * 12.5f, y + offy - hpHeight, 0, true, percent2, 1);
			}
			hpAni.getFrame(0).paintFrame(g, x + offx, y + offy - hpHeight);
		}
	}

	/**
	 * Draws flying enemies with a shadow planeHeight below them. When called for other enemies it
	 * skips the shadow and otherwise paints like drawBody.
	 */
	public void drawPlane(Graphics g, float offx, float offy) {
		if (flashHp > 0) {
			flashHp--;
		}
		float alpha = 1;
		if (die) {
			alpha = (float) (dieLimit - dieStep) / dieLimit;
		}
		if (isPlane()) {
			// the shadow is never more opaque than half
			if (!(alpha < 0.5f)) {
				alpha = 0.5f;
			}
			g.setColor(0, 0, 0, alpha);
			anim.paint(g, x + offx, y + planeHeight + offy);
			g.setColor(1f, 1f, 1f, 1f);
			if (aimed) {
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offx, y + offy);
			}
		}
		if (die) {
			g.setColor(0.5f, 0.5f, 0.5f, 1);
			// While dying, a plane shrinks from scale 1 to 0.5 and drops by up to planeHeight; at
			// step 50 of 100 the scale is 0.75 and it is drawn 50 pixels lower.
			float scale = (0.5f + 0.5f * (dieLimit - dieStep) / dieLimit) * 1.0f;
			anim.getCurrFrame().paintFrame(g, x + offx, y + dieStep * planeHeight / dieLimit + offy, 15f,
					false, true, scale, scale);
			if (smoke != null) {
				g.setColor(1f, 1f, 1f);
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + offx, y + smokePt[i].y + dieStep * planeHeight / dieLimit + offy);
				}
			}
			g.setColor(1f, 1f, 1f, 1f);
		} else {
			anim.paint(g, x + offx, y + offy);
			// Aimed enemies get a red additive overlay painted on top of the normal body.
			if (aimed) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				g.setColor(1, 0.21f, 0.21f, 1);
				anim.paint(g, x + offx, y + offy);
				g.setColor(1f, 1f, 1f, 1f);
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		if (hurtColor != 0) { // Filter
			hurtColorDelay--;
			float a = (float) ((hurtColor >>> 24) & 0x000000ff) / 255f;
			float r = (float) ((hurtColor >>> 16) & 0x000000ff) / 255f;
			float gg = (float) ((hurtColor >>> 8) & 0x000000ff) / 255f;
			float b = (float) ((hurtColor) & 0x000000ff) / 255f;
			g.setColor(r, gg, b, a);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			anim.paint(g, x + offx, y + offy);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			g.setColor(1f, 1f, 1f, 1f);
			if (hurtColorDelay <= 0) {
				hurtColor = 0;
			}
		}
		if (shield > 0) {
			shieldAni.playAction();
			if (shieldAni.isEnd()) {
				shieldAni.setAction(0, -1);
			}
			shieldAni.paint(g, x + offx, y + offy - height / 2);
		}
		if (hp > 0) {
			float percent = hp / maxHp;
			hpAni.getFrame(1).paintFrame(g, x + offx - (1 - percent) * 12.5f, y + offy - hpHeight, 0, true, percent, 1);
			if (shield > 0 && flashHp % 2 == 0) {
				float percent2 = shield / maxShield;
				hpAni.getFrame(2).paintFrame(g, x + offx - (1 - percent2) * 12.5f, y + offy - hpHeight, 0, true, percent2, 1);
			}
			hpAni.getFrame(0).paintFrame(g, x + offx, y + offy - hpHeight);
		}
	}

	@Override
	protected void playAniState(PMap map) {
		// Only living ground enemies face their movement direction; the action is reset only on
		// change so it does not restart each frame.
		if (hp > 0 && bean.walkType == WALK_GROUND) {
			if (anim.currActionId != getDirect()) {
				anim.setAction(getDirect(), -1);
			}
		}
	}

	@Override
	protected boolean extraMove(PMap map) {
		anim.playAction();
		boolean moved = false;
		// Dying enemies report as moved every frame; planes keep drifting toward their target at
		// half speed while they fall.
		if (die) {
			moved = true;
			if (isPlane()) {
				moved = true;
				float moveSpeed = getSpeed() * 0.5f;
				if (bean.walkType == WALK_SKY) {
					float[] spd = calcSpeed(x, y, targetX, targetY, moveSpeed);
					x += spd[0];
					y += spd[1];
					if (Math.abs(x - targetX) <= 2 * speed && Math.abs(y - targetY) <= 2 * speed) {
						moveX = 0;
					}
					moveDistance += (moveSpeed);
				}
			}
			// After dieLimit frames the enemy is hidden and removed from roleList. A plane first
			// spawns four explosions, plays a sound and shakes the screen.
			if (dieStep < dieLimit) {
				dieStep++;
				if (smoke != null) {
					for (int i = 0; i < smoke.length; i++) {
						smoke[i].playAction();
					}
				}
			} else {
				if (isPlane()) {
					float ranX, ranY;
					Rectangle rect = anim.getCurrFrame().getRectangle();
					// Shift binds after addition, so this is (random(width) + rect.x) / 2, a point
					// within half the frame's extent.
					ranX = Tool.getRandom((int) rect.width) + (int) rect.x >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y >> 1) + planeHeight;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));
					ranX = Tool.getRandom((int) rect.width) + (int) rect.x >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y >> 1) + planeHeight;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));
					ranX = Tool.getRandom((int) rect.width) + (int) rect.x >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y >> 1) + planeHeight;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));
					ranX = Tool.getRandom((int) rect.width) + (int) rect.x >> 1;
					ranY = (Tool.getRandom((int) rect.height) + (int) rect.y >> 1) + planeHeight;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));
					if (Global.enableSound) {
						SoundPlayer.play(Sys.soundRoot + "explo0");
					}
					ScFuncLib.shock(6, 3);
				}
				setVisible(false);
				map.roleList.remove(this);
			}
		} else {
			moveStep++;
			// The slow buff counts down once per living frame and returns speed to normal when it
			// hits 0.
			if (buffRemain > 0) {
				buffRemain--;
				if (buffRemain == 0) {
					speedBuffEffect = 1;
				}
			}
			float s = getSpeed();
			if (bean.walkType == WALK_SKY) {
				float[] spd = calcSpeed(x, y, targetX, targetY, s);
				x += spd[0];
				y += spd[1];
				moved = true;
				// Within 2 * speed of the target on both axes, moveX is cleared, which marks the
				// flight as finished.
				if (Math.abs(x - targetX) <= 2 * speed && Math.abs(y - targetY) <= 2 * speed) {
					moveX = 0;
				}
				moveDistance += s;
			} else {
				// Ground enemies only add to moveDistance here.
				moveDistance += s;
			}
		}
		return moved;
	}

	@Override
	public float getSpeed() {
		// The base speed scaled by the current slow factor, e.g. 2 * 0.5 = 1.
		return super.getSpeed() * speedBuffEffect;
	}

	/**
	 * Splits linerSpeed across the axes in proportion to the distances, so |dx| + |dy| equals
	 * linerSpeed. From (0,0) to (30,-10) at speed 2, tdis is 40 and the step is (1.5, -0.5).
	 */
	public float[] calcSpeed(float x, float y, float tox, float toy, float linerSpeed) {
		float[] sp = new float[2];
		float xdis = tox - x;
		float ydis = toy - y;
		float tdis = Math.abs(xdis) + Math.abs(ydis);
		sp[0] = xdis / tdis * linerSpeed;
		sp[1] = ydis / tdis * linerSpeed;
		return sp;
	}

	/**
	 * Keeps the strongest slow (lowest rate) but always restarts the timer. At 0.7, a 0.5 buff
	 * lowers it to 0.5, while a 0.9 buff leaves 0.7 and only resets buffRemain.
	 */
	public void addBuffSpeed(float rate, int duration) {
		if (speedBuffEffect > rate) {
			speedBuffEffect = rate;
		}
		buffRemain = duration;
	}

	public void hurt(float power, boolean phyHurt) {
		// Physical hits bypass the shield. Other hits cost the shield half the power; any overflow
		// lands on hp at full rate. Shield 3 and power 10 leave shield at -2, and hp drops by 4.
		if (phyHurt || shield <= 0) {
			hp -= power;
		} else {
			shield -= (power / 2);
			if (shield < 0) {
				hp += shield * 2;
			} else {
				if (shieldAni != null) {
					shieldAni.setAction(1, 1);
				}
			}
		}
		if (phyHurt && shield > 0) {
			flashHp = 6;
		}
	}

	/**
	 * moveX = 1 only flags the flight as active. The action follows the dominant axis: 1 for
	 * mostly up, 0 for mostly down, 2 for left, 3 for right.
	 */
	public void setFlyTarget(int x, int y) {
		targetX = x;
		targetY = y;
		moveX = 1;
		if (Math.abs(targetY - this.y) > Math.abs(targetX - this.x)) {
			if (targetY < this.y) {
				anim.setAction(1);
			} else {
				anim.setAction(0);
			}
		} else {
			if (targetX < this.x) {
				anim.setAction(2);
			} else {
				anim.setAction(3);
			}
		}
	}

	@Override
	public boolean inPath() {
		return path != null && pIndex < path.length;
	}

	/**
	 * Treats x as the horizontal centre and y as the bottom edge, so the top is y - height.
	 */
	public boolean inScreen(int viewX, int viewY, int w, int h) {
		if (x + (width >> 1) < viewX) {
			return false;
		} else if (x - (width >> 1) > viewX + w) {
			return false;
		} else if (y < viewY) {
			return false;
		} else if (y - height > viewY + h) {
			return false;
		}
		return true;
	}

	/**
	 * Field order must match load exactly. Only ground enemies append pIndex, the path length and
	 * the packed path entries.
	 */
	public void save(DataBase dataBase) {
		dataBase.putShort(enemyId);
		dataBase.putShort(entrance);
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(targetX);
		dataBase.putShort(targetY);
		dataBase.putFloat(shield);
		dataBase.putFloat(maxHp);
		dataBase.putFloat(hp);
		dataBase.putFloat(moveX);
		dataBase.putFloat(moveY);
		dataBase.putFloat(moveDistance);
		dataBase.putShort(moveStep);
		dataBase.putFloat(speedBuffEffect);
		dataBase.putShort(buffRemain);
		dataBase.putShort(wave);
		if (bean.walkType == WALK_GROUND) {
			dataBase.putShort(pIndex);
			dataBase.putShort(path.length);
			for (int i = 0; i < path.length; i++) {
				dataBase.putInt(path[i]);
			}
		}
	}

	/**
	 * Writes the same sequence as the DataBase overload.
	 */
	public void save(DataBasePhone dataBase) {
		dataBase.putShort(enemyId);
		dataBase.putShort(entrance);
		dataBase.putFloat(x);
		dataBase.putFloat(y);
		dataBase.putShort(targetX);
		dataBase.putShort(targetY);
		dataBase.putFloat(shield);
		dataBase.putFloat(maxHp);
		dataBase.putFloat(hp);
		dataBase.putFloat(moveX);
		dataBase.putFloat(moveY);
		dataBase.putFloat(moveDistance);
		dataBase.putShort(moveStep);
		dataBase.putFloat(speedBuffEffect);
		dataBase.putShort(buffRemain);
		dataBase.putShort(wave);
		if (bean.walkType == WALK_GROUND) {
			dataBase.putShort(pIndex);
			dataBase.putShort(path.length);
			for (int i = 0; i < path.length; i++) {
				dataBase.putInt(path[i]);
			}
		}
	}

	public void load(DataInputStream din) throws IOException {
		enemyId = din.readShort();
		entrance = din.readShort();
		x = din.readFloat();
		y = din.readFloat();
		targetX = din.readShort();
		targetY = din.readShort();
		shield = din.readFloat();
		// maxShield is not stored, so the loaded shield becomes the new maximum and the shield bar
		// shows full.
		maxShield = shield;
		// init runs after enemyId and shield are read, since it looks up the bean and creates the
		// shield animation. maxHp and hp come after it.
		init();
		maxHp = din.readFloat();
		hp = din.readFloat();
		moveX = din.readFloat();
		moveY = din.readFloat();
		moveDistance = din.readFloat();
		moveStep = din.readShort();
		speedBuffEffect = din.readFloat();
		buffRemain = din.readShort();
		wave = din.readShort();
		setBaseLoc(x, y);
		if (bean.walkType == WALK_GROUND) {
			// Ground enemies get AI 0 and their saved path back; flying enemies re-aim at their
			// target, which also resets moveX to 1.
			ai = AIList.getAI(0, this);
			pIndex = din.readShort();
			path = new int[din.readShort()];
			for (int i = 0; i < path.length; i++) {
				path[i] = din.readInt();
			}
		} else {
			setFlyTarget(targetX, targetY);
		}
	}

	public int getScore() {
		// Scales the bean score by a per-level, per-difficulty percentage, truncating; score 50 at
		// rate 120 gives 60.
		return (int) (bean.score * LevelData.scoreRate[wmm.level][wmm.diff] / 100f);
	}

	public void die() {
		die = true;
		dieStep = 0;
		if (isPeople()) {
			// People switch to the action four ids above their current one.
			int action = anim.currActionId + 4;
			anim.setAction(action, -1);
		}
		// Smoke points get fresh random offsets within half the frame extent. For planes they are
		// raised by planeHeight, since drawPlane lowers them again as the plane falls.
		if (enemyId != 0 && smokePt != null) {
			Rectangle rect = anim.getCurrFrame().getRectangle();
			for (int i = 0; i < smokePt.length; i++) {
				smokePt[i] = new Point();
				smokePt[i].x = Tool.getRandom((int) rect.width) + (int) rect.x >> 1;
				smokePt[i].y = Tool.getRandom((int) rect.height) + (int) rect.y >> 1;
				if (isPlane()) {
					smokePt[i].y -= planeHeight;
				}
			}
		}
		// Drops a coin effect worth bean.money at the death spot.
		LSDefenseMapManager.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", 13, x, y, false, bean.money));
	}

	public boolean isPeople() {
		return enemyId == 0;
	}

	public boolean isPlane() {
		return enemyId == 7 || enemyId == 8 || enemyId == 9;
	}

	public void setExtraMoney(int m) {
		extraMoney = m;
		if (m != 0) {
			System.out.println("BaseEnemy.setExtraMoney(" + m + ")");
		}
	}

	public void setAimed(boolean aimed) {
		this.aimed = aimed;
	}

	/**
	 * Simulates up to steps frames ahead along the pending moveX/moveY and then the path. Each
	 * frame moves up to speed per axis, and loading the next waypoint uses up a frame. Afterwards
	 * it restores pIndex, moveX, moveY, x and y.
	 */
	public float[] getLocationNextStep(int steps) {
		int orgIndex = pIndex;
		float orgMoveX = moveX;
		float orgMoveY = moveY;
		float orgX = x;
		float orgY = y;
		float speed = getSpeed();
		for (; steps > 0;) {
			steps--;
			if (moveX != 0 || moveY != 0) {
				if (moveX > 0) {
					if (moveX > speed) {
						moveX -= speed;
						x += speed;
					} else {
						x += moveX;
						moveX = 0;
					}
				} else if (moveX < 0) {
					if (moveX < -speed) {
						moveX += speed;
						x -= speed;
					} else {
						x += moveX;
						moveX = 0;
					}
				}
				if (moveY > 0) {
					if (moveY > speed) {
						moveY -= speed;
						y += speed;
					} else {
						y += moveY;
						moveY = 0;
					}
				} else if (moveY < 0) {
					if (moveY < -speed) {
						moveY += speed;
						y -= speed;
					} else {
						y += moveY;
						moveY = 0;
					}
				}
			} else if (pIndex < path.length) {
				int nextx = (path[pIndex] & 0x0000ffff) * PMap.tileWH + (PMap.tileWH >> 1);
				int nexty = (path[pIndex] >>> 16) * PMap.tileWH + (PMap.tileWH >> 1);
				moveX = nextx - x;
				moveY = nexty - y;
				pIndex++;
				if (pIndex >= path.length) {
					break;
				}
			} else {
				break;
			}
		}
		// The same locNextStep array is returned on every call, so callers must copy it before
		// calling again.
		locNextStep[0] = x;
		locNextStep[1] = y;
		pIndex = orgIndex;
		moveX = orgMoveX;
		moveY = orgMoveY;
		x = orgX;
		y = orgY;
		return locNextStep;
	}

	public float[] locNextStep = new float[2];
}
