/*
 * Particle emitter whose particles live in parallel arrays sized by def.maxParticles, with the
 * first count entries live. onUpdate ages and moves the particles, then emits def.emission
 * particles per second while lifeCycle is positive. Once emission has stopped and the last
 * particle is gone, the die handler fires once. paint draws each live particle with a size and
 * alpha blended from their start to end values over its life. setPosition moves only the spawn
 * point; particles already emitted keep their own positions.
 */
package com.brivavan.particle;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.j2me.lcdui.Graphics;

public class CatParticleSystem {

	public interface ParticleSystemDieHandler {
		public void handle();
	}

	private ParticleSystemDef def;
	private boolean additive;
	private float x, y;
	/**
	 * Steps left to emit; MAX_VALUE never counts down.
	 */
	private int lifeCycle = Integer.MAX_VALUE;
	/**
	 * Used by the no-argument onUpdate, which makes 1/20 s per step by default.
	 */
	private float defaultSecondsElapsed = 1 / 20f;
	/**
	 * Carries the fraction of a particle still owed, so low emission rates still emit over several
	 * steps.
	 */
	private float emitRemain;
	private ParticleSystemDieHandler dieHandler;
	/**
	 * Keeps the handler to one call until setLifeCycle restarts emission with a positive count.
	 */
	private boolean died;

	private int count;
	private float[] px, py, vx, vy, life, maxLife;

	public CatParticleSystem(ParticleSystemDef def, boolean additive) {
		this.def = def;
		this.additive = additive;
		int n = def.maxParticles;
		px = new float[n];
		py = new float[n];
		vx = new float[n];
		vy = new float[n];
		life = new float[n];
		maxLife = new float[n];
	}

	public void setDefaultSecondsElapsed(float seconds) {
		defaultSecondsElapsed = seconds;
	}

	// 0立即停止发射，Integer.MAX_VALUE一直发射
	public void setLifeCycle(int steps) {
		lifeCycle = steps;
		// Only positive values clear died, so the handler can fire again after a restart; 0 or a
		// negative value leaves it set.
		if (steps > 0) {
			died = false;
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setOnParticlesDie(ParticleSystemDieHandler handler) {
		dieHandler = handler;
	}

	public void onUpdate() {
		onUpdate(defaultSecondsElapsed);
	}

	public void onUpdate(float seconds) {
		// 移动粒子，去掉寿命已尽的
		for (int i = count - 1; i >= 0; i--) {
			life[i] -= seconds;
			if (life[i] <= 0) {
				count--;
				px[i] = px[count];
				py[i] = py[count];
				vx[i] = vx[count];
				vy[i] = vy[count];
				life[i] = life[count];
				maxLife[i] = maxLife[count];
			} else {
				px[i] += vx[i] * seconds;
				py[i] += vy[i] * seconds;
			}
		}
		if (lifeCycle > 0) {
			if (lifeCycle != Integer.MAX_VALUE) {
				lifeCycle--;
			}
			// For example, emission 30 at 1/20 s adds 1.5: one particle this step with 0.5
			// carried, then two particles the next step.
			emitRemain += def.emission * seconds;
			while (emitRemain >= 1) {
				emitRemain--;
				emit();
			}
		} else if (count == 0 && !died) {
			died = true;
			if (dieHandler != null) {
				dieHandler.handle();
			}
		}
	}

	private void emit() {
		// When the arrays are full, the owed particle is dropped, not queued, because emitRemain
		// was already decremented.
		if (count >= px.length) {
			return;
		}
		float angle = MathUtils.random(def.angleMin, def.angleMax) * MathUtils.degreesToRadians;
		float speed = MathUtils.random(def.speedMin, def.speedMax);
		px[count] = x;
		py[count] = y;
		vx[count] = MathUtils.cos(angle) * speed;
		// The sine is negated, so 90 degrees gives a negative vy.
		vy[count] = -MathUtils.sin(angle) * speed;
		life[count] = maxLife[count] = MathUtils.random(def.lifeMin, def.lifeMax);
		count++;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (additive) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		for (int i = 0; i < count; i++) {
			// t runs from 0 at birth to 1 at death; life 0.25 of maxLife 1 gives t 0.75.
			float t = 1 - life[i] / maxLife[i];
			float size = def.sizeStart + (def.sizeEnd - def.sizeStart) * t;
			g.setColor(1, 1, 1, def.alphaStart + (def.alphaEnd - def.alphaStart) * t);
			g.draw(def.region, px[i] + offx - size / 2, py[i] + offy - size / 2, size, size);
		}
		// Resets the tint and, if blending was additive, restores normal alpha blending so later
		// draws are not affected.
		g.setColor(1, 1, 1, 1);
		if (additive) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
