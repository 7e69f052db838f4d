/*
 * Builds the bedroom location: one exit door, furniture, a radio that toggles background music, a
 * cabinet the hero can hide in, a story page, and camera and walking limits. Objects are placed in
 * the constructor, and load() fetches the atlas and hands each object its texture. The cabinet
 * reads the hero, its brian field and the location manager to decide whether hiding can end.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.WorldRenderer;

public class Bedroom extends Location{

	public Decor radio;
	Decor tab;
	Decor sofa;
	public Decor window;
	public Decor cabinet;
	public Decor decorPage1;

	public Bedroom(WorldRenderer renderer) {
		super(renderer);

		id=5;

		doors = new Array<Door>(1);
		// This door leads to location 4 and places the hero at (211, 353).
		doors.add(new Door(4, 183, -10, 211, 353));


		radio = new Decor(renderer){
			@Override
			public void action(WorldRenderer renderer) {
				super.action(renderer);
				renderer.backMusics.safeBut.play(1 * renderer.backMusics.sound);
				// State 1 means playing. Each press swaps the state and pauses or resumes lili to
				// match.
				if(state==1){
					renderer.backMusics.lili.pause();
					state=2;
				}else{
					renderer.backMusics.lili.play();
					state=1;
				}
			}
			@Override
			public void subDraw(SpriteBatch batch){
				// The bounds have zero height, so the radio is drawn a fixed 178 units above pos.
				batch.draw(region, pos.x, pos.y+178);
			}
		};
		// Starting in state 2 makes the first press start the music.
		radio.state=2;
		
		radio.setBounds(741, 394, 0, 0);
		radio.actRect = new Rectangle(685, 453, 177, 75);
		aDecors.add(radio);
		units.add(radio);

		tab = new Decor(renderer);
		
		tab.setBounds(677, 395, 385, 66);
		tab.setSides();
		units.add(tab);
		lets.add(tab);
		
		sofa = new Decor(renderer);
		
		sofa.setBounds(113, 488, 456, 200);
		sofa.setSides();
		units.add(sofa);
		lets.add(sofa);
		
		window = new Decor(renderer);
		
		window.setPosition(697, 598);
		units.add(window);

		cabinet = new Decor(renderer){

			@Override
			public void action(WorldRenderer renderer) {
				super.action(renderer);
				// A visible hero enters the cabinet and becomes hidden and frozen. Leaving is
				// allowed only when there is no brian, or brian is disposed or in a different
				// location from the current one; otherwise the press does nothing.
				if(renderer.hero.isVisible){
					renderer.backMusics.cupboard.play();
					renderer.hero.isVisible = false;
					renderer.hero.stopMove = true;
				}else{
					if(renderer.hero.brian!=null){
						// The single | evaluates both sides, which works here because brian was
						// checked for null just above.
						if(renderer.hero.brian.disposed | renderer.hero.brian.curLoc != renderer.locManager.location.id){

							renderer.backMusics.cupboard.play();
							renderer.hero.isVisible =true;
							renderer.hero.stopMove = false;
						}
					}else{
						renderer.backMusics.cupboard.play();
						renderer.hero.isVisible = true;
						renderer.hero.stopMove = false;
					}
				}
			}	
		};
		cabinet.setBounds(1199, 487, 250, 330);
		cabinet.setSides();
		cabinet.actRect = new Rectangle(1202, 442, 238, 61);
		units.add(cabinet);
		lets.add(cabinet);
		aDecors.add(cabinet);
		
		decorPage1 = new Decor(renderer){

			@Override
			public void subAction(WorldRenderer renderer) {
				renderer.backMusics.page.play(1 * renderer.backMusics.sound);
				renderer.gui.showList(1);
				renderer.gui.touchables.setTouchable(Touchable.disabled);
			}
			@Override
			public void subDraw(SpriteBatch batch){
				batch.draw(region, pos.x, pos.y+147);
			}};
			decorPage1.setBounds(889, 394, 0, 0);
			decorPage1.setRegion(renderer.hero.drawer.atlas.findRegion("page"));
			decorPage1.actRect = new Rectangle(833, 380, 154, 51);
			aDecors.add(decorPage1);
			units.add(decorPage1);

			// The camera centre stays half a viewport inside the 1536 by 864 room. For example, a
			// 720-high viewport gives y from 360 to 504.
			camMaxX = 1536 - (int)(renderer.camera.viewportWidth/2);
			camMinX = (int)(renderer.camera.viewportWidth/2);
			camMaxY = 864 - (int) (renderer.camera.viewportHeight/2);
			camMinY = (int)(renderer.camera.viewportHeight/2);

			boardMaxX = 1464;
			boardMinX = 25;
			boardMaxY = 525;
			boardMinY = 0;

			startX = 227;
			startY = 93;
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
		atlas = renderer.assets.manager.get("Bedroom.atlas");
		part1 = atlas.findRegion("bedroom");
		radio.setRegion(atlas.findRegion("radio"));
		sofa.setRegion(atlas.findRegion("sofa"));
		tab.setRegion(atlas.findRegion("table"));
		cabinet.setRegion(atlas.findRegion("cabinet"));
		// The window art switches to window2 once the renderer's end flag is set. The flag is read
		// only when regions are assigned, that is, at load.
		if(!renderer.end){
			window.setRegion(atlas.findRegion("window1"));
		}
		else{
			window.setRegion(atlas.findRegion("window2"));
		}
	}
	@Override
	public void load(){
		// finishLoading blocks so that setRegions can fetch the atlas immediately.
		renderer.assets.manager.load("Bedroom.atlas", TextureAtlas.class);
		renderer.assets.manager.finishLoading();
		setRegions();
	}
	@Override
	public void unload(){
		renderer.assets.manager.unload("Bedroom.atlas");
		renderer.assets.manager.finishLoading();
	}
	public void dispose() {
		atlas.dispose();
	}

}
