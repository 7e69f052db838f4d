/*
 * Base for every room: it holds the unit list, obstacles, doors and acting decors, along with the
 * camera and hero limits. render runs update before draw. update clamps the hero to the board
 * limits and then pushes him out of obstacles; subclasses call it before updating their own units.
 * load, setRegions, draw and light do nothing here and are overridden by each room.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.Units.Unit;
import com.soltevio.bertha.WorldRenderer;

public class Location {
	
	public int id;
	public WorldRenderer renderer;
	public Array<Unit> units;
    public Array<Decor> lets;
    public Array<Door> doors;
    public Array<Door> ropesDoor;
	public Array<Decor> aDecors;
	
	public int startX;
	public int startY;
	
	public int camMaxX;
	public int camMaxY;
	public int camMinX;
	public int camMinY;
	
	public int boardMaxX;
	public int boardMaxY;
	public int boardMinX;
	public int boardMinY;

    public boolean rope;

    public TextureAtlas atlas;

    TextureRegion light1;
    TextureRegion light2;
    TextureRegion part1;
    TextureRegion part2;
    TextureRegion part3;
	
	public Location(WorldRenderer renderer) {
		this.renderer = renderer;
		units = new Array<Unit>();
		// The hero is the first unit in every location, so rooms that loop over units update and
		// draw him along with their own units.
		units.add(renderer.hero);

		lets = new Array<Decor>();

		aDecors = new Array<Decor>();
	}
	
	public void render(SpriteBatch batch) {
		update();
		draw(batch);
	}
	
	public void update() {
        boardControl();
        letStop();
	}

	public void draw(SpriteBatch batch) {

	}

    public void light(SpriteBatch batch) {

	}

    /**
     * Clamps the camera centre into the min and max range on each axis; the max is tested before
     * the min on each axis.
     */
    public void camControl() {
        if (renderer.camera.position.x > camMaxX) {
            renderer.camera.position.x = camMaxX;
        }
        if (renderer.camera.position.x < camMinX) {
            renderer.camera.position.x = camMinX;
        }
        if (renderer.camera.position.y > camMaxY) {
            renderer.camera.position.y = camMaxY;
        }
        if (renderer.camera.position.y < camMinY) {
            renderer.camera.position.y = camMinY;
        }
    }

    public void boardControl() {
        // Clamping applies only while the hero is alive.
        if (renderer.hero.isAlive) {
            if (renderer.hero.pos.x > boardMaxX) {
                renderer.hero.pos.x = boardMaxX;
            }
            if (renderer.hero.pos.x < boardMinX) {
                renderer.hero.pos.x = boardMinX;
            }
            if (renderer.hero.pos.y > boardMaxY) {
                renderer.hero.pos.y = boardMaxY;
            }
            if (renderer.hero.pos.y < boardMinY) {
                renderer.hero.pos.y = boardMinY;
            }
        }
    }

    // Pushes the hero out of obstacles through the side he touches
    public void letStop() {
        // Sides are tested in order 1 to 4, and each match overwrites x or y, so touching two
        // sides moves the hero on both axes, and a later side wins on a shared axis.
        for(int i = 0; i < lets.size; i++) {
            if(renderer.hero.pos.overlaps(lets.get(i).pos)){
                // side1 puts the hero's right edge on the obstacle's left edge: for an obstacle at
                // x 472 and a hero 60 wide, x becomes 412.
                if(renderer.hero.pos.overlaps(lets.get(i).side1)) renderer.hero.pos.x = lets.get(i).pos.x - renderer.hero.pos.width;
                if(renderer.hero.pos.overlaps(lets.get(i).side2)) renderer.hero.pos.x = lets.get(i).pos.x + lets.get(i).pos.width;
                if(renderer.hero.pos.overlaps(lets.get(i).side3)) renderer.hero.pos.y = lets.get(i).pos.y + lets.get(i).pos.height;
                if(renderer.hero.pos.overlaps(lets.get(i).side4)) renderer.hero.pos.y = lets.get(i).pos.y - renderer.hero.pos.height;
            }
        }
    }

    public void setRegions() {

    }

    public void load() {

    }

    public void unload() {

    }

    /**
     * By default disposing just unloads; rooms with atlases override this.
     */
    public void dispose() {
        unload();
    }
}
