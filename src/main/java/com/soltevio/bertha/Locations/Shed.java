/*
 * Builds the shed location with id 8: a sofa and a locker as obstacles, a ring and a note decor
 * revealed by the locker, a lock, a VentileDec and a Paper view shown when the note is read.
 * Acting on the locker in state 2 moves it to state 3, saves it and reveals the ring and note.
 * Taking the ring lets the note be read, which also changes the bath and radio states of other
 * rooms. load queues Shed.atlas and Paper.atlas together and loads them synchronously before
 * assigning either set of regions.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Another.Paper;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.Units.VentileDec;
import com.soltevio.bertha.WorldRenderer;

public class Shed extends Location {
	
	public Paper paper;
	public Decor lock;

    Decor sofa;
	public Decor locker;
	public Decor paperDec;
	public Decor ring;
	public VentileDec ventile;
    public Rectangle spinZone;
	
	public Shed(WorldRenderer renderer) {
		super(renderer);
		id = 8;

        doors = new Array<Door>(3);
        doors.add(new Door(3, 552, 0, 658, 306));

        sofa = new Decor(renderer);
        sofa.setBounds(1129, 512, 448, 70);
        sofa.setSides();
        units.add(sofa);
        lets.add(sofa);

		locker = new Decor(renderer) {
			public void action(WorldRenderer renderer) {
				// Only state 2 reacts; any other state leaves the locker unchanged.
				if(state == 2) {
                    state = 3;
                    renderer.backMusics.openCup.play();
                    updatePrefs();
                    renderer.locManager.shed.locker.updatePrefs();
                    renderer.locManager.shed.ring.setVisible(true);
                    renderer.locManager.shed.ring.updatePrefs();
                    renderer.locManager.shed.paperDec.setVisible(true);
                    renderer.locManager.shed.paperDec.updatePrefs();
                    // Shed.this reaches the enclosing room's atlas, which is set only by load, so
                    // this action needs the room loaded.
                    setRegion(Shed.this.atlas.findRegion("locked2"));
                    acted = true;
                }
			}
		};
		locker.prefName = "decLocker";
		locker.setVars();
		locker.setBounds(103, 514, 232, 89);
		locker.setSides();
		// The locker, ring and note share one acting rectangle, spanning x 107 to 338 and y 473 to
		// 525.
		locker.actRect = new Rectangle(107, 473, 231, 52);
		aDecors.add(locker);
		units.add(locker);
        lets.add(locker);
        
        ring = new Decor(renderer) {
            public void subDraw(SpriteBatch batch) {
                // The ring is drawn at a fixed y of 671 while keeping its own x.
                batch.draw(ring.region, pos.x, 671);
            }

            public void subAction(WorldRenderer renderer) {
            	renderer.backMusics.pickUp.play();
            	ring.isVisible = false;
            	ring.updatePrefs();
            	// Hiding the ring is the condition paperDec checks before the note can be read.
            	renderer.gui.equip.eqRing.add();
            	acted = true;
            }
        };
        ring.setPosition(233, 513);
        ring.prefName = "decRing";
        ring.setVars();
        ring.actRect = new Rectangle(107, 473, 231, 52);
        aDecors.add(ring);
        units.add(ring);

		paperDec = new Decor(renderer) {
			public void subDraw(SpriteBatch batch) {
				batch.draw(paperDec.region, pos.x, 667);
			}

			public void subAction(WorldRenderer renderer) {
				// The note responds only while ring.isVisible is false, which the ring's own
				// action sets.
				if(!ring.isVisible){
					renderer.backMusics.page.play(1 * renderer.backMusics.sound);
					renderer.gui.touchables.setTouchable(Touchable.disabled);
					// paper is created further down the constructor; this body reads it only when
					// acted on, after construction.
					paper.setVisible(true);
					paper.close.setVisible(true);
					// The bath state change is saved at once, while the radio state is only set in
					// memory.
					renderer.locManager.bathroom.bath.state = 2;
                    renderer.locManager.bathroom.bath.updatePrefs();
                    renderer.locManager.bedroom.radio.state = 1;
				}
			}
		};
		paperDec.setPosition(252, 513);
		paperDec.prefName = "decPaper";
		paperDec.setVars();
		paperDec.actRect = new Rectangle(107, 473, 231, 52);
		aDecors.add(paperDec);
		units.add(paperDec);
		
		paper = new Paper(renderer);
		paper.setVisible(false);
		paper.setPosition(255, 96);

        lock = new Decor(renderer) {
            public void subDraw(SpriteBatch batch) {
                // The lock is drawn at a fixed y of 624 while keeping its own x.
                batch.draw(region, pos.x, 624);
            }
        };
        lock.prefName = "decLock";
        lock.setVars();
        lock.setBounds(216, 513, 18, 24);
        units.add(lock);

        ventile = new VentileDec(renderer);
        units.add(ventile);

        spinZone = new Rectangle(616, 529, 9, 8);
        
        camMaxX = 1536 - (int)(renderer.camera.viewportWidth / 2);
        camMinX = (int)(renderer.camera.viewportWidth / 2);
        camMaxY = 864 - (int)(renderer.camera.viewportHeight / 2);
        camMinY = (int)(renderer.camera.viewportHeight / 2);

        boardMaxX = 1464;
        boardMinX = 25;
        boardMaxY = 530;
        boardMinY = 0;

        startX = 597;
        startY = 105;
	}
	
	@Override
	public void update() {
        super.update();
        for(int i = 0; i < units.size; i++) {
            units.get(i).update();
        }
	}
	
	@Override
	public void draw(SpriteBatch batch) {
        batch.draw(part1, 0, 0);

        renderer.hero.bloodsDrawer.draw(batch);
        for(int i = 0; i < units.size; i++) {
            units.get(i).draw(batch);
        }
	}

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
    }

    @Override
    public void setRegions() {
        atlas = renderer.assets.manager.get("Shed.atlas", TextureAtlas.class);
        part1 = atlas.findRegion("shed");
        sofa.setRegion(atlas.findRegion("sofa"));
        lock.setRegion(atlas.findRegion("lock"));
        ventile.setRegion(atlas.findRegion("ventile"));
        ring.setRegion(atlas.findRegion("ring"));
        paperDec.setRegion(atlas.findRegion("decPaper"));
        ventile.setRegion();
        // Choosing the region by state keeps an opened locker showing locked2 after the room is
        // loaded again.
        if(locker.state != 3) {
            locker.setRegion(atlas.findRegion("locker"));
        } else {
            locker.setRegion(atlas.findRegion("locked2"));
        }
    }

    @Override
    public void load() {
        // Both atlases are queued, and finishLoading blocks until both are ready, so the
        // setRegions calls below can fetch them.
        renderer.assets.manager.load("Shed.atlas", TextureAtlas.class);
        renderer.assets.manager.load("Paper.atlas", TextureAtlas.class);
        renderer.assets.manager.finishLoading();
        setRegions();
        paper.setRegions();
    }

    @Override
    public void unload() {
        // Unloading releases both atlases that load queued.
        renderer.assets.manager.unload("Shed.atlas");
        renderer.assets.manager.unload("Paper.atlas");
        renderer.assets.manager.finishLoading();
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }
}
