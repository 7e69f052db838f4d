/*
 * Builds the bathroom location: one exit door, furniture registered in both units and lets, and
 * interactive decor for the bath, a key and a story page, plus camera and walking limits. The
 * constructor only places objects, and load() fetches the atlas and assigns their textures.
 * update() and draw() walk the units list, with the background and blood marks drawn first
 * underneath.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.WorldRenderer;

public class Bathroom extends Location{

	public Decor bath;
	Decor words;
	Decor toilet;
	public Decor key;
	Decor sink;
	public Decor decorPage5;


	public Bathroom(final WorldRenderer renderer) {
		super(renderer);

		id=6;

		doors = new Array<Door>(1);
		// This door leads to location 4 and places the hero at (1276, 353).
		doors.add(new Door(4, 178, -32, 1276, 353));


		bath = new Decor(renderer){

			@Override
			public void action(WorldRenderer renderer) {
				// Only state 2 triggers the bath; other states do nothing here.
				if(state==2){

					renderer.hero.setBrianUp();
					acted = true;
				}

			}
		};
		bath.prefName="decBath";
		bath.actRect = new Rectangle(402, 350, 154, 130);
		bath.setVars();

		bath.setBounds(425, 356, 384, 71);
		bath.setSides();
		units.add(bath);
		lets.add(bath);
		aDecors.add(bath);

		sink = new Decor(renderer);

		sink.setBounds(259, 523, 125, 22);
		sink.setSides();
		units.add(sink);
		lets.add(sink);

		words = new Decor(renderer);
		words.setPosition(641, 652);
		units.add(words);

		toilet = new Decor(renderer);
		toilet.setBounds(1185, 523, 117, 22);
		toilet.setSides();
		units.add(toilet);
		lets.add(toilet);

		key = new Decor(renderer){

			@Override
			public void subAction(WorldRenderer renderer) {
				renderer.gui.equip.key.add();
				// Hiding the key and setting its hit area to an empty rectangle at the origin
				// takes it out of the room. updatePrefs runs after these changes.
				key.isVisible = false;

				key.actRect.set(0, 0, 0, 0);
				key.updatePrefs();

				renderer.backMusics.pickUp.play(1 * renderer.backMusics.sound);
				acted = true;

				// Advances to hint 4 only while the hint number is below 4, so a later hint is
				// never rewound.
				if(renderer.gui.hints.hintsNumber<4){
					renderer.gui.hints.nextHint(4);
				}
			}};
			key.prefName = "deKey";
			key.setBounds(1243, 71, 0, 0);
			key.actRect = new Rectangle(1203, 31, 80, 80);
			key.setVars();
			aDecors.add(key);
			units.add(key);

			decorPage5 = new Decor(renderer){

				@Override
				public void subAction(WorldRenderer renderer) {
					renderer.backMusics.page.play(1 * renderer.backMusics.sound);
					renderer.gui.showList(5);
					renderer.gui.touchables.setTouchable(Touchable.disabled);
				}
				@Override
				public void subDraw(SpriteBatch batch){
					batch.draw(region, pos.x, pos.y);
				}};
				decorPage5.setRegion(renderer.hero.drawer.atlas.findRegion("page"));
				decorPage5.setPosition(1230, 72);
				decorPage5.actRect = new Rectangle(1190, 32, 80, 80);
				aDecors.add(decorPage5);
				units.add(decorPage5);

				// The camera centre is clamped to half a viewport inside the 1536 by 864
				// background. With a 1280-wide viewport, x runs from 640 to 896.
				camMaxX = 1536 - (int)(renderer.camera.viewportWidth/2);
				camMinX = (int)(renderer.camera.viewportWidth/2);
				camMaxY = 864 - (int) (renderer.camera.viewportHeight/2);
				camMinY = (int)(renderer.camera.viewportHeight/2);

				boardMaxX = 1464;
				boardMinX = 25;
				boardMaxY = 525;
				boardMinY = 0;

				startX = 233;
				startY = 30;
	}
	@Override
	public void update() {
		super.update();
		for(int i=0; i < units.size; i++)
			units.get(i).update();


	}
	public void draw(SpriteBatch batch) {

		batch.draw(part1, 0, 0);
		renderer.hero.bloodsDrawer.draw(batch);

		for(int i=0; i < units.size; i++){
			units.get(i).draw(batch);
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		super.render(batch);

	}
	public void setRegions(){
		atlas = renderer.assets.manager.get("Bathroom.atlas", TextureAtlas.class);
		part1 = atlas.findRegion("bathroom");
		sink.setRegion(atlas.findRegion("sink"));
		toilet.setRegion(atlas.findRegion("toilet"));
		key.setRegion(atlas.findRegion("key"));
		bath.setRegion(atlas.findRegion("bath_empty"));
		
		// bath_empty is the default, and states below 3 replace it with the filled bath.
		if(bath.state<3)
			bath.setRegion(atlas.findRegion("bath"));
		
		// Only lang 1 and 2 set the wall words; any other value leaves words without a new region.
		if(renderer.progressManager.lang==1)
			words.setRegion(atlas.findRegion("peace_eng"));
		if(renderer.progressManager.lang==2)
			words.setRegion(atlas.findRegion("piece_rus"));
	}
	@Override
	public void load(){
		// finishLoading blocks until the atlas is loaded, because setRegions reads it straight
		// from the asset manager.
		renderer.assets.manager.load("Bathroom.atlas", TextureAtlas.class);
		renderer.assets.manager.finishLoading();
		setRegions();
	}
	@Override
	public void unload(){
		renderer.assets.manager.unload("Bathroom.atlas");
		renderer.assets.manager.finishLoading();
	}
	public void dispose() {
		atlas.dispose();
	}

}
