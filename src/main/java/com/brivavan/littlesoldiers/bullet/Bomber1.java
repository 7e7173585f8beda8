/*
 * A bomber that flies right, drops five Bomb1 objects whenever x lands exactly on a multiple of
 * 60, and trails a smoke particle system. The particle definition is read once into a static field
 * shared by all instances, while each bomber owns its own system. That system is registered with
 * LSDefenseMapManager, kept just behind the plane every tick, and removed by its die handler after
 * the plane leaves the map.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class Bomber1 extends BaseBullet{
	public CollisionArea dropArea;
	public Playerr ani;
	public static ParticleSystemDef def;
	public CatParticleSystem particle;
	public int exploRadius;
	public int aniNo;
	private int index = 0;
	public static final int bomberHeight = 150;
	public Bomber1(Playerr ani,PMap map,int ani_no,float x,float y,float tox,float toy,int speed,int power,int radius){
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
		
		System.out.println("====================================Bomber1.Bomber1()");
		// Only the first bomber loads the file; if reading throws, the stack trace is printed and
		// def stays as the unread object, so later bombers do not retry.
		if(def==null){
			def = new ParticleSystemDef();
			try {
				def.read(CatFileReader.read(Sys.particleRoot+"PSmoke2.par").read());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		particle = def.createParticleSystem(false);
		particle.setDefaultSecondsElapsed(0.05f);
		// An endless life cycle keeps the smoke running until logic sets it to 0 when the bomber
		// leaves the map.
		particle.setLifeCycle(Integer.MAX_VALUE);
		particle.setPosition(x,y);
		particle.onUpdate(0.1f);
		LSDefenseMapManager.addParticle(particle);
		// The die handler is the counterpart of addParticle above and takes the system off the
		// manager.
		particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler(){

			@Override
			public void handle() {
				LSDefenseMapManager.removeParticle(particle);
			}
			
		});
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
		// As in Bomber, this needs an exact float match: from x = 0 at speed 5, drops come every
		// 12 ticks.
		if(x%60==0){
			execute(0);
			execute(1);
			execute(2);
			execute(3);
			execute(4);
		}
		
		if(x>map.mapRealWidth+200){
			dead = true;
			particle.setLifeCycle(0);
		}
		// Holds the smoke 35 units behind and 15 below the bomber's anchor.
		particle.setPosition(x-35,y+15);
		System.out.println(x+" "+y);
	}
	
	/**
	 * Drops one Bomb1 from collision area index of frame 0, shifted by Tool.getRandom(20) minus 10
	 * per axis; it falls bomberHeight and moves at half the bomber's speed.
	 */
	public void execute(int index){
		dropArea = ani.getFrame(0).getCollisionArea(index);
		Bomb1 bomb = Bomb1.newObject(Sys.spriteRoot+"Bomb1", map, 0, x+dropArea.centerX()+Tool.getRandom(20)-10, y+dropArea.centerY()+Tool.getRandom(20)-10, 
				bomberHeight, lineSpeed/2, exploRadius,power);
		LSDefenseMapManager.addExplo(bomb);
	}

	@Override
	public void clear() {
		ani.clear();
		ani = null;
	}
}
