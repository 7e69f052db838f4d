/*
 * Declares the state of a pause screen: a batch, camera, atlas, stage and two buttons with their
 * drawables. It has no constructor or methods, so it keeps ScreenAdapter's empty default
 * behaviour.
 */
package com.soltevio.bertha.Screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.soltevio.bertha.Game;

public class PauseMenu extends ScreenAdapter {
    Game game;
    SpriteBatch batch;
    OrthographicCamera camera;
    TextureAtlas atlas;
    public float h;

    Button resume;
    TextureRegionDrawable resumeRegion;
    Button menu;
    TextureRegionDrawable menuRegion;

    Stage stage;
}
