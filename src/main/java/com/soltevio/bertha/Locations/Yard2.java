/*
 * Sets up location 3, a yard holding a bullet pickup and two timed scenes. Taking the bullet sets
 * the progress flag suicideScene. On the next update, suicide() narrows the board, places the
 * widow and grace, and runs a clock that starts once the hero is dead. At 2 s the two figures
 * appear, at 4 s a quake plays once, and at 8.8 s everything is hidden again. brianDisapping runs
 * the same timeline from brianDisapp and ends by starting the happy light. Both scenes share the
 * shake flag.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Another.HappyLight;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.WorldRenderer;

public class Yard2 extends Location {

	public Decor bullet;
	
	/**
	 * These timers accumulate renderer.delta in seconds, and the set* flags keep the one-time
	 * scene setup from repeating.
	 */
	public float spinTime, suicideTime, brianDisappTime;
	
	public boolean shake, finalScene, setSuicideBoard, setBrianDisapp, brianDisapp;
	
    public int turn5;
    
    public float angle;
	
	public Yard2(final WorldRenderer renderer) {
		super(renderer);
		
		id = 3;
		
		doors = new Array<Door>(2);
		doors.add(new Door(2, 1313, 1, 1370, 469));
		doors.add(new Door(8, 612, 331, 597, 105));
		
		// On pickup the bullet is counted, hidden, given state 2 and an empty action rectangle so
		// it cannot be hit again, and its preferences are saved.
		bullet = new Decor(renderer) {			
			@Override
			public void subAction(WorldRenderer renderer) {
		    	renderer.backMusics.piano.play(1f * renderer.backMusics.sound);
				renderer.progressManager.bulletsAm++;
				renderer.gui.bullets.refresh();
				bullet.isVisible = false;
				bullet.state = 2;
				bullet.actRect = new Rectangle();
				bullet.updatePrefs();
	
				// Raising this flag is what starts suicide() on the following update.
				renderer.progressManager.suicideScene = true;
			}
		};
		bullet.prefName = "decBullet";
		bullet.setVars();
		bullet.setPosition(697, 213);
		bullet.actRect = new Rectangle(654, 162, 167, 92);
		aDecors.add(bullet);
		units.add(bullet);
		
		ropesDoor = new Array<Door>(1);
		// Only the door with id 8 is treated as a rope door.
		for(Door door: doors) {
			if(door.id == 8)
				ropesDoor.add(door);
		}
		
		camMaxX = 1536 - (int)(renderer.camera.viewportWidth / 2);
		camMinX =  (int)(renderer.camera.viewportWidth / 2);
		camMaxY = 864 - (int)(renderer.camera.viewportHeight / 2);
		camMinY = (int)(renderer.camera.viewportHeight / 2);
		
		boardMaxX = 1464;
		boardMinX = 25;
		boardMaxY = 399;
		boardMinY = 0;
		
		startX = 1356;
		startY = 98;
	}
	
	public void update() {
		super.update();
		for(int i = 0; i < units.size; i++)
			units.get(i).update();
		renderer.rain.update();
		
		// The scene checks run after the units and rain have been updated for this frame.
		suicide();
		brianDisapping();
	}
	public void draw(SpriteBatch batch) {
		batch.draw(part1, 0, 0);
		
		renderer.hero.bloodsDrawer.draw(batch);
		renderer.signs.draw(batch);
		renderer.rain.drawSplashes(batch);
		for(int i = 0; i < units.size; i++)
			units.get(i).draw(batch);
		renderer.rain.drawDrops(batch);
	}
	
	public void render(SpriteBatch batch) {
		super.render(batch);
	}
	
	@Override
	public void setRegions() {
		atlas = renderer.assets.manager.get("Yard2.atlas", TextureAtlas.class);
		
		part1 = atlas.findRegion("yard1");
		
		bullet.setRegion(atlas.findRegion("bullet"));
		
		renderer.signs.setRegions();
	}

	@Override
	public void load() {
		renderer.assets.manager.load("Yard2.atlas", TextureAtlas.class);
		// The signs' assets are queued alongside the atlas so that a single finishLoading covers
		// both before setRegions reads them.
		renderer.signs.load();
		renderer.assets.manager.finishLoading();
		
		setRegions();
	}

	@Override
	public void unload() {
		renderer.assets.manager.unload("Yard2.atlas");
		if(renderer.signs != null) renderer.signs.unload();
		renderer.assets.manager.finishLoading();
	}
	
	public void suicide() {
		// The one-time setup narrows the walkable board to a small box and adds the widow and
		// grace to units, so they update and draw with this location.
		if(!setSuicideBoard && renderer.progressManager.suicideScene) {
			boardMinX = 614;
			boardMaxX = 710;
			boardMinY = 153;
			boardMaxY = 265;
			
			units.add(renderer.widow);
			units.add(renderer.hero.grace);
			
			renderer.widow.isVisible = false;
			renderer.hero.grace.isVisible = false;
			renderer.widow.isRight = false;
			renderer.widow.setPosition(817, 166);
			renderer.hero.grace.isRight = true;
			renderer.hero.grace.setPosition(584, 274);
			setSuicideBoard = true;
		}
		if(renderer.progressManager.suicideScene) {
			// While the scene is active, the hero's body rectangle is re-synced every frame to the
			// hero position offset by (-15, -2).
			renderer.hero.rectBody.setPosition(renderer.hero.pos.x - 15, renderer.hero.pos.y - 2);
			// The clock only runs after the hero has died. For example, if delta is 0.016, the
			// figures appear after about 126 frames.
			if(!renderer.hero.isAlive) {
				suicideTime += renderer.delta;
				if(suicideTime > 2) {
					renderer.hero.grace.isVisible = true;
					renderer.widow.isVisible = true;
				}
				// The shake flag makes the quake and the movement lock happen once, even though
				// the time stays above 4 on every later frame.
				if(!shake && suicideTime > 4) {
					shake = true;
					renderer.hero.stopMove = true;
					renderer.backMusics.quake.play();
				}
				// Clearing suicideScene ends the scene. setSuicideBoard stays true, so the setup
				// is never repeated.
				if(suicideTime > 8.8) {
					renderer.progressManager.suicideScene = false;
					shake = false;
					renderer.signs.isVisible = false;
					renderer.widow.isVisible = false;
					renderer.hero.grace.isVisible = false;
					renderer.hero.isVisible = false;
					renderer.hero.stopMove = false;
				}
			}
		}
	}

	public void brianDisapping() {
		if(brianDisapp) {
			// Unlike suicide(), this runs whenever brianDisapp is set, without waiting for the
			// hero's death, and it does not lock the hero's movement.
			if(!setBrianDisapp) {
				units.add(renderer.widow);
				units.add(renderer.hero.grace);
				
				renderer.widow.isVisible = false;
				renderer.hero.grace.isVisible = false;
				renderer.widow.isRight = false;
				renderer.widow.stayTime = 100;
				renderer.widow.setPosition(817, 166);
				renderer.hero.grace.isRight = true;
				renderer.hero.grace.setPosition(584, 274);
				setBrianDisapp = true;
			}
			if(brianDisappTime > 2) {
				renderer.hero.grace.isVisible = true;
				renderer.widow.isVisible = true;
			}
			if(!shake && brianDisappTime > 4) {
				shake = true;
				renderer.backMusics.quake.play();
			}
			// The ending hides the laying figure, raises the happyLight flag with a fresh
			// HappyLight, and sets hero.block.
			if(brianDisappTime > 8.8) {
				brianDisapp = false;
				shake = false;
				renderer.signs.isVisible = false;
				renderer.widow.isVisible = false;
				renderer.hero.grace.isVisible = false;
				renderer.hero.layingBrian.setVisible(false);
				renderer.progressManager.happyLight = true;
				renderer.happyLight= new HappyLight(renderer);
				renderer.hero.block = true;
			}
			// The timer advances after the checks, so on the first frame every threshold is
			// compared against 0.
			brianDisappTime += renderer.delta;
		}
	}
    
    /**
     * turn5 counts calls, and only every fifth call moves the camera. Calls 1 to 4 do nothing, and
     * the 5th jitters the camera and resets the count.
     */
    public void cameraShake() {
    	turn5++;
    	if(turn5 == 5) {
    		if(renderer.hero.isAlive) {
    			// The camera is placed at the hero offset by (32, 144) with a jitter of ±20 while
    			// the hero is alive, and ±10 after death.
    			renderer.camera.position.x = renderer.hero.pos.x + 32 + MathUtils.random(-20, 20);
    			renderer.camera.position.y = renderer.hero.pos.y + 144 + MathUtils.random(-20, 20);
    		}
    		else {
    			renderer.camera.position.x = renderer.hero.pos.x + 32 + MathUtils.random(-10, 10);
    			renderer.camera.position.y = renderer.hero.pos.y + 144 + MathUtils.random(-10, 10);
    		}
    		turn5 = 0;
    	}
    }
	
	@Override
	public void dispose() {
		atlas.dispose();
	}
}
