/*
 * Sets up location 1, a yard with one door and a mail decor. When the mail is activated it plays a
 * page sound, opens GUI list 0 and disables the GUI touchables. The constructor fixes the camera
 * and walking limits and the start point. load must queue and finish the atlas before setRegions
 * can fetch regions from it. Each frame, update advances the location, its units and the shared
 * rain, and draw layers the backgrounds, blood, splashes, units and finally the falling drops.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.WorldRenderer;

public class Yard1 extends Location {
	
	Decor mail;
	
	public Yard1(final WorldRenderer renderer) {
		super(renderer);
		
		id = 1;
		
		doors = new Array<Door>(1);
		doors.add(new Door(2, 685, -40, 743, 111));
		
		// The anonymous subclass keeps the base Decor action and then adds the sound, the list and
		// the touchable lock.
		mail = new Decor(renderer) {
			public void action(WorldRenderer renderer) {
				super.action(renderer);
				renderer.backMusics.page.play(1f * renderer.backMusics.sound);
				renderer.gui.showList(0);
				renderer.gui.touchables.setTouchable(Touchable.disabled);
			}
		};
		mail.setBounds(932, 135, 0, 0);
		// The activation rectangle is set apart from the zero-size drawn bounds, so the mail
		// responds in the area at 927,-1 rather than at its drawn spot.
		mail.actRect = new Rectangle(927, -1, 71, 23);
		aDecors.add(mail);
		units.add(mail);
		
		rope = true;
		ropesDoor = new Array<Door>(1);
		// Only the door whose id is 2 becomes a rope door.
		for(Door door: doors) {
			if(door.id == 2)
				ropesDoor.add(door);
		}
		
		// The clamps keep half a viewport inside the 1536-wide image: with an 864-wide viewport,
		// camMaxX is 1536 - 432 = 1104 and camMinX is 432 + 26 = 458.
		camMaxX = 1536 - (int)(renderer.camera.viewportWidth / 2);
		camMinX =  (int)(renderer.camera.viewportWidth / 2) + 26;
		camMaxY = 600;
		camMinY = (int)(renderer.camera.viewportHeight / 2) - 615;
		
		boardMaxX = 1458;
		boardMinX = 26;
		boardMaxY = 13;
		boardMinY = -615;
		
		startX = 747;
		startY = -39;
	}
	
	public void update() {
		super.update();
		for(int i = 0; i < units.size; i++)
			units.get(i).update();
		renderer.rain.update();
	}

	public void draw(SpriteBatch batch) {
		// The lower half is drawn at y -622 and the upper half at 238, so the playable board
		// stretches far below the origin.
		batch.draw(part2, 0, -622);
		
		batch.draw(part1, 0, 238);
		renderer.hero.bloodsDrawer.draw(batch);
		renderer.rain.drawSplashes(batch);
		for(int i = 0; i < units.size; i++)
			units.get(i).draw(batch);
		// Drops are drawn after the units so the rain falls in front of them.
		renderer.rain.drawDrops(batch);
	}
	
	public void render(SpriteBatch batch) {
		super.render(batch);
	}

	@Override
	public void setRegions()  {
		atlas = renderer.assets.manager.get("Yard1.atlas", TextureAtlas.class);
		
		part1 = atlas.findRegion("yard1");
		part2 = atlas.findRegion("yard2");
		
		mail.setRegion(atlas.findRegion("mail"));	
	}

	@Override
	public void load() {
		renderer.assets.manager.load("Yard1.atlas", TextureAtlas.class);
		// finishLoading blocks until the atlas is ready, which setRegions needs before it can call
		// manager.get.
		renderer.assets.manager.finishLoading();
		
		setRegions();
	}

	@Override
	public void unload() {
		renderer.assets.manager.unload("Yard1.atlas");
		renderer.assets.manager.finishLoading();
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}
}
