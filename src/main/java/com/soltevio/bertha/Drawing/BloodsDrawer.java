/*
 * Keeps a list of blood splats scattered near the hero and draws each one with a single region
 * from Hero.atlas.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.WorldRenderer;

public class BloodsDrawer {

    public TextureRegion bloodReg;
    WorldRenderer renderer;

    public Array<Blood> bloods;
    public Blood blood;

    public BloodsDrawer(WorldRenderer renderer){
        this.renderer = renderer;
        bloodReg = renderer.assets.manager.get("Hero.atlas", TextureAtlas.class).findRegion("blood");
        bloods = new Array<Blood>();
    }

    public void draw(SpriteBatch batch){
        for(Blood blood : bloods)blood.draw(batch);
    }

    /**
     * The Blood constructor adds itself to bloods, so the field only holds the newest splat.
     */
    public void add(){
        blood = new Blood();
    }

    public class Blood{

        public float x, y;

        public Blood(){
            bloods.add(this);
            // x lands within 70 of the hero and is clamped 30 inside the board's X limits; y is
            // capped 12 below boardMaxY with no lower clamp. For example, hero x 10 with boardMinX
            // 0 gives x at least 30.
            x = MathUtils.random(renderer.hero.pos.x-70, renderer.hero.pos.x+70);
            x = MathUtils.clamp(x, renderer.locManager.location.boardMinX+30, renderer.locManager.location.boardMaxX-30);
            y = MathUtils.random(renderer.hero.pos.y-70, renderer.hero.pos.y+70);
            if (y> renderer.locManager.location.boardMaxY-12)y = renderer.locManager.location.boardMaxY-12;
        }

        public void draw(SpriteBatch batch){
            batch.draw(bloodReg, x, y);
        }
    }
}
