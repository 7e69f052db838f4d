/*
 * Scene2d actor that draws a page image at a fixed spot and owns a close button for it. page stays
 * unset until setRegions fetches it through the already-loaded Paper.atlas, so setRegions must run
 * before the first draw. The close button starts hidden. When clicked, it plays the page sound,
 * hides the shed's paper, re-enables the GUI touchables and hides itself.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.soltevio.bertha.WorldRenderer;

public class Paper extends Actor {

    WorldRenderer renderer;
    public TextureRegionDrawable closeRegion;
    public ImageButton close;
    public TextureRegion page;
    public TextureAtlas atlas;

    public Paper(WorldRenderer r){
        renderer = r;
        // The atlas is fetched with get and never loaded here, so GUI.atlas must already be loaded
        // in the asset manager or AssetManager.get throws.
        closeRegion = new TextureRegionDrawable(renderer.assets.manager.get("GUI.atlas", TextureAtlas.class).findRegion("close"));
        close = new ImageButton(closeRegion);
        close.setPosition(1074, 629);
        close.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y) {
                renderer.backMusics.page.play(1 * renderer.backMusics.sound);
                renderer.locManager.shed.paper.setVisible(false);
                renderer.gui.touchables.setTouchable(Touchable.enabled);
                close.setVisible(false);
            }
        });
        close.setVisible(false);
    }

    public void draw(Batch batch, float alpha){
        super.draw(batch, alpha);
        batch.draw(page, 255, 96);
    }

    public void act(float delta){

    }

    public void setRegions(){
        atlas = renderer.assets.manager.get("Paper.atlas", TextureAtlas.class);
        page = renderer.game.res.getPaper(atlas);
    }
}
