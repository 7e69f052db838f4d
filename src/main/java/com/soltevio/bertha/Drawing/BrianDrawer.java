/*
 * Draws Brian as stacked layers from Brian.atlas, which its constructor loads and waits for. Each
 * frame picks standing or walking legs, then attack or idle upper-body layers. The gun goes
 * between the head and the right arm, so the arm is drawn over it. Frame timers come from
 * Drawer.draw.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;

public class BrianDrawer extends Drawer{

    public BrianDrawer(Actor actor){
        super(actor);

        // finishLoading blocks until the atlas is loaded, so the get on the next line can return
        // it.
        actor.renderer.assets.manager.load("Brian.atlas", TextureAtlas.class);
        actor.renderer.assets.manager.finishLoading();

        atlas = actor.renderer.assets.manager.get("Brian.atlas", TextureAtlas.class);

        // These override Drawer's defaults before any Anim is built, so the anims use the new
        // durations; fa keeps Drawer's 0.03.
        fg = 0.06f;
        fs = 0.1f;

        lag = new Anim(atlas, "la_g", 2, fg);
        lg = new Anim(atlas, "l_g", 2, fg);
        bg = new Anim(atlas, "b_g", 2, fg);
        hg = new Anim(atlas, "h_g", 2, fg);
        rag = new Anim(atlas, "ra_g", 2, fg);

        laa = new Anim(atlas, "la_a", 2, fa);
        ba = new Anim(atlas, "b_a", 2, fa);
        ha = new Anim(atlas, "h_a", 2,fa);
        raa = new Anim(atlas, "ra_a", 2,fa);

        ls = new Anim(atlas, "l_s", 3, fs);
        las = new Anim(atlas, "la_s", 3, fs);
        bs = new Anim(atlas, "b_s", 3, fs);
        hs = new Anim(atlas, "h_s", 3, fs);
        ras = new Anim(atlas, "ra_s", 3, fs);
    }

    /**
     * Declared after the constructor, but Java sets fields to null before the constructor body
     * runs, so the assignments above still hold.
     */
    Anim lag, lg, bg, hg, rag;
    Anim laa, ba, ha, raa;
    Anim ls, las, bs, hs, ras;

    public void draw(SpriteBatch batch){
        super.draw(batch);
        // A disposed actor draws nothing, though super.draw still advanced its timers.
        if(!actor.disposed) {
            if (actor.isStay) {
                drawLR(batch, ls, 0, 0, 0, animTime);
                // Attack layers run on atTime, which Drawer resets to 0 whenever the actor is not
                // attacking, so each attack starts from its first frame. Standing and walking use
                // the same attack offsets.
                if (actor.isAttack) {
                    drawLR(batch, laa, 4, -30, 104, atTime);
                    drawLR(batch, ba, -41, 2, 87, atTime);
                    drawLR(batch, ha, -18, 0, 196, atTime);
                    actor.gun.draw(batch);
                    drawLR(batch, raa, -40, 1, 107, atTime);
                } else {
                    drawLR(batch, las, 25, -12, 113, animTime);
                    drawLR(batch, bs, -16, 17, 95, animTime);
                    drawLR(batch, hs, 9, 21, 201, animTime);
                    actor.gun.draw(batch);
                    drawLR(batch, ras, -28, 56, 108, animTime);
                }
            } else {
                // Walking legs sit at -47 when facing right and -14 when facing left.
                drawLR(batch, lg, -47, -14, 0, animTime);
                if (actor.isAttack) {
                    drawLR(batch, laa, 4, -30, 104, atTime);
                    drawLR(batch, ba, -41, 2, 87, atTime);
                    drawLR(batch, ha, -18, 0, 196, atTime);
                    actor.gun.draw(batch);
                    drawLR(batch, raa, -40, 1, 107, atTime);
                } else {
                    drawLR(batch, lag, -1, -21, 94, animTime);
                    drawLR(batch, bg, -16, 16, 95, animTime);
                    drawLR(batch, hg, 9, 19, 201, animTime);
                    actor.gun.draw(batch);
                    drawLR(batch, rag, -53, 21, 100, animTime);
                }
            }
        }
    }

    public void dispose(){
        atlas.dispose();
    }
}
