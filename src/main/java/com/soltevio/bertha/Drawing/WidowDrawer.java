/*
 * Draws a widow actor as four layered part animations, with separate sets for running with a gun,
 * attacking and staying. The constructor loads the atlas synchronously and builds every Anim.
 * draw() picks exactly one set per frame, with run taking priority over attack and attack over
 * stay, and advances its own attack timer.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;

public class WidowDrawer extends Drawer {
    Anim leftArmRunGun;
    Anim bodyRunGun;
    Anim headRunGun;
    Anim rightArmRunGun;

    Anim leftArmAttack;
    Anim bodyAttack;
    Anim headAttack;
    Anim rightArmAttack;

    Anim leftArmStay;
    Anim bodyStay;
    Anim headStay;
    Anim rightArmStay;

    public WidowDrawer(Actor actor) {
        super(actor);

        // finishLoading blocks until the atlas is loaded, so the get below cannot fail for a
        // missing asset the way a bare get would.
        actor.renderer.assets.manager.load("Widow.atlas", TextureAtlas.class);
        actor.renderer.assets.manager.finishLoading();
        atlas = actor.renderer.assets.manager.get("Widow.atlas", TextureAtlas.class);

        fg = 0.06f;

        fs = 0.1f;

        fa = 0.06f;


        // The run set uses literal last arguments (0.3f for the left arm, 3f for the rest) instead
        // of fg.
        leftArmRunGun = new Anim(atlas,"la_g",3,0.3f);
        bodyRunGun = new Anim(atlas,"b_g",3,3f);
        headRunGun = new Anim(atlas,"h_g",3,3f);
        rightArmRunGun = new Anim(atlas,"ra_g",3,3f);

        leftArmAttack = new Anim(atlas,"la_a",2,fa);
        bodyAttack = new Anim(atlas,"b_a",2,fa);
        headAttack = new Anim(atlas,"h_a",2,fa);
        rightArmAttack = new Anim(atlas,"ra_a",2,fa);

        leftArmStay = new Anim(atlas,"la_s",3,fs);
        bodyStay = new Anim(atlas,"b_s",3,fs);
        headStay = new Anim(atlas,"h_s",3,fs);
        rightArmStay = new Anim(atlas,"ra_s",3,fs);
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);

        if(actor.isRun) {
            drawLR(batch,leftArmRunGun,41,-80 ,100,animTime);
            drawLR(batch,bodyRunGun,-14,-14 ,74,animTime);
            drawLR(batch,headRunGun,-23,-31,144,animTime);
            drawLR(batch,rightArmRunGun,-20,-4 ,162,animTime);
        } else if(actor.isAttack) {
            drawLR(batch, leftArmAttack, 34, -88, 66,atTime);
            drawLR(batch, bodyAttack, -31 , -50, 71,atTime);
            drawLR(batch, headAttack, -47,-78,138,atTime);
            drawLR(batch, rightArmAttack, -93  , -82 ,67,atTime);
            // atTime advances by the frame delta only while the attack set is drawn and is not
            // reset here, so a later attack resumes from where the last one stopped.
            atTime+=actor.renderer.delta;
        } else if(actor.isStay){
            drawLR(batch, leftArmStay, 51 , -21 ,73,animTime);
            drawLR(batch, bodyStay, -11,-12,77,animTime);
            drawLR(batch, headStay, -21,-28,145,animTime);
            drawLR(batch, rightArmStay, -52  , 36 ,64,animTime);
        }
    }
}
