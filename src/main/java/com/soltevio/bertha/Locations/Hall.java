/*
 * Builds the hall: exits to four other locations, two of them with locks set from saved progress,
 * plus furniture, a safe holding a revolver, a TV, a phone and a story page. The constructor also
 * collects the doors to locations 3 and 4 into ropesDoor and puts the hero at the start point.
 * update() advances every unit and then the phone dialog in callDialog(), which ends the call and
 * sets needBrian. load() fetches the atlas and gives each object its texture.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.Units.TV;
import com.soltevio.bertha.WorldRenderer;

public class Hall extends Location{

	Decor stand;
	Decor sofa1;
	Decor sofa2;
	Decor table;
	public Decor safe;
	public Decor rev;
	public TV tv;
	public Rectangle moveTVRect;
	public Decor phone;
	public Decor decorPage3;
	public float dialogTime;
	public Door door;
	public Door door2;

	public Hall(final WorldRenderer renderer) {
		super(renderer);

		id=2;

		doors = new Array<Door>(3);
		doors.add(new Door(4, 179, 489, 203, 114));
		doors.add(new Door(7, 0, 203, 1353, 255));
		doors.add(new Door(1, 687, 0, 745, -82));

		// This door to location 3, and door2 below, take their locked state from the progress
		// manager when the hall is constructed.
		door = new Door(3, 1328, 482, 1356, 98);
		door.setLock(renderer.progressManager.loc2Door2);
		doors.add(door);
		
		// It has the same position and target as the second door above, but its width and height
		// are swapped to 92 by 167.
		door2 = new Door(7, 0, 203, 1353, 255);
		door2.rect.setWidth(92);
		door2.rect.setHeight(167);
		door2.setLock(renderer.progressManager.loc2Door3);
		doors.add(door2);

		stand = new Decor(renderer);
		stand.setBounds(602,521, 320, 64);
		stand.setSides();
		units.add(stand);
		lets.add(stand);

		sofa1 = new Decor(renderer);
		sofa1.setBounds(463, 249, 200, 89);
		sofa1.setSides();
		units.add(sofa1);
		lets.add(sofa1);

		sofa2 = new Decor(renderer);
		sofa2.setBounds(846, 249, 200, 89);
		sofa2.setSides();
		sofa2.setRegion(new TextureRegion());
		units.add(sofa2);
		lets.add(sofa2);

		table = new Decor(renderer);

		table.setBounds(686, 380, 162, 56);
		table.setSides();
		units.add(table);
		lets.add(table);

		safe = new Decor(renderer){
			@Override
			public void subAction(WorldRenderer renderer) {
				// The safe UI opens only in state 2.
				if(state==2){
					renderer.gui.safe.set();
					updatePrefs();
				}
			}
		};
		safe.setBounds(681, 616, 0, 0);
		safe.prefName = "decSafe";
		safe.setVars();
		safe.actRect = new Rectangle(647, 470, 166, 52);
		units.add(safe);
		aDecors.add(safe);

		rev = new Decor(renderer){
			@Override
			public void subDraw(SpriteBatch batch){
				batch.draw(region, pos.x, pos.y+23);
			}

			@Override
			public void subAction(WorldRenderer renderer) {
				// The revolver shares the safe's actRect and can be taken only once the safe is in
				// state 3; before that the press does nothing.
				if(safe.state==3){
					renderer.backMusics.piano.play(1 * renderer.backMusics.sound);
					renderer.gui.equip.eqRev.add();
					renderer.gui.equip.eqRev.hide();
					rev.isVisible = false;

					rev.actRect.set(0, 0, 0, 0);
					rev.updatePrefs();

					renderer.backMusics.pickUp.play(1 * renderer.backMusics.sound);
				}
			}
		};
		rev.prefName = "decRev";
		rev.setVars();
		rev.setBounds(708, 615, 0, 0);
		rev.actRect = new Rectangle(647, 470, 166, 52);
		units.add(rev);
		aDecors.add(rev);

		tv = new TV(renderer);
		units.add(tv);
		aDecors.add(tv);

		moveTVRect = new Rectangle(556, 487, 9, 8);

		phone = new Decor(renderer){

			@Override
			public void action(WorldRenderer renderer) {
				super.action(renderer);
				// Answering moves the phone from state 2 to 3, stops the call sound, clears
				// needCall in both places and freezes the hero until callDialog ends the call.
				if(state==2){
					state=3;
					renderer.backMusics.phoneUp.play();
					renderer.backMusics.needCall = false;
					renderer.progressManager.needCall = false;
					renderer.backMusics.call.stop();
					renderer.hero.stopMove = true;
				}
			}
		};

		phone.setBounds(1160, 675, 0, 0);
		phone.actRect = new Rectangle(1101, 506, 170, 47);
		aDecors.add(phone);
		units.add(phone);

		decorPage3 = new Decor(renderer){

			@Override
			public void subAction(WorldRenderer renderer) {
				renderer.backMusics.page.play(1 * renderer.backMusics.sound);
				renderer.gui.showList(3);
				renderer.gui.touchables.setTouchable(Touchable.disabled);
			}
			@Override
			public void subDraw(SpriteBatch batch){
				batch.draw(region, pos.x, pos.y+114);
			}};
			decorPage3.setRegion(renderer.hero.drawer.atlas.findRegion("page"));
			decorPage3.setBounds(705, 368, 0, 0);
			decorPage3.actRect = new Rectangle(661, 344, 130, 80);
			aDecors.add(decorPage3);
			units.add(decorPage3);

			rope = true;
			ropesDoor = new Array<Door>(2);
			// Doors whose target is 3 or 4 go into ropesDoor, which here means the first door and
			// door.
			for(Door door: doors){
				if((door.id==4) | (door.id==3))
					ropesDoor.add(door);
			}

			camMaxX = 1536 - (int)(renderer.camera.viewportWidth/2);
			camMinX = (int)(renderer.camera.viewportWidth/2);
			camMaxY = 864 - (int) (renderer.camera.viewportHeight/2);
			camMinY = (int)(renderer.camera.viewportHeight/2);

			boardMaxX = 1464;
			boardMinX = 25;
			boardMaxY = 530;
			boardMinY = 0;

			startX = 743;
			startY = 111;

			// The hall also moves the hero to its start point in the constructor, which the
			// bathroom and bedroom constructors do not do.
			renderer.hero.pos.x = startX;
			renderer.hero.pos.y = startY;
	}
	@Override
	public void update() {
		super.update();
		for(int i=0; i < units.size; i++)
			units.get(i).update();

		callDialog();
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
	
	public void callDialog(){
		if(phone.state==3){
			// dialogTime is 0 only before its first increment, so the voice plays once. The > 3
			// check runs before the add, so at delta 1/60 the call ends on the 182nd frame, when
			// dialogTime is about 3.017.
			if(dialogTime==0){
				renderer.backMusics.call1Brian.play(0.5f);
			}
			if(dialogTime>3){
				renderer.backMusics.phoneDown.play();
				renderer.backMusics.callEnd.play();
				renderer.backMusics.call1Brian.stop();
				// Setting the state to 0 leaves this branch, so the end sounds play only once.
				phone.state=0;
				renderer.hero.stopMove = false;
				renderer.progressManager.needBrian = true;
			}
			dialogTime+=renderer.delta;
		}
	}
	public void setRegions(){
		atlas = renderer.assets.manager.get("Hall.atlas", TextureAtlas.class);
		part1 = atlas.findRegion("hall");
		stand.setRegion(atlas.findRegion("stand"));
		sofa1.setRegion(atlas.findRegion("sofa"));
		// sofa2 gets its own copy of the region, so flipping it mirrors only the right-hand sofa
		// and leaves the atlas region used by sofa1 untouched.
		sofa2.setRegion(new TextureRegion(atlas.findRegion("sofa")));
		sofa2.region.flip(true, false);
		table.setRegion(atlas.findRegion("table"));
		tv.setRegion(atlas.findRegion("tv"));
		phone.setRegion(atlas.findRegion("phone"));
		// The opened-safe art is used once the state reaches 3, which is also when the revolver
		// can be taken.
		if(safe.state<3)
			safe.setRegion(atlas.findRegion("safe"));
		else
			safe.setRegion(atlas.findRegion("safeOpen"));
		rev.setRegion(atlas.findRegion("decRev"));

	}

	@Override
	public void load(){
		// finishLoading blocks until the atlas is loaded, since setRegions reads it right away.
		renderer.assets.manager.load("Hall.atlas", TextureAtlas.class);
		renderer.assets.manager.finishLoading();
		setRegions();
	}
	@Override
	public void unload(){
		renderer.assets.manager.unload("Hall.atlas");
		renderer.assets.manager.finishLoading();
	}
	public void dispose() {
		atlas.dispose();
	}

}
