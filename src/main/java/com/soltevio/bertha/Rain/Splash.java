/*
 * A single rain splash whose position and play time are kept here, while the animation frames come
 * from the Rain's shared splashAnim. The splash advances its own time only while it is drawn;
 * update does nothing. When the animation reaches frame 6, it jumps to a new random spot and
 * restarts.
 */
package com.soltevio.bertha.Rain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.soltevio.bertha.Library.Anim;
import com.soltevio.bertha.Units.Unit;
import com.soltevio.bertha.WorldRenderer;

public class Splash extends Unit {

	public float time;
	
	public WorldRenderer renderer;
	
	public Splash(WorldRenderer renderer) {
		this.renderer = renderer;
		
		// MathUtils.random with int arguments yields whole seconds 0–20, which offsets where each
		// splash starts in the animation.
		time = MathUtils.random(0, 20);
		pos.x = MathUtils.random(renderer.camera.position.x - 800, renderer.camera.position.x + 800);
		pos.y = MathUtils.random(renderer.camera.position.y - 400, renderer.camera.position.y + 400);
	}
	
	public Splash(TextureAtlas atlas) {
		time = MathUtils.random(0, 20);
		
		pos.x = MathUtils.random(0, 1536);
		pos.y = MathUtils.random(-152, 320);
	}

	@Override
	public void update() {
		
	}

	@Override
	public void draw(SpriteBatch batch) {
		// Splashes are shown only below 20 short of the current location's boardMaxY. A splash
		// above that line is not drawn; it just rolls a new y.
		if(pos.y < renderer.locManager.location.boardMaxY - 20) {
			renderer.rain.splashAnim.draw(batch, pos.x, pos.y, time);
			time += renderer.delta;
		}
		else
			pos.y = MathUtils.random(renderer.camera.position.y - 400, renderer.camera.position.y + 400);
		
		// With 0.08 s frames, index 6 begins at 0.48 s of play time, and the splash then respawns
		// within 800 by 400 of the camera with time reset to 0.
		if(renderer.rain.splashAnim.animation.getKeyFrameIndex(time) == 6) {
			pos.x = MathUtils.random(renderer.camera.position.x - 800, renderer.camera.position.x + 800);
			pos.y = MathUtils.random(renderer.camera.position.y - 400, renderer.camera.position.y + 400);
			time = 0;
		}
	}
	
	public void draw2(SpriteBatch batch, Anim splashAnim) {
		// The draw2 path uses fixed limits instead: splashes show below y 7, and they are placed
		// anywhere from x 0 to 1536 and y -360 to 7.
		if(pos.y < 7) {
			splashAnim.draw(batch, pos.x, pos.y, time);
			time += Gdx.graphics.getDeltaTime();
		}
		else
			pos.y = MathUtils.random(-360, 7);	
		
		if(splashAnim.animation.getKeyFrameIndex(time) == 6) {
			pos.x = MathUtils.random(0, 1536);
			pos.y = MathUtils.random(-360, 7);
			time = 0;
		}
	}
}
