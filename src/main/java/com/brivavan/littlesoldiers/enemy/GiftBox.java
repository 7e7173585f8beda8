/*
 * An enemy that never moves and, when killed, explodes and drops one to three pickable items near
 * where it stood. Drawing always uses animation action 2. The death explosion uses action 3 of the
 * same sprite set, and each drop is added to the map manager's shared pickable list. Nothing about
 * a box is written to or read from saved data.
 */
package com.brivavan.littlesoldiers.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.bullet.Pickable;

import java.io.DataInputStream;
import java.io.IOException;

public class GiftBox extends BaseEnemy{

	public GiftBox(Entity owner, PMap pmap) {
		super(owner, pmap);
		
	}
	public GiftBox(int roleId,Entity owner, PMap pmap){
		super(roleId,owner, pmap);
		// Only this constructor loads the gift box sprites into anim, which drawBody and die rely
		// on.
		anim = new Playerr(Sys.spriteRoot+"GiftBox");
	}
	
	public void drawBody(Graphics g, float x0, float y0) {
		// The action is set again before every draw, so the body always shows action 2 whatever
		// state the base class set.
		this.anim.setAction(2, -1);
		super.drawBody(g, x0, y0);
	}
	
	public boolean isStand(){
		return false;
	}

	
	public boolean isPeople() {
		return false;
	}
	
	public void die(){
		super.die();
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"GiftBox", 3, x, y, false));
		
		System.out.println("==================================GiftBox.die(),释放礼物");
		// The first drop always happens. It lands at a random offset of -30 to 30 on each axis
		// from the box.
		Pickable pick = new Pickable(Sys.spriteRoot+"Pickable", Tool.getRandom(2), x+Tool.getRandomIn(-30, 30), y+Tool.getRandomIn(-30, 30), 50);
		LSDefenseMapManager.pickable.add(pick);
		
		// A second drop is added when the random boolean comes out true. The third drop below is
		// independent of this one, so a box yields one, two or three items.
		if(Tool.getRandomBoolean()){
			pick = new Pickable(Sys.spriteRoot+"Pickable", Tool.getRandom(2), x+Tool.getRandomIn(-30, 30), y+Tool.getRandomIn(-30, 30), 50);
			LSDefenseMapManager.pickable.add(pick);
		}
		
		if(Tool.getProb(8)){
			pick = new Pickable(Sys.spriteRoot+"Pickable", Tool.getRandom(2), x+Tool.getRandomIn(-30, 30), y+Tool.getRandomIn(-30, 30), 50);
			LSDefenseMapManager.pickable.add(pick);
		}
		
	}
	
	/**
	 * Returns the current position, so any path step asked for leaves the box where it is.
	 */
	public float[] getLocationNextStep(int step){
		return new float[]{x,y};
	}
	/**
	 * Left empty, so a box contributes no fields to a save.
	 */
	@Override
	public void save(DataBase db) {
		
	}

	@Override
	public void load(DataInputStream din) throws IOException {
		
	}

}
