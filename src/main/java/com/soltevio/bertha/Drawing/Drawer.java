/*
 * Base for actor drawers: it holds the atlas, the default frame durations and the timers. It
 * advances the timers on each draw call and places animations by facing through drawLR.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;

public class Drawer {

    public TextureAtlas atlas;
    public float fs, fg, fa;

    public float animTime, atTime, spinTime, deathTime;

    Actor actor;

    public Drawer(Actor actor){
        this.actor = actor;
        fs = 0.15f;
        fg = 0.08f;
        fa = 0.03f;
    }

    /**
     * Subclasses call this first each frame; atTime restarts at 0 whenever the actor is not
     * attacking.
     */
    public void draw(SpriteBatch batch){
        animTime+= actor.renderer.delta;
        if(actor.isAttack) {
            atTime+= actor.renderer.delta;
        }else atTime = 0;
    }

    /**
     * xr applies when facing right and xl otherwise, while y is the same either way: actor at
     * (100, 50) with xr 4 and y 104 draws at (104, 154).
     */
    public void drawLR(SpriteBatch batch, Anim anim, float xr, float xl, float y, float time){
        if(actor.isRight)anim.draw(batch, actor.pos.x + xr, actor.pos.y + y, time, actor);
        else anim.draw(batch, actor.pos.x + xl, actor.pos.y + y, time, actor);
    }

    public void dispose(){
        atlas.dispose();
    }
}
