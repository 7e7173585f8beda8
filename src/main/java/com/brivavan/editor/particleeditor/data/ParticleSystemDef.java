/*
 * Holds one particle effect definition, read from a stream in the fixed field order given below,
 * and loads its image from the particle folder through TextureManager. createParticleSystem passes
 * this definition to a new CatParticleSystem, so several systems can use one definition.
 */
package com.brivavan.editor.particleeditor.data;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Sys;
import com.brivavan.particle.CatParticleSystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// .par文件（DataInputStream）：UTF 图片, int 最多粒子数, float 每秒发射数,
// float 最短/最长寿命（秒）, float 最小/最大速度（像素/秒）, float 最小/最大角度（度，0向右，90向上）,
// float 初始/结束大小（像素）, float 初始/结束透明度
public class ParticleSystemDef {
	public String image;
	public int maxParticles;
	public float emission;
	public float lifeMin, lifeMax;
	public float speedMin, speedMax;
	public float angleMin, angleMax;
	public float sizeStart, sizeEnd;
	public float alphaStart, alphaEnd;
	public TextureRegion region;

	/**
	 * Fields are read strictly in file order; a stream that ends early throws an EOFException
	 * before the texture is loaded.
	 */
	public void read(InputStream in) throws IOException {
		DataInputStream din = new DataInputStream(in);
		image = din.readUTF();
		maxParticles = din.readInt();
		emission = din.readFloat();
		lifeMin = din.readFloat();
		lifeMax = din.readFloat();
		speedMin = din.readFloat();
		speedMax = din.readFloat();
		angleMin = din.readFloat();
		angleMax = din.readFloat();
		sizeStart = din.readFloat();
		sizeEnd = din.readFloat();
		alphaStart = din.readFloat();
		alphaEnd = din.readFloat();
		// Closing the DataInputStream also closes the stream it wraps, which the caller passed in.
		din.close();
		// Each call to read takes one reference on this texture through TextureManager.get.
		region = new TextureRegion(TextureManager.get(Sys.particleRoot + image));
	}

	public CatParticleSystem createParticleSystem(boolean additive) {
		return new CatParticleSystem(this, additive);
	}
}
