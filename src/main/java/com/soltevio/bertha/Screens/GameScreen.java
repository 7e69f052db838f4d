package com.soltevio.bertha.Screens;

import com.badlogic.gdx.ScreenAdapter;
import com.soltevio.bertha.Game;
import com.soltevio.bertha.WorldRenderer;

/**
 * The play screen. WorldRenderer builds, draws and saves the world; this screen only hands it the
 * frames and the disposal.
 */
public class GameScreen extends ScreenAdapter {
    public WorldRenderer renderer;

    public GameScreen(Game game) {
        renderer = new WorldRenderer(game);
    }

    @Override
    public void render(float delta) {
        renderer.render();
    }

    @Override
    public void dispose() {
        renderer.dispose();
    }
}
