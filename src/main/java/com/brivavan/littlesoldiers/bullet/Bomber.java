/*
 * A bomber that flies right at a fixed speed and, each time its x lands exactly on a multiple of
 * 60, drops five Bomb objects from the collision areas of its first animation frame. Its shadow is
 * drawn bomberHeight below it, the same distance each bomb falls.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;

public class Bomber extends BaseBullet{
	public CollisionArea dropArea;
	public Playerr ani;
	public int exploRadius;
	public int aniNo;
	private int index = 0;
	public static final int bomberHeight = 150;
	public Bomber(Playerr ani,PMap map,int ani_no,float x,float y,float tox,float toy,int speed,int power,int radius){
		this.ani = ani;
		this.map = map;
		this.aniNo = ani_no;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.lineSpeed = speed;
		this.power = power;
		this.exploRadius = radius;
		dropArea = ani.getFrame(0).getCollisionArea(0);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		g.setColor(0, 0, 0, 0.5f);
		ani.paint(g, x+offx, y+bomberHeight+offy);
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		ani.paint(g, x+offx, y+offy);
	}

	@Override
	public void logic() {
		if(dead)return;
		x+=lineSpeed;
		ani.playAction(aniNo, -1);
		// Float modulo needs an exact hit: from x = 0 at speed 4, drops come at 60, 120 and so on,
		// every 15 ticks, while a start and speed that never land on a multiple of 60 drop
		// nothing.
		if(x%60==0){
			execute(0);
			execute(1);
			execute(2);
			execute(3);
			execute(4);
		}
		
		// Stops once x is more than 200 past mapRealWidth.
		if(x>map.mapRealWidth+200){
			dead = true;
		}
	}
	
	/**
	 * index picks which collision area of frame 0 the bomb leaves from; each bomb is offset by
	 * Tool.getRandom(20) minus 10 on each axis and drifts at half the bomber's speed.
	 */
	public void execute(int index){
		dropArea = ani.getFrame(0).getCollisionArea(index);
		Bomb bomb = Bomb.newObject(Sys.spriteRoot+"Bomb", map, 0, x+dropArea.centerX()+Tool.getRandom(20)-10, y+dropArea.centerY()+Tool.getRandom(20)-10, 
				bomberHeight, lineSpeed/2, exploRadius,power);
		LSDefenseMapManager.addExplo(bomb);
	}

	@Override
	public void clear() {
		// Clears the animation the caller passed into the constructor.
		ani.clear();
		ani = null;
	}
}
