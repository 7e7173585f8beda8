/*
 * A pooled straight-line shell that flies toward a fixed target point and explodes on arrival,
 * hurting enemies within radius r whose walk type matches. newObject hands out an idle bullet from
 * a static pool that grows when full. logic moves the bullet each tick with the shared calcSpeed
 * helper, and execute does the blast, frees the pool slot, and spawns the explosion and sound.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

/**
 * @class 通用子弹类。根据不同的动画类型显示不同的子弹。
 */
public class Bullet extends BaseBullet{
	public Playerr ani;//子弹动画
	public int r;//爆炸半径
	private boolean inUse;
	/**
	 * map is assigned only here, not in set, so a reused bullet keeps the map it was first built
	 * with.
	 */
	public Bullet(PMap map,int level,int r,float x,float y,float lineSpeed,int power,float tox,float toy){
		this.map = map;
		ani = new Playerr(Sys.spriteRoot+"Bullet00",true,true);
		set(level,r,x,y,lineSpeed,power,tox,toy);
	}
	
	public Bullet set(int level,int r,float x,float y,float lineSpeed,int power,float tox,float toy){
		this.setInUse(true);
		dead = false;
		this.r = r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = lineSpeed;
		this.tox = tox;
		this.toy = toy;
		// level only selects the action of the shared Bullet00 animation, which is why any idle
		// bullet can serve any level.
		ani.setAction(level, -1);
		return this;
	}

	@Override
	public void paint(Graphics g,float a,float b) {
		ani.paint(g, x+a, y+b);
	}
	
	
	@Override
	public void logic() {
		if(dead){
			return;
		}
		// The squared distance is truncated to int before Tool.sqrt; e.g. 3 and 4 away gives 25,
		// root 5, so with lineSpeed 6 the bullet snaps onto the target and explodes this tick.
		if(Tool.sqrt((int)((x-tox)*(x-tox)+(y-toy)*(y-toy)))<lineSpeed){
			x=tox;
			y=toy;
			execute();
		}
		else{
			float[] s = calcSpeed(x, y, tox, toy, lineSpeed);
			x += s[0];
			y += s[1];
			// The sprite is rotated by the negated angle field after getAngle runs.
			getAngle();
			ani.setRotate(-angle);
			ani.playAction();
		}
	}

	@Override
	public void clear() {
	}
	
	@Override
	public void execute() {
		dead = true;
		// The slot is freed as soon as the bullet explodes, so newObject may hand this object out
		// again from this tick on.
		setInUse(false);
		Role r = map.roleList.start;
		while (r!=null) {
			if(r instanceof BaseEnemy){
				BaseEnemy e = (BaseEnemy) r;
				// Damage is centred on the target point; a bullet walkType of 2 hits every enemy
				// type in range.
				if((tox-e.x)*(tox-e.x)+(toy-e.y)*(toy-e.y)<this.r*this.r    
						&& (this.walkType == e.bean.walkType || this.walkType==2)){//walkType跟子弹类型进行区分。类型一样或者适用任何类型的子弹爆炸的时候范围内才可以伤害
					e.hurt(power,false);
				}
			}
			r = r.next;
		}
		LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_cannon", 0, x, y,true));
		if(Global.enableSound){
			SoundPlayer.play(Sys.soundRoot+"explo0");
		}
	}
	
	
	//Pool
	private static int currIndex = 0;
	private static Bullet[] nodes = new Bullet[32];
	public static Bullet newObject(PMap map,int level,int r,float x,float y,float lineSpeed,int power,float tox,float toy){
		for(int i = 0;i<nodes.length;i++){
			if(nodes[i] == null){
				nodes[i] = new Bullet(map, level,r,x,y,lineSpeed,power,tox,toy);
				return nodes[i];
			}
			else{
				// Unlike Bomb, any idle slot is reused whatever the level, since all bullets share
				// one sprite; a full pool doubles, e.g. 32 to 64, and the recursion fills slot 32.
				if(!nodes[i].isInUse()){
					return nodes[i].set(level, r, x, y, lineSpeed, power,tox,toy);
				}
			}
		}
		int len = nodes.length * 2;
		System.out.println("Bullet Pool Doble List: "+len);
		Bullet[] b = new Bullet[len];
		for(int i = 0;i<nodes.length;i++){
			b[i] = nodes[i];
		}
		nodes = b;
		return newObject(map,level,r,x,y,lineSpeed,power,tox,toy);
	}
	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
	public boolean isInUse() {
		return inUse;
	}
	private void release(){
		ani.clear();
		ani = null;
	}
	/**
	 * Frees each pooled animation and nulls every slot, keeping the grown array length.
	 */
	public static void releasePool(){
		currIndex = 0;
		for(int i = 0;i<nodes.length;i++){
			if(nodes[i]!=null){
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}
}
