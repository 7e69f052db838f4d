/*
 * Close-up of a combination safe with its own Stage, drawn over the game while shown. The
 * constructor loads Safe.atlas and the open sound synchronously, then builds the image, star
 * display, twelve keypad buttons, number overlay, handle and close button. set shows the safe and
 * routes input to its stage; close clears the entry and hands input back to the GUI stage. When
 * the display accepts the code it calls setOpen, which spins the handle, saves the hall safe and
 * revolver state, and advances story flags and hints.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.soltevio.bertha.WorldRenderer;

public class Safe {

    WorldRenderer renderer;
    public SafeDisplay safeDisplay;
    public SafeButton safeButton;
    public TextureAtlas atlas;
    public TextureRegionDrawable safe1, safe2, closeRegion;
    public Image numbers, handle, imageSafe, handle2;
    public Button close;
    public float rotateTime = 0.5f;
    public boolean open, show;
    public Stage stage;
    StretchViewport viewport;
    public float h, aspectHeight;
    public Sound safeOpen;

    public Safe(WorldRenderer r){
        renderer = r;

        renderer.assets.manager.load("Safe.atlas", TextureAtlas.class);
        renderer.assets.manager.finishLoading();
        atlas = renderer.assets.manager.get("Safe.atlas", TextureAtlas.class);

        // The width is fixed at 1382 and the height follows the screen aspect in integer
        // arithmetic. For example, a 1920 by 1080 screen gives 1080*1382/1920 = 777 (777.375
        // truncated), so aspectHeight is 1.0 there.
        viewport = new StretchViewport(1382, Gdx.graphics.getHeight() * 1382/Gdx.graphics.getWidth());
        stage = new Stage(viewport, renderer.batch);
        h = Gdx.graphics.getHeight() * 1382/Gdx.graphics.getWidth();
        aspectHeight = h/777;

        imageSafe = new Image(atlas.findRegion("safe"));
        imageSafe.setPosition(392, 203 * aspectHeight);
        imageSafe.setTouchable(Touchable.disabled);
        stage.addActor(imageSafe);

        safeDisplay = new SafeDisplay(this, atlas.findRegion("safeStar"));
        stage.addActor(safeDisplay);

        safe1 = new TextureRegionDrawable(atlas.findRegion("safeButton1"));
        safe2 = new TextureRegionDrawable(atlas.findRegion("safeButton2"));

        for (int i = 1; i < 13; i++){
            // safeButton ends up referring only to the last button, id 12. Each button is still
            // held by the stage it is added to.
            safeButton = new SafeButton(this, safe1, safe2, i);
            stage.addActor(safeButton);
        }

        numbers = new Image(atlas.findRegion("safeNumbers"));
        numbers.setPosition(712, imageSafe.getY() + 94);
        stage.addActor(numbers);
        // The numbers image is added after the buttons and covers them, so disabling its touch
        // lets clicks fall through to the keypad.
        numbers.setTouchable(Touchable.disabled);

        handle = new Image(atlas.findRegion("safehandle1"));
        handle.setPosition(478, imageSafe.getY() + 102);
        // A centre origin makes rotate spin the handle about its middle.
        handle.setOrigin(Align.center);
        stage.addActor(handle);
        handle.setTouchable(Touchable.disabled);

        closeRegion = new TextureRegionDrawable(atlas.findRegion("close"));

        close = new Button(closeRegion, closeRegion);
        close.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y) {
                refresh();
                show = false;
                Gdx.input.setInputProcessor(renderer.gui.stage);
            }
        });
        close.setX(937);
        close.setY(imageSafe.getY() + 328);
        close.setVisible(true);
        stage.addActor(close);

        renderer.assets.manager.load("safeOpen.ogg", Sound.class);
        renderer.assets.manager.finishLoading();
        safeOpen = renderer.assets.manager.get("safeOpen.ogg", Sound.class);
    }

    public void draw(){
        if (show){
            stage.draw();
            rotate();
        }
    }

    public void set(){
        show = true;
        // While the safe is shown, its stage takes all input, so the game GUI gets none until
        // close hands input back.
        Gdx.input.setInputProcessor(stage);
    }

    public void rotate(){
        // This runs only after setOpen. It turns the handle clockwise at 360 degrees a second
        // until rotateTime (0.5 s) runs out, which is about half a turn; at 60 fps each frame
        // turns it 6 degrees.
        if (open & rotateTime >= 0) {
            handle.setRotation(handle.getRotation() - 360 * renderer.delta);
            rotateTime -= renderer.delta;
        }
    }

    public void setOpen(){
        safeOpen.play(1 * renderer.backMusics.sound);
        open = true;
        renderer.locManager.hall.safe.state = 3;
        renderer.locManager.hall.safe.updatePrefs();
        renderer.locManager.hall.safe.setRegion(renderer.locManager.hall.atlas.findRegion("safeOpen"));

        renderer.locManager.hall.rev.isVisible = true;
        renderer.locManager.hall.rev.updatePrefs();

        // signsLevel is only raised here, never lowered if it is already above 3.
        if (renderer.progressManager.signsLevel < 3)
            renderer.progressManager.signsLevel = 3;
        renderer.progressManager.spider = true;
        renderer.progressManager.halfWidow = true;
        renderer.progressManager.widow = true;
        renderer.spider.spider = true;

        if (renderer.gui.hints.hintsNumber < 5)
            renderer.gui.hints.nextHint(5);
    }

    public void refresh(){
        safeDisplay.refresh();
    }
}
