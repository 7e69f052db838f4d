/*
 * Draws the hero from Hero.atlas in several states. While alive, it draws the standing or running
 * body, with spin and moving-TV arm variants, a gun-2 pose drawn mostly by the gun, or the hero
 * carrying Brian. Otherwise it plays a dying animation, or, once wasted, the roped or caught
 * poses. Besides Drawer's timers, it advances spinTime and deathTime itself. The roped pose draws
 * the shared Rope's region between the body and head layers, at the position Rope.update set.
 */
package com.soltevio.bertha.Drawing;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;

public class HeroDrawer extends Drawer {

    public HeroDrawer(Actor actor){
        super(actor);
        // Only get is called, so Hero.atlas must already be loaded by the asset manager;
        // BloodsDrawer reads the same atlas.
        atlas = actor.renderer.assets.manager.get("Hero.atlas", TextureAtlas.class);

        fg = 0.05f;
        fs = 0.1f;

        ls = new Anim(atlas, "l_s", 3, fs);
        las = new Anim(atlas, "la_s", 3, fs);
        bs = new Anim(atlas, "b_s", 3, fs);
        hs = new Anim(atlas, "h_s", 3, fs);
        ras = new Anim(atlas, "ra_s", 3, fs);
        lg = new Anim(atlas, "l_g", 2, fg);
        lag = new Anim(atlas, "la_g", 2, fg);
        bg = new Anim(atlas, "b_g", 2, fg);
        hg = new Anim(atlas, "h_g", 2,fg);
        rag = new Anim(atlas, "ra_g", 2, fg);

        rabb = new Anim(atlas, "ra_bb", 2, fg);
        bbb = new Anim(atlas, "br_bb", 2, fg);

        lamt = new Anim(atlas, "la_mt", 2, fg);
        ramt = new Anim(atlas, "ra_mt", 2, fg);

        // Death and spin use fixed durations that do not follow fg.
        herod = new Anim(atlas, "hero_d", 2, 0.05f);
        raspin = new Anim(atlas, "ra_t", 3, 0.07f);

        laroped = new Anim(atlas, "la_roped", 3, fg);
        lroped = new Anim(atlas, "l_roped", 3, fg);
        broped = new Anim(atlas, "b_roped", 3, fg);
        hroped = new Anim(atlas, "h_roped", 3, fg);
        raroped = new Anim(atlas, "ra_roped", 3, fg);
    }

    Anim ls, las, bs, hs, ras;
    Anim lg, lag, bg, hg, rag;
    Anim rabb, bbb;
    Anim lamt, ramt;
    Anim herod;
    Anim raspin;
    Anim laroped, lroped, broped, hroped, raroped;

    public void draw(SpriteBatch batch){
        super.draw(batch);
        // States are tested in this order: wasted, then isAlive, then bringBrian, then the gun id.
        if(!actor.wasted) {
            if (actor.isAlive) {
                if (!actor.bringBrian) {
                    if (actor.gun.id != 2) {
                        // isStay and isRun are separate ifs, so if both are true both layer sets
                        // are drawn, and if neither is true no body is drawn.
                        if (actor.isStay) {
                            drawLR(batch, las, 32, -1, 82, animTime);
                            drawLR(batch, ls, 0, 0, 0, animTime);
                            drawLR(batch, bs, -15, 16, 85, animTime);
                            drawLR(batch, hs, 1, 17, 199, animTime);
                            actor.gun.draw(batch);
                            // spinTime grows only while spinning, and nothing here resets it.
                            if (!actor.spining) {
                                drawLR(batch, ras, -32, 68, 77, animTime);
                            }else {
                                actor.gun.spinDraw(batch);
                                drawLR(batch, raspin, -42, -42, 76, spinTime);
                                spinTime+= actor.renderer.delta;
                            }
                        }

                        if (actor.isRun) {
                            // While moving the TV, both arms switch to the mt animations with
                            // their own offsets.
                            if(!actor.movingTV) drawLR(batch, lag, 14, -19, 80, animTime);
                            else drawLR(batch, lamt, 38, -49, 137, animTime);
                            drawLR(batch, lg, -44, -18, -4, animTime);
                            drawLR(batch, bg, -13, 13, 82, animTime);
                            drawLR(batch, hg, 3, 15, 196, animTime);
                            if(!actor.movingTV) drawLR(batch, rag, -35, 24, 72, animTime);
                            else drawLR(batch, ramt, -29, 55, 75, animTime);
                        }
                    } else {
                        // With gun id 2, the gun draws the idle pose itself; when attacking, only
                        // legs at time 0 are added between the flame and the attack sprite.
                        if (!actor.isAttack) {
                            actor.gun.stayDraw(batch);
                        }else {
                            actor.gun.ogonDraw(batch);
                            drawLR(batch, ls, 0, 0, 0, 0);
                            actor.gun.attackDraw(batch);
                            // A suicide attack marks the hero dead once atTime passes 0.3 seconds
                            // and hides eqRev, so the next frame takes the death branch.
                            if(actor.suicide&&atTime>0.3f){
                                actor.isAlive =false;
                                actor.renderer.gui.equip.eqRev.hide();
                            }
                        }
                    }
                } else {
                    if (actor.isRun) {
                        drawLR(batch, bbb, -112, -42, 147, animTime);
                        drawLR(batch, lg, -44, -18, -4, animTime);
                        drawLR(batch, bg, -13, 13, 82, animTime);
                        drawLR(batch, hg, 3, 15, 196, animTime);
                        drawLR(batch, rabb, -19, -23, 154, animTime);
                    } else {
                        // Standing while carrying Brian passes time 0 to every layer, which holds
                        // each animation at the same moment.
                        drawLR(batch, bbb, -112, -42, 147, 0);
                        drawLR(batch, ls, 0, 0, 0, 0);
                        drawLR(batch, bs, -15, 16, 85, 0);
                        drawLR(batch, hs, 1, 17, 199, 0);
                        drawLR(batch, rabb, -19, -23, 154, 0);
                    }
                }
            } else {
                // deathTime advances until it passes 0.53 and is then held at 0.54: from 0.52 with
                // delta 0.05 it reaches 0.57 and is clamped to 0.54.
                drawLR(batch, herod, -106, -95, -26, deathTime);
                if(deathTime<0.53) deathTime+=actor.renderer.delta;
                if(deathTime>0.54) deathTime = 0.54f;
            }
        }else {
            // roped and caught are tested separately. Rope.update moved the hero's position onto
            // the rope, so these layers hang below it with negative y offsets, and the head and
            // right arm are drawn over the rope region.
            if(actor.roped){
                drawLR(batch, laroped, 28, -38, -111, animTime);
                drawLR(batch, lroped, -27, -58, -191, animTime);
                drawLR(batch, broped, -23, -17, -100, animTime);
                batch.draw(actor.renderer.deadlyThings.rope.ropeRegion, actor.renderer.deadlyThings.rope.pos.x, actor.renderer.deadlyThings.rope.pos.y);
                drawLR(batch, hroped, -23, -18, -6, animTime);
                drawLR(batch, raroped, -42, 41, -119, animTime);
            }
            // Caught draws the standing legs, left arm, body and head only, with no right arm or
            // gun.
            if(actor.caught) {
                drawLR(batch, las, 32, -1, 82, animTime);
                drawLR(batch, ls, 0, 0, 0, animTime);
                drawLR(batch, bs, -15, 16, 85, animTime);
                drawLR(batch, hs, 1, 17, 199, animTime);
            }
        }
    }
}
