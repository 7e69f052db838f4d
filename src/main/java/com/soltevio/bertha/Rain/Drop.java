/*
 * A single rain drop that falls diagonally, down and to the left. Its size picks both the sprite
 * and the speed. update follows the camera in world space using renderer.delta, while update2 uses
 * fixed screen coordinates and the Gdx frame time.
 */
package com.soltevio.bertha.Rain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.soltevio.bertha.Units.Unit;
import com.soltevio.bertha.WorldRenderer;

public class Drop extends Unit {

	public TextureRegion drop;
	int velX, velY;

	public int size, turn10;
	
	public WorldRenderer renderer;
	
	public Drop(int size, WorldRenderer renderer) {
		this.size = size;
		this.renderer = renderer;
		
		// Size 1 is the fastest and size 3 the slowest. Sizes other than 1–3 set no region or
		// speed.
		if(size == 1) {
			drop = renderer.rainAtlas.findRegion("drop1"); 
			velX = 600;
			velY = 3000;	
		}
		if(size == 2) {
			drop = renderer.rainAtlas.findRegion("drop2"); 
			velX = 300;
			velY = 1500;	
		}
		if(size == 3) {
			drop = renderer.rainAtlas.findRegion("drop3"); 
			velX = 100;
			velY = 1000;	
		}
		// The first spawn falls anywhere within 600 above or below the camera centre and 432 to
		// either side.
		pos.y = MathUtils.random(renderer.camera.position.y + 600, renderer.camera.position.y - 600);
		pos.x = MathUtils.random(renderer.camera.position.x - 432, renderer.camera.position.x + 432);
		
		// A random start for the counter spreads the recycle checks of different drops across
		// different frames.
		turn10 = MathUtils.random(0, 20);	
	}
	
	public Drop(int size, TextureAtlas atlas) {
		this.size = size;
		
		if(size == 1) {
			drop = atlas.findRegion("drop1"); 
			velX = 600;
			velY = 3000;	
		}
		if(size == 2) {
			drop = atlas.findRegion("drop2"); 
			velX = 300;
			velY = 1500;	
		}
		if(size == 3) {
			drop = atlas.findRegion("drop3"); 
			velX = 100;
			velY = 1000;	
		}
		pos.y = MathUtils.random(-750, 450);
		pos.x = MathUtils.random(0, 1532);
		
		turn10 = MathUtils.random(0, 20);	
	}

	@Override
	public void update() {
		// Speeds are in units per second. For example, 3000 × 0.016 moves the drop 48 down in one
		// frame.
		pos.y -= velY * renderer.delta;
		pos.x -= velX * renderer.delta;
		
		turn10++;
		// The counter passes 10 on every 11th call, and only then is the drop checked.
		if(turn10 > 10) {
			if(pos.y < renderer.camera.position.y - 600) {
				pos.y = renderer.camera.position.y + 800;
				// A drop that has fallen more than 600 below the camera centre respawns 800 above
				// it. The x range is wider on the right because drops drift left.
				pos.x = MathUtils.random(renderer.camera.position.x -768, renderer.camera.position.x + 900);
			}
			turn10 = 0;
		}
	}
	
	public void update2() {
		pos.y -= velY * Gdx.graphics.getDeltaTime();
		pos.x -= velX * Gdx.graphics.getDeltaTime();
		
		turn10++;
		// Here the check runs every 21st call, recycling drops below -125 to y 1000 with x
		// anywhere from 0 to 1800.
		if(turn10 > 20) {
			if(pos.y < -125) {
				pos.y = 1000;
				pos.x = MathUtils.random(0, 1800);
			}
			turn10 = 0;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(drop, pos.x, pos.y);
	}
}
