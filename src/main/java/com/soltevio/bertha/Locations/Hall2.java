/*
 * Sets up the hall location with id 4: three doors, one locked from saved progress, a page decor
 * and a text decor that is made visible only when renderer.hero.grace is non-null at construction.
 * Each frame, render runs the base clamping and then updates every unit. While progress sets
 * needShower, it also scales the shower sound by the hero's x position on every fourth call.
 * Regions come from Hall2.atlas, which load fetches synchronously before calling setRegions, so
 * setRegions depends on load having run first.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.Units.DecorPage;
import com.soltevio.bertha.WorldRenderer;

public class Hall2 extends Location {

    public Door door;

    public Decor words;

    public DecorPage page2;

    public int turn4;

    public Hall2(WorldRenderer renderer) {
        super(renderer);
        id = 4;

        doors = new Array<Door>(3);
        doors.add(new Door(2, 169, 0, 217, 475));
        doors.add(new Door(5, 155, 380, 223, 30));
        door = new Door(6, 1214, 348, 223, 30);
        door.setLock(renderer.progressManager.loc4Door2);
        doors.add(door);

        page2 = new DecorPage(renderer);
        page2.pageId = 2;
        page2.pos.setPosition(1056, 150);
        page2.setActRect();
        units.add(page2);
        aDecors.add(page2);

        words = new Decor(renderer);
        words.setPosition(697, 516);
        words.setVisible(false);

        // Visibility is decided only here in this class, so a grace that appears after
        // construction leaves words hidden.
        if(renderer.hero.grace != null) words.setVisible(true);

        units.add(words);

        rope = true;
        ropesDoor = new Array<Door>(2);
        // Inside this loop the variable door hides the field of the same name; only doors whose id
        // is 5 or 6 go into ropesDoor.
        for(Door door : doors) {
            if(door.id == 5 | door.id == 6) ropesDoor.add(door);
        }

        // The camera centre is kept half a viewport from each edge of a 1536-wide span: with an
        // 800-wide viewport, camMinX is 400 and camMaxX is 1136.
        camMaxX = 1536 - (int)(renderer.camera.viewportWidth / 2);
        camMinX = (int)(renderer.camera.viewportWidth / 2);
        camMaxY = 600;
        camMinY = (int)(renderer.camera.viewportHeight / 2);

        boardMaxX = 1464;
        boardMinX = 25;
        boardMaxY = 402;
        boardMinY = 0;

        startX = 203;
        startY = 114;
    }

    @Override
    public void update() {
        super.update();
        for(int i = 0; i < units.size; i++) {
            units.get(i).update();
        }
        if(renderer.progressManager.needShower) showerVol();
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(part1, 0, 0);

        renderer.hero.bloodsDrawer.draw(batch);
        for(int i = 0; i < units.size; i++) {
            units.get(i).draw(batch);
        }
    }

    // Adjusts the shower sound volume every fourth update, depending on the hero's distance
    public void showerVol() {
        // turn4 counts calls and wraps from 4 back to 0, so the volume is recomputed on one call
        // in four.
        turn4++;
        if(turn4 == 4) {
            turn4 = 0;
            // The volume works out to x / 20000: at x = 1000 it is 1 / 20 = 0.05, and at x = 400
            // it is 0.02; from 1240 on it is held at 0.07.
            if(renderer.hero.pos.x < 1240) renderer.backMusics.shower.setVolume(1 / Math.abs(20000 / renderer.hero.pos.x));
            else renderer.backMusics.shower.setVolume(0.07f);
            // Anything under 0.02, which means any x below 400, is silenced.
            if(renderer.backMusics.shower.getVolume() < 0.02f) renderer.backMusics.shower.setVolume(0);
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
    }

    @Override
    public void setRegions() {
        atlas = renderer.assets.manager.get("Hall2.atlas", TextureAtlas.class);
        part1 = atlas.findRegion("hall2");

        // Only lang 1 or 2 assigns a region to words; any other value leaves its region unchanged.
        if(renderer.progressManager.lang == 1)
            words.setRegion(atlas.findRegion("why_eng"));

        if(renderer.progressManager.lang == 2)
            words.setRegion(atlas.findRegion("why_rus"));
    }

    @Override
    public void load() {
        renderer.assets.manager.load("Hall2.atlas", TextureAtlas.class);
        renderer.assets.manager.finishLoading();
        setRegions();
    }

    @Override
    public void unload() {
        renderer.assets.manager.unload("Hall2.atlas");
        renderer.assets.manager.finishLoading();
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }
}
