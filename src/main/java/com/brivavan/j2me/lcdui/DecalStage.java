/*
 * Keeps a flat list of libgdx decals and a list of Updater objects, and draws the decals through
 * one DecalBatch tied to a camera facing down the negative z axis. Callers fill the lists with
 * addDecal, addFrame and addUpdater. They call update to run each updater and render to feed every
 * decal to the batch and flush it; clear empties both lists.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.brivavan.engine.animation.normal.Frame;

import java.util.ArrayList;

public class DecalStage {

	public ArrayList<Decal> decals = new ArrayList<Decal>();
	public ArrayList<Updater> updaters = new ArrayList<Updater>();

	private Camera cam;
	private DecalBatch db;
	private int width;
	private int height;

	/**
	 * 创建DecalStage容器 坐标方向与openGL一致
	 * 
	 * @param width
	 * @param height
	 */
	public DecalStage(int width, int height) {
		this.width = width;
		this.height = height;
		// The camera sits at z 512 with near 0.1 and far 1000, so decals at z 0 lie inside the
		// view volume.
		cam = new OrthographicCamera(width, height);
		cam.near = 0.1f;
		cam.far = 1000;
		cam.position.set(0.0f, 0.0f, 512.0f);
		cam.direction.set(0.0f, 0.0f, -1.0f);
		db = new DecalBatch(new CameraGroupStrategy(cam));
	}

	/**
	 * 创建DecalStage容器 坐标方向与openGL一致 传入一个可控制Camera, 不为null即可
	 * 
	 * @param width
	 * @param height
	 * @param camera
	 */
	public DecalStage(int width, int height, Camera camera) {
		this.width = width;
		this.height = height;
		cam = camera;
		cam.near = 0.1f;
		cam.far = 1000;
		// Keeps the caller's x and y and forces only depth and facing.
		cam.position.set(cam.position.x, cam.position.y, 512.0f);
		cam.direction.set(0.0f, 0.0f, -1.0f);
		db = new DecalBatch(new CameraGroupStrategy(cam));
	}

	public void addDecal(Decal d) {
		decals.add(d);
	}

	public ArrayList<Decal> addFrame(Frame frame, boolean filter) {
		ArrayList<Decal> decalAdd = new ArrayList<Decal>();
		for (int i = 0; i < frame.modules.length; i++) {
			Decal d = Decal.newDecal(frame.modules[i].width,
					frame.modules[i].height, frame.modules[i].textureRegion);
			// Frame offsets run downward from a top-left corner, but decals are placed by their
			// center in y-up space: locx 10, locy 20, width 30, height 40 gives (25, -40).
			d.setPosition(frame.locx[i] + (frame.modules[i].width / 2),
					-frame.locy[i] - (frame.modules[i].height / 2), 0);
			d.rotateZ(frame.moduleFreeRotate[i]);
			// Either the module's own flag or the caller's filter switches the decal to additive
			// blending.
			if (frame.modules[i].colorFilter || filter) {
				d.setBlending(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			}
			decalAdd.add(d);
			decals.add(d);
		}
		return decalAdd;
	}

	public void render() {
		for (Decal d : decals) {
			db.add(d);
		}
		// Camera matrices are refreshed before flush so the batch projects with the current camera
		// state.
		cam.update();
		db.flush();
	}

	public void addUpdater(Updater update) {
		this.updaters.add(update);
	}

	public void update() {
		for (Updater up : updaters) {
			up.update();
		}
	}

	public void clear() {
		decals.clear();
		updaters.clear();
	}

}
