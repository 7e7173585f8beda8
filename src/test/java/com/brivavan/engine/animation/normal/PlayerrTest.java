/*
 * Writes a small animation file in the binary format Playerr reads, then checks loading, collision
 * areas placed about a point, once and forever playing, and saving and loading the play state. The
 * file is written once for the class under target, and each test builds its own Playerr and clears
 * it.
 */
package com.brivavan.engine.animation.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.Headless;
import com.brivavan.engine.storage.DataBase;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerrTest {
	private static String path;

	/**
	 * One image, two modules, three frames (frame 1 with three areas), two actions: 0 = frames 0,1,2; 1 = frame 1 held
	 */
	@BeforeClass
	public static void write() throws Exception {
		Headless.init();
		File f = new File("target/anim-test/Test.bin");
		f.getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
		out.writeShort(1);
		out.writeUTF("blank.png");
		// Two modules of five shorts; the last two are width and height, as the 10-wide module
		// asserted below shows.
		out.writeShort(2);
		out.writeShort(0); out.writeShort(0); out.writeShort(0); out.writeShort(40); out.writeShort(20);
		out.writeShort(0); out.writeShort(40); out.writeShort(0); out.writeShort(10); out.writeShort(10);
		out.writeShort(3);
		for (int i = 0; i < 3; i++) {
			out.writeShort(i == 2 ? 2 : 1);
			// Each frame entry: module index, x, y, a float and a flag byte; frame 2's second
			// entry has flag 1, read back as colorFilter.
			out.writeShort(0); out.writeFloat(-20); out.writeFloat(-10); out.writeFloat(0); out.writeByte(0);
			if (i == 2) {
				out.writeShort(1); out.writeFloat(30); out.writeFloat(5); out.writeFloat(0); out.writeByte(1);
			}
			// Only frame 1 has areas: x, y, width, height, with x at -150, -50 and 50.
			out.writeShort(i == 1 ? 3 : 0);
			for (int j = 0; i == 1 && j < 3; j++) {
				out.writeFloat(j * 100 - 150); out.writeFloat(-20); out.writeFloat(80); out.writeFloat(40);
			}
		}
		out.writeShort(2);
		// Each action: a byte, a frame count, then frame indices; action 0 is 0, 1, 2 and action 1
		// is frame 1 twice.
		out.writeByte(1); out.writeShort(3); out.writeShort(0); out.writeShort(1); out.writeShort(2);
		out.writeByte(2); out.writeShort(2); out.writeShort(1); out.writeShort(1);
		out.close();
		path = f.getPath();
	}

	@Test
	public void fileLoadsWithFramesAreasAndActions() {
		// The name without ".bin" resolves to the full path.
		Playerr p = new Playerr(path.substring(0, path.length() - 4), true, true);
		assertEquals(path, p.ag.path);
		assertEquals(3, p.getAction(0).frames.length);
		assertSame(p.getFrame(1), p.getAction(1).frames[0]);
		assertTrue(p.ag.withCollisionBlock(0));
		assertTrue(p.ag.withHurtBlock(1));
		assertFalse(p.ag.withHurtBlock(0));
		Frame two = p.getFrame(2);
		assertEquals(2, two.modules.length);
		assertEquals(10, two.modules[1].width);
		assertTrue(two.modules[1].colorFilter);
		assertEquals(-20, two.getRectangle().x, 0);
		// Union of 40x20 at (-20, -10) and 10x10 at (30, 5): x from -20 to 40 gives 60, y from -10
		// to 15 gives 25.
		assertEquals(60, two.getRectangle().width, 0);
		assertEquals(25, two.getRectangle().height, 0);
		assertEquals(3, p.getFrame(1).getCollisionAreas().length);
		p.clear();
	}

	@Test
	public void reformedAreasLieAroundTheCentre() {
		Playerr p = new Playerr(path);
		Frame f = p.getFrame(1);
		// Placed about (400, 240): area 0 at x 250, y 220; area 2 at x 450; area 1 spans 350 to
		// 430 and 220 to 260, so y 261 is outside.
		CollisionArea[] all = f.getReformedCollisionAreas(400, 240);
		assertEquals(3, all.length);
		assertEquals(250, all[0].x, 0);
		assertEquals(220, all[0].y, 0);
		assertEquals(450, all[2].x, 0);
		assertTrue(all[1].contains(400, 240));
		assertFalse(all[1].contains(400, 261));
		// Areas 1 to 2 only, starting with area 1 at 350.
		CollisionArea[] range = f.getReformedCollisionAreas(1, 2, 400, 240);
		assertEquals(2, range.length);
		assertEquals(350, range[0].x, 0);
		// Placed about the origin area 2 keeps x 50, and the unplaced area 0 keeps -150.
		CollisionArea one = f.getReformedCollisionArea(2, 0, 0);
		assertEquals(50, one.x, 0);
		assertEquals(-150, f.getCollisionArea(0).x, 0);
		p.clear();
	}

	@Test
	public void onceEndsAndForeverWraps() {
		Playerr p = new Playerr(path);
		// Loop 1: two plays reach frame 2, and the third ends the action on that frame.
		p.setAction(0, 1);
		p.playAction();
		p.playAction();
		assertFalse(p.isEnd());
		assertSame(p.getFrame(2), p.getCurrFrame());
		p.playAction();
		assertTrue(p.isEnd());
		assertSame(p.getFrame(2), p.getCurrFrame());
		// Loop -1: three plays wrap back to frame 0 without ending.
		p.setAction(0, -1);
		for (int i = 0; i < 3; i++) {
			p.playAction();
		}
		assertFalse(p.isEnd());
		assertSame(p.getFrame(0), p.getCurrFrame());
		p.playAction(1, -1);
		assertEquals(1, p.currActionId);
		assertEquals(1, p.currentFrameID);
		p.clear();
	}

	@Test
	public void savedStateLoadsBack() throws Exception {
		Playerr p = new Playerr(path);
		p.setAction(0, 1);
		p.playAction();
		// After one play; the loaded copy ends after two more plays, so action, frame and loop
		// count are all read back.
		DataBase db = new DataBase("target/anim-test/", "state");
		p.save(db);
		db.storeRec();
		Playerr q = new Playerr(path);
		q.load(new DataBase("target/anim-test/", "state").getDataInputStream());
		assertEquals(0, q.currActionId);
		assertEquals(1, q.currentFrameID);
		q.playAction();
		q.playAction();
		assertTrue(q.isEnd());
		p.clear();
		q.clear();
	}
}
