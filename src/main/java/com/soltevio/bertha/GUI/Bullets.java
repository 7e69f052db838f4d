/*
 * Draws a bullet icon and a region for the current bullet count as a scene2d actor. Both sit on a
 * row whose height is scaled from the screen's aspect ratio, while their x positions are fixed.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.soltevio.bertha.WorldRenderer;

public class Bullets extends Actor{
    public TextureRegion bulletReg;
    public TextureRegion bulletAm0;
    public TextureRegion bulletAm1;
    public TextureRegion bulletAm2;
    public TextureRegion curAm;
    public float h;
    public float aspectHeight;
    public float y;
    public float y2;
    WorldRenderer renderer;


    public Bullets(WorldRenderer renderer,TextureAtlas atlas) {
        this.renderer = renderer;

        // Int arithmetic truncates before the float store: at 1920x1080, 1080*1382/1920 gives 777,
        // so aspectHeight is 1.0, y is 649 and y2 is 652.
        h = Gdx.graphics.getHeight()*1382/Gdx.graphics.getWidth();
        aspectHeight = h/777f;
        y = 649*aspectHeight;
        y2 = y+3;

        bulletReg = atlas.findRegion("bullets");
        bulletAm0 = atlas.findRegion("bullAm0");
        bulletAm1 = atlas.findRegion("bullAm1");
        bulletAm2 = atlas.findRegion("bullAm2");
        refresh();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bulletReg,100,y);
        batch.draw(curAm,171,y2);
    }

    /**
     * Only counts 0, 1 and 2 select a region; any other value leaves curAm unchanged, so draw()
     * shows the count as of the last refresh() call.
     */
    public void refresh() {
        if(renderer.progressManager.bulletsAm==0) {
            curAm = bulletAm0;
        }
        if(renderer.progressManager.bulletsAm==1) {
            curAm = bulletAm1;
        }
        if(renderer.progressManager.bulletsAm==2) {
            curAm = bulletAm2;
        }
    }
}
