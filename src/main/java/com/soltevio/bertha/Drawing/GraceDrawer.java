/*
 * Draws Grace from Grace.atlas, which it loads and waits for, in one of three poses: crying,
 * running or standing. Each pose is built from body, head and two arm layers. Every layer is
 * tinted with the actor's alpha, and the renderer's color is put back afterwards.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;

public class GraceDrawer extends Drawer{

    public GraceDrawer(Actor actor){
        super(actor);

        actor.renderer.assets.manager.load("Grace.atlas", TextureAtlas.class);
        actor.renderer.assets.manager.finishLoading();

        atlas = actor.renderer.assets.manager.get("Grace.atlas", TextureAtlas.class);

        // Set before the anims are built so they use these durations.
        fg = 0.06f;
        fs = 0.1f;

        las = new Anim(atlas, "la_s", 3, fs);
        bs = new Anim(atlas, "b_s", 3, fs);
        hs = new Anim(atlas, "h_s", 3, fs);
        ras = new Anim(atlas, "ra_s", 3, fs);

        lag = new Anim(atlas, "la_g", 2, fg);
        bg = new Anim(atlas, "b_g", 2, fg);
        hg = new Anim(atlas, "h_g", 2, fg);
        rag = new Anim(atlas, "ra_g", 2, fg);

        lac = new Anim(atlas, "la_c", 2, fg);
        bc = new Anim(atlas, "b_c", 2, fg);
        hc = new Anim(atlas, "h_c", 2, fg);
        rac = new Anim(atlas, "ra_c", 2, fg);
    }

    Anim las, bs, hs, ras;
    Anim lag, bg, hg, rag;
    Anim lac, bc, hc, rac;

    public void draw(SpriteBatch batch){
        super.draw(batch);
        // The alpha applies to every layer drawn until the reset below.
        batch.setColor(1f, 1f, 1f, actor.alpha);
        // cry is checked first, so crying overrides running.
        if(actor.cry){
            drawLR(batch, bc, -19, -19, 21, animTime);
            drawLR(batch, hc, 13, 8, 149, animTime);
            drawLR(batch, rac, -2, -16, 158, animTime);
            drawLR(batch, lac, 37, -16, 159, animTime);
        }else if(actor.isRun) {
            drawLR(batch, lag, 10, -28, 90, animTime);
            drawLR(batch,bg, -19, -19, 20, animTime);
            drawLR(batch,hg, 12, 9, 149, animTime);
            drawLR(batch,rag, -18, 6, 89, animTime);
        }else {
            drawLR(batch, las, 49, -12, 88, animTime);
            drawLR(batch,bs, -19, -19, 20, animTime);
            drawLR(batch,hs, 12, 9, 149, animTime);
            drawLR(batch,ras, -3, 55, 90, animTime);
        }
        // Restoring the renderer color keeps sprites drawn later from taking Grace's alpha.
        batch.setColor(actor.renderer.color);
    }
}
