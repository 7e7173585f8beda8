/*
 * Loads an animation file into shared frames and actions and caches each group by path with a
 * reference count. load returns the cached group or parses a new one. Parsing reads image names
 * relative to the file's folder, takes their textures from TextureManager and cuts regions from
 * them. It then builds frames from placed regions and collision areas, and actions as sequences of
 * those frames. release counts down and, at zero, removes the group from the cache and releases
 * its textures.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

// .bin动画文件（DataInputStream）：
// short 图片数, 每张 UTF 文件名; short 图块数, 每块 short 图片号, x, y, 宽, 高
// short 帧数, 每帧 short 摆放数, 每个 short 图块号, float x, y, 旋转, byte 标志（1叠加）;
//     short 碰撞区数, 每个 float x, y, 宽, 高
// short 动作数, 每个 byte 标志（1碰撞块, 2伤害块）, short 长度, 每步 short 帧号
public class AniGroup {
	private static Hashtable<String, AniGroup> groups = new Hashtable<String, AniGroup>();

	public String path;
	Frame[] frames;
	Action[] actions;
	String[] images;
	Texture[] textures;
	private int refs;

	static AniGroup load(String path) {
		AniGroup ag = groups.get(path);
		if (ag == null) {
			ag = new AniGroup(path);
			groups.put(path, ag);
		}
		// Every load, whether cached or new, must be balanced by one release.
		ag.refs++;
		return ag;
	}

	private AniGroup(String path) {
		this.path = path;
		// For 'ani/hero/hero.bin' the folder is 'ani/hero/'; with no slash, lastIndexOf returns -1
		// and the folder is empty.
		String folder = path.substring(0, path.lastIndexOf('/') + 1);
		DataInputStream din = Tool.getDataInputStream(path);
		try {
			images = new String[din.readShort()];
			textures = new Texture[images.length];
			for (int i = 0; i < images.length; i++) {
				images[i] = folder + din.readUTF();
				// Each image takes one TextureManager reference, which release gives back.
				textures[i] = TextureManager.get(images[i]);
			}
			TextureRegion[] regions = new TextureRegion[din.readShort()];
			int[][] sizes = new int[regions.length][];
			for (int i = 0; i < regions.length; i++) {
				Texture t = textures[din.readShort()];
				int x = din.readShort();
				int y = din.readShort();
				// The region sizes are kept so each module knows its drawn width and height.
				sizes[i] = new int[] { din.readShort(), din.readShort() };
				regions[i] = new TextureRegion(t, x, y, sizes[i][0], sizes[i][1]);
			}
			frames = new Frame[din.readShort()];
			for (int i = 0; i < frames.length; i++) {
				int n = din.readShort();
				Module[] modules = new Module[n];
				float[] locx = new float[n];
				float[] locy = new float[n];
				float[] rotate = new float[n];
				for (int j = 0; j < n; j++) {
					int m = din.readShort();
					locx[j] = din.readFloat();
					locy[j] = din.readFloat();
					rotate[j] = din.readFloat();
					// The flag byte is read last, after the three floats, and only its lowest bit
					// is used, to mark additive drawing.
					modules[j] = new Module(regions[m], sizes[m][0], sizes[m][1], (din.readByte() & 1) != 0);
				}
				CollisionArea[] areas = new CollisionArea[din.readShort()];
				for (int j = 0; j < areas.length; j++) {
					// Java evaluates arguments left to right, so the four floats are read in file
					// order as x, y, width and height.
					areas[j] = new CollisionArea(din.readFloat(), din.readFloat(), din.readFloat(), din.readFloat());
				}
				frames[i] = new Frame(modules, locx, locy, rotate, areas);
			}
			actions = new Action[din.readShort()];
			for (int i = 0; i < actions.length; i++) {
				int flags = din.readByte();
				Frame[] seq = new Frame[din.readShort()];
				for (int j = 0; j < seq.length; j++) {
					// Actions refer to frames by index, so several actions or steps share the same
					// Frame object.
					seq[j] = frames[din.readShort()];
				}
				actions[i] = new Action(seq, flags);
			}
			din.close();
		} catch (IOException e) {
			// Read failures become unchecked exceptions that name the file; the group is not
			// cached because the constructor does not return.
			throw new RuntimeException("bad animation " + path, e);
		}
	}

	public boolean withCollisionBlock(int action) {
		return actions[action].withCollisionBlock;
	}

	public boolean withHurtBlock(int action) {
		return actions[action].withHurtBlock;
	}

	void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
		for (int i = 0; i < textures.length; i++) {
			// The filter is set on shared textures, so it affects every user of the same image.
			textures[i].setFilter(min, mag);
		}
	}

	void release() {
		// Textures are released only when the last load has been balanced.
		if (--refs > 0) {
			return;
		}
		groups.remove(path);
		for (int i = 0; i < images.length; i++) {
			TextureManager.release(images[i]);
		}
	}
}
