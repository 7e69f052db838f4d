/*
 * Provides the in-game pause overlay driven through WorldRenderer. show() marks it active, pauses
 * the renderer, sends input to its stage, greys the world colour and stops the hero, and hide()
 * undoes each of these. The resume button calls hide(). The menu button sets isToMenu. While set
 * stays true, render() runs toMenu(), which fades the world colour to black, then tears the game
 * down and calls create() again.
 */
package com.soltevio.bertha.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.soltevio.bertha.Helpers.Res;
import com.soltevio.bertha.WorldRenderer;

public class PauseStage {
    WorldRenderer renderer;
    public Res res;
    TextureAtlas atlas;
    public float h;
    public float aspectHeight;

    StretchViewport viewport;
    SpriteBatch batch;
    Stage stage;

    TextureRegionDrawable res1Reg;
    TextureRegionDrawable res2Reg;
    public Button resume;

    TextureRegionDrawable menu1Reg;
    TextureRegionDrawable menu2Reg;
    public Button menu;

    public boolean isToMenu;
    public boolean set;
    public float dampColor = 1f;


    public PauseStage(WorldRenderer worldRenderer){
        renderer = worldRenderer;
        res = renderer.game.res;

        atlas = renderer.assets.manager.get("MenuPause.atlas",TextureAtlas.class);

        // Uses integer division as in the other screens. aspectHeight is 1 at h 864 and scales the
        // buttons' y position of 380.
        h = Gdx.graphics.getHeight()*1536 / Gdx.graphics.getWidth();
        aspectHeight = h/864f;

        viewport = new StretchViewport(1536,h);
        batch = new SpriteBatch();
        stage = new Stage(viewport, batch);

        // The regions below are read from res only after res has been given the pause atlas here.
        renderer.game.res.loadPause(atlas);


        res1Reg = res.res1Reg;
        res2Reg = res.res2Reg;
        resume = new Button(res1Reg, res2Reg);
        resume.addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y) {
                renderer.backMusics.safeBut.play(1f* renderer.backMusics.sound);
                hide();
            }
        });
        resume.setPosition(654,aspectHeight * 380f);
        stage.addActor(resume);

        menu1Reg = res.menu1Reg;
        menu2Reg =res.menu2Reg;
        menu = new Button(menu1Reg, menu2Reg);
        menu.addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y) {
                renderer.backMusics.safeBut.play(1f* renderer.backMusics.sound);
                // pause is cleared but set stays true, so render() keeps calling toMenu() for the
                // fade. Hiding the buttons and touchables stops further clicks.
                isToMenu = true;
                renderer.pause = false;
                renderer.gui.touchables.setVisible(false);
                resume.setVisible(false);
                menu.setVisible(false);
            }
        });
        menu.setPosition(778,aspectHeight * 380f);
        stage.addActor(menu);

    }
    public void render(){
        if(set) {
            toMenu();
            stage.act();
            stage.draw();
        }
    }
    public void show(){
        set = true;
        renderer.pause = true;
        Gdx.input.setInputProcessor(stage);
        // The world is tinted half grey while paused, and hide() restores white.
        renderer.color.set(0.5f,0.5f,0.5f,1);
        renderer.hero.stopMove = true;
        renderer.gui.hints.updatePrefs();
    }
    public void toMenu(){
        if(isToMenu){
            // Follows the same half-speed rule as the main menu, so the colour takes about two
            // seconds to go from 1 to 0.
            dampColor -= renderer.delta/2f;
            renderer.color.set(dampColor,dampColor,dampColor,1);
            // The music stops and the game screen is disposed before the asset manager clears
            // every loaded asset. finishLoading then completes any pending work before create()
            // runs.
            if(dampColor <= 0f){
                renderer.backMusics.theme.stop();
                renderer.backMusics.rain.stop();
                renderer.game.gameScreen.dispose();
                renderer.game.assets.manager.clear();
                renderer.game.assets.manager.finishLoading();
                renderer.game.create();
            }
        }
    }
    public void hide(){
        set = false;
        renderer.pause = false;
        // Input returns to the in-game GUI stage.
        Gdx.input.setInputProcessor(renderer.gui.stage);
        renderer.color.set(1,1,1,1);
        renderer.hero.stopMove = false;
    }
    public void dispose(){
        stage.dispose();
    }
}
