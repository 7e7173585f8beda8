package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 动画组：一个.bin动画文件的内容，同一文件只载入一次，按引用计数释放。
 *
 * 文件格式（DataInputStream，大端）：
 * short 图片数, 每张 UTF 图片文件名（相对.bin所在目录）
 * short 图块数, 每块 short 图片号, short x, short y, short 宽, short 高（图片中的区域）
 * short 帧数, 每帧：
 *     short 图块摆放数, 每个 short 图块号, float x, float y（图块左上角相对帧原点，y向下）,
 *         float 旋转角度, byte 标志（1 叠加绘制）
 *     short 碰撞区域数, 每个 float x, float y, float 宽, float 高（相对帧原点）
 * short 动作数, 每个动作 byte 标志（1 带碰撞块, 2 带伤害块）, short 长度, 每步 short 帧号
 */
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
		ag.refs++;
		return ag;
	}

	private AniGroup(String path) {
		this.path = path;
		String folder = path.substring(0, path.lastIndexOf('/') + 1);
		DataInputStream din = Tool.getDataInputStream(path);
		try {
			images = new String[din.readShort()];
			textures = new Texture[images.length];
			for (int i = 0; i < images.length; i++) {
				images[i] = folder + din.readUTF();
				textures[i] = TextureManager.get(images[i]);
			}
			TextureRegion[] regions = new TextureRegion[din.readShort()];
			int[][] sizes = new int[regions.length][];
			for (int i = 0; i < regions.length; i++) {
				Texture t = textures[din.readShort()];
				int x = din.readShort();
				int y = din.readShort();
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
					modules[j] = new Module(regions[m], sizes[m][0], sizes[m][1], (din.readByte() & 1) != 0);
				}
				CollisionArea[] areas = new CollisionArea[din.readShort()];
				for (int j = 0; j < areas.length; j++) {
					areas[j] = new CollisionArea(din.readFloat(), din.readFloat(), din.readFloat(), din.readFloat());
				}
				frames[i] = new Frame(modules, locx, locy, rotate, areas);
			}
			actions = new Action[din.readShort()];
			for (int i = 0; i < actions.length; i++) {
				int flags = din.readByte();
				Frame[] seq = new Frame[din.readShort()];
				for (int j = 0; j < seq.length; j++) {
					seq[j] = frames[din.readShort()];
				}
				actions[i] = new Action(seq, flags);
			}
			din.close();
		} catch (IOException e) {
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
			textures[i].setFilter(min, mag);
		}
	}

	void release() {
		if (--refs > 0) {
			return;
		}
		groups.remove(path);
		for (int i = 0; i < images.length; i++) {
			TextureManager.release(images[i]);
		}
	}
}
