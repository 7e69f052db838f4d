/*
 * Builds the kitchen location with id 7: one door, four furniture decors and a page decor that
 * opens page list 4 when acted on. The furniture is registered in lets, so the base collision step
 * pushes the hero out of it. Furniture and background regions come from Kitchen.atlas, which load
 * fetches synchronously before setRegions assigns them. The page uses the hero's own atlas
 * instead, so it has its region from construction on. Units are updated and drawn in insertion
 * order after the base clamping step.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.WorldRenderer;

public class Kitchen extends Location {

    Decor sink;
    public Decor decorPage4;
    Decor fridge;
    Decor table;
    Decor stove;

    public Kitchen(WorldRenderer renderer) {
        super(renderer);
        id = 7;

        doors = new Array<Door>(3);
        doors.add(new Door(2, 1439, 196, 92, 262));

        stove = new Decor(renderer);
        // Each obstacle is added to units so it is updated and drawn, and to lets so letStop keeps
        // the hero off it.
        stove.setBounds(139, 521, 148, 67);
        stove.setSides();
        units.add(stove);
        lets.add(stove);

        sink = new Decor(renderer);
        sink.setBounds(472, 531, 347, 67);
        sink.setSides();
        units.add(sink);
        lets.add(sink);

        fridge = new Decor(renderer);
        fridge.setBounds(968, 531, 143, 67);
        fridge.setSides();
        // The fridge holds an empty, flipped region until load runs setRegions.
        fridge.setRegion(new TextureRegion());
        fridge.region.flip(true, false);
        units.add(fridge);
        lets.add(fridge);

        table = new Decor(renderer);
        table.setBounds(417, 248, 462, 67);
        table.setSides();
        units.add(table);
        lets.add(table);

        decorPage4 = new Decor(renderer) {
            @Override
            public void subDraw(SpriteBatch batch) {
                // The page image is drawn at a fixed y of 390 rather than its position y of 247.
                batch.draw(region, 544, 390);
            }

            public void subAction(WorldRenderer renderer) {
                // Plays the page sound scaled by the sound setting, opens page list 4 and disables
                // GUI touch input.
                renderer.backMusics.page.play(1 * renderer.backMusics.sound);
                renderer.gui.showList(4);
                renderer.gui.touchables.setTouchable(Touchable.disabled);
            }
        };
        decorPage4.setRegion(renderer.hero.drawer.atlas.findRegion("page"));
        decorPage4.setPosition(544, 247);
        // The acting area spans x 512 to 640 and y 218 to 267.
        decorPage4.actRect = new Rectangle(512, 218, 128, 49);
        aDecors.add(decorPage4);
        units.add(decorPage4);

        camMaxX = 1536 - (int)(renderer.camera.viewportWidth / 2);
        camMinX = (int)(renderer.camera.viewportWidth / 2);
        camMaxY = 864 - (int)(renderer.camera.viewportHeight / 2);
        camMinY = (int)(renderer.camera.viewportHeight / 2);

        boardMaxX = 1464;
        boardMinX = 25;
        boardMaxY = 530;
        boardMinY = 0;

        startX = 1353;
        startY = 255;
    }

    @Override
    public void update () {
        super.update();
        for(int i = 0; i < units.size; i++) {
            units.get(i).update();
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        // The background is drawn first, then blood marks, then units in list order, so the hero,
        // added first by Location, is drawn before the furniture and under it.
        batch.draw(part1, 0, 0);

        renderer.hero.bloodsDrawer.draw(batch);
        for(int i = 0; i < units.size; i++) {
            units.get(i).draw(batch);
        }
    }

    @Override
    public void render (SpriteBatch batch) {
        super.render(batch);
    }

    @Override
    public void setRegions() {
        atlas = renderer.assets.manager.get("Kitchen.atlas", TextureAtlas.class);
        part1 = atlas.findRegion("kitchen");
        stove.setRegion(atlas.findRegion("stove"));
        sink.setRegion(atlas.findRegion("sink"));
        // A copy of the atlas region is flipped horizontally, so the flip affects only the fridge
        // and not the region held by the atlas.
        fridge.setRegion(new TextureRegion(atlas.findRegion("fridge")));
        fridge.region.flip(true, false);
        table.setRegion(atlas.findRegion("table"));
    }

    @Override
    public void load() {
        renderer.assets.manager.load("Kitchen.atlas", TextureAtlas.class);
        renderer.assets.manager.finishLoading();
        setRegions();
    }

    @Override
    public void unload() {
        renderer.assets.manager.unload("Kitchen.atlas");
        renderer.assets.manager.finishLoading();
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }
}
