/*
 * A translucent enemy (alpha 0.8) added to the same locations as the spider, starting hidden.
 * refresh rolls on each location change whether it appears and after what delay. update then waits
 * out the timer, shows it at a random spot near the hero with a scare sound and holds it for
 * stayTime. Without the widow progress flag it then vanishes; with it, it pursues the hero.
 * Touching the hero starts an attack that damages him every frame and kills him once the drawer's
 * attack time passes 2.
 */
package com.soltevio.bertha.Actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.soltevio.bertha.Drawing.WidowDrawer;
import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class Widow extends Actor {
    public boolean purs, need, inLoc, kriking;
    public int random;
    public float timer, stayTime;

    public Widow(WorldRenderer renderer) {
        super(renderer);
        drawer = new WidowDrawer(this);
        setVisible(true);
        // purs starts true, but inLoc is false, so nothing runs until refresh clears purs and may
        // set inLoc.
        purs = true;
        pos.setSize(80, 36);
        setRun(false);
        need = true;
        velocity = 250;
        alpha = 0.8f;
        for(Location location : renderer.locManager.locations) {
            if (location.id != 1 & location.id != 3 & location.id != 8 & location.id != 5) {
                location.units.add(this);
            }
        }
        isVisible = false;
        inLoc = false;
    }

    public void update() {
        if(need & inLoc & !renderer.progressManager.suicideScene) {
            if(!isAttack) {
                if (!purs) {
                    timer -= renderer.delta;
                    if (timer <= 0) {
                        // kriking makes the appearance, placement and sound happen once per visit;
                        // stayTime then counts down.
                        if(!kriking) {
                            isVisible = true;
                            setRandomPosition();
                            renderer.backMusics.scarySignal.play(0.8f * renderer.backMusics.sound);
                            kriking = true;
                        }
                        stayTime -= renderer.delta;
                        if(stayTime <= 0) {
                            // Without the widow flag this is only a glimpse of 0.3 s; with it, 1 s
                            // passes before pursuit starts.
                            if(!renderer.progressManager.widow) {
                                isVisible = false;
                                inLoc = false;
                            } else
                                purs = true;
                        }
                    }
                } else purs();
            } else {
                // hero.damage runs every attack frame, slowing him then bleeding; once
                // drawer.atTime exceeds 2, the hero dies and the widow leaves the location.
                if(drawer.atTime > 2) {
                    renderer.hero.die();
                    renderer.hero.isAlive = false;
                    renderer.hero.stopMove = true;
                    isAttack = false;
                    purs = false;
                    isStay = true;
                    isRun = false;
                    inLoc = false;
                    isVisible = false;
                }
                renderer.hero.damage();
            }
        }
    }

    public void draw(SpriteBatch batch) {
        if(isVisible) {
            drawer.draw(batch);
        }
    }

    public void purs() {
        if(renderer.hero.isAlive) {
            moveTo(renderer.hero.pos.x, renderer.hero.pos.y, renderer.delta);
            // Faces left only when more than 20 units right of the hero, which reduces flipping
            // when nearly aligned.
            if (pos.x > renderer.hero.pos.x + 20) isRight = false;
            else isRight = true;
            if(pos.overlaps(renderer.hero.pos)) {
                isAttack = true;
                isRun = false;
                purs = false;
            }
        }
    }

    public void setRandomPosition() {
        // Picks a spot within 200 of the hero on each axis, clamps it to the location's board
        // bounds and turns to face him.
        pos.x = MathUtils.random(renderer.hero.pos.x - 200, renderer.hero.pos.x + 200);
        pos.y = MathUtils.random(renderer.hero.pos.y - 200, renderer.hero.pos.y + 200);

        if(pos.x > renderer.locManager.location.boardMaxX) pos.x = renderer.locManager.location.boardMaxX;
        if(pos.x < renderer.locManager.location.boardMinX) pos.x = renderer.locManager.location.boardMinX;
        if(pos.y > renderer.locManager.location.boardMaxY) pos.y = renderer.locManager.location.boardMaxY;
        if(pos.y < renderer.locManager.location.boardMinY) pos.y = renderer.locManager.location.boardMinY;

        if(pos.x < renderer.hero.pos.x) isRight = true;
        else isRight = false;
    }

    public void refresh() {
        // Location 3 never refreshes the widow.
        if(need & renderer.locManager.location.id != 3) {
            isVisible = false;
            setRun(false);
            purs = false;
            inLoc = false;
            timer = 0;
            stayTime = 1;
            kriking = false;
            if(!renderer.progressManager.widow) stayTime = 0.3f;
            // 1 to 6 inclusive, so 5 or 6 (2 in 6) bring her in after a whole-second delay of 0 to
            // 3.
            random = MathUtils.random(1, 6);
            if (random > 4) {
                inLoc = true;
                timer = MathUtils.random(0, 3);
            }
        }
    }

    public void dispose() {
        drawer.dispose();
    }
}
