/*
 * Walks the desktop game into each location id from 1 to 8. Two frames after each switch it checks
 * that the location changed and that its atlas is loaded in the asset manager.
 */
package com.soltevio.bertha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Locations.Location;

import org.junit.Test;

/**
 * Every location's art loads and draws once the hero walks in.
 */
public class AssetsTest {
    @Test
    public void everyLocationLoadsAndDraws() {
        GameRun run = new GameRun();
        Game game = run.game;
        run.then(() -> game.menu2Main.isDamp = true).until(() -> game.getScreen() == game.gameScreen);
        for (int id = 1; id <= 8; id++) {
            // id changes on every loop, so the lambdas capture this final copy instead.
            int loc = id;
            run.then(() -> {
                WorldRenderer renderer = game.gameScreen.renderer;
                Location target = null;
                // If no location has this id, target stays null and the next line fails the test.
                for (Location l : renderer.locManager.locations) if (l.id == loc) target = l;
                renderer.locManager.setLoc(loc, target.startX, target.startY);
            }).frames(2).then(() -> {
                Location now = game.gameScreen.renderer.locManager.location;
                assertEquals(loc, now.id);
                assertTrue(game.gameScreen.renderer.assets.manager.isLoaded(
                        game.gameScreen.renderer.assets.manager.getAssetFileName(now.atlas), TextureAtlas.class));
            });
        }
        run.play();
    }
}
