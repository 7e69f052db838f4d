/*
 * Draws a spider actor as five layered part animations built once from one atlas, picking the part
 * set and the sample time from the actor's isStay, isRun, isDown and isUp flags. draw() runs after
 * the superclass draw.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;

public class SpiderDrawer extends Drawer {
    Anim leg1Run;
    Anim leg2Run;
    Anim leg3Run;
    Anim leg4Run;
    Anim bodyRun;

    Anim leg1Down;
    Anim leg2Down;
    Anim leg3Down;
    Anim leg4Down;
    Anim bodyDown;


    public SpiderDrawer(Actor actor) {
        super(actor);

        // The atlas is only fetched here, so Spider.atlas must already be loaded in the asset
        // manager; libGDX's AssetManager.get throws otherwise.
        atlas = actor.renderer.assets.manager.get("Spider.atlas");

        fg = 0.06f;

        leg1Run = new Anim(atlas,"l1_run",2,fg);
        leg2Run = new Anim(atlas,"l2_run",2,fg);
        leg3Run = new Anim(atlas,"l3_run",2,fg);
        leg4Run = new Anim(atlas,"l4_run",2,fg);
        bodyRun = new Anim(atlas,"b_run",2,fg);

        // Down animations take 1f as their last argument instead of fg, and draw() samples them
        // only at times 0 and 1.
        leg1Down = new Anim(atlas,"l1_down",2,1f);
        leg2Down = new Anim(atlas,"l2_down",2,1f);
        leg3Down = new Anim(atlas,"l3_down",2,1f);
        leg4Down = new Anim(atlas,"l4_down",2,1f);
        bodyDown = new Anim(atlas,"b_down",2,1f);

    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);

        // Each flag is tested on its own rather than in an else-if chain, so two flags set at once
        // draw both part sets over each other.
        if(actor.isStay) {
            // Staying reuses the run animations frozen at time 0.
            drawLR(batch,leg1Run,-76,-76,58,0);
            drawLR(batch,leg2Run,-176,-176 ,28,0);
            drawLR(batch,leg3Run,-175 ,-175,-83 ,0);
            drawLR(batch,leg4Run,-122 ,-122,-134,0);
            drawLR(batch,bodyRun,-42,-42 ,-11,0);
        }
        if(actor.isRun) {
            drawLR(batch,leg1Run,-76,-76,58,animTime);
            drawLR(batch,leg2Run,-176,-176 ,28,animTime);
            drawLR(batch,leg3Run,-175 ,-175,-83 ,animTime);
            drawLR(batch,leg4Run,-122 ,-122,-134,animTime);
            drawLR(batch,bodyRun,-42,-42 ,-11,animTime);
        }
        if(actor.isDown) {
            drawLR(batch,leg1Down,-80,-80,-152,0);
            drawLR(batch,leg2Down,-169,-169 ,-58,0);
            drawLR(batch,leg3Down,-172 ,-172,65 ,0);
            drawLR(batch,leg4Down,-100 ,-100,101,0);
            drawLR(batch,bodyDown,-39,-39 ,-16,0);
        }
        if(actor.isUp) {
            // Up shares the down animations and offsets and differs only by sampling at time 1
            // instead of 0.
            drawLR(batch,leg1Down,-80,-80,-152,1);
            drawLR(batch,leg2Down,-169,-169 ,-58,1);
            drawLR(batch,leg3Down,-172 ,-172,65 ,1);
            drawLR(batch,leg4Down,-100 ,-100,101,1);
            drawLR(batch,bodyDown,-39,-39 ,-16,1);
        }
    }
}
