/*
 * A ceiling enemy added to every location except ids 1, 3, 5 and 8, working in one of two modes
 * chosen from progress flags. In full mode it waits a random delay, drops to a point above the
 * hero, then climbs away and grabs him if its aim rectangle overlaps him on the way up. In half
 * mode it only appears at fixed spots in locations 2 and 4 and climbs out of view. refresh resets
 * it on each location change and rolls full mode only when the widow is not present.
 */
package com.soltevio.bertha.Actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.Drawing.SpiderDrawer;
import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class Spider extends Actor {

    public Rectangle aimRect;
    public boolean pointed, inLoc, need = true, spider, halfSpider;
    public float pointX, pointY, heroX, heroY, randomTime;
    public int random;

    public Spider(WorldRenderer renderer) {
        super(renderer);
        velocity = 900;
        drawer = new SpiderDrawer(this);
        halfSpider = renderer.progressManager.halfSpider;
        spider = renderer.progressManager.widow;
        // The 203x151 aim rectangle sits at offset (-87, -84) from pos and is re-placed each frame
        // while rising.
        aimRect = new Rectangle(pos.x - 87, pos.y - 84, 203, 151);
        for(Location location : renderer.locManager.locations) {
            if (location.id != 1 & location.id != 3 & location.id != 8 & location.id != 5) {
                location.units.add(this);
            }
        }
    }

    public void draw(SpriteBatch batch) {
        if(isVisible & need) {
            drawer.draw(batch);
        }
    }

    public void update() {
        // update drives only the full mode, and only while the spider is active in the current
        // location.
        if(need & inLoc) {
            fullUpdate();
        }
    }

    public void halfUpdate() {
        if(!spider & halfSpider) {
            isRun = true;
            // Climbs toward a target 1000 above its current y and leaves the location once past y
            // 1400.
            moveTo(pos.x, pos.y + 1000, renderer.delta);
            if (pos.y > 1400) {
                isVisible = false;
                inLoc = false;
            }
        }
    }

    public void fullUpdate() {
        if(spider) {
            // randomTime is the 3 to 8 s delay rolled by fullRefresh.
            randomTime -= renderer.delta;
            if(randomTime <= 0) {
                // The target is fixed once per attack at (+27, +82) from the hero. x is snapped
                // over him so the drop is vertical, and the jump sound plays once.
                if (!pointed) {
                    renderer.backMusics.spJump.play();
                    pointX = renderer.hero.pos.x + 27;
                    pointY = renderer.hero.pos.y + 82;
                    pos.x = renderer.hero.pos.x + 27;
                    pointed = true;
                }
                // Descends while isDown; reaching pointY flips it to the rising phase at the
                // bottom of this method.
                if(isDown) {
                    moveTo(pointX, pointY, renderer.delta);
                    isRun = false;
                }
                if(isUp) {
                    moveTo(pointX, pointY + 2000, renderer.delta);
                    isRun = false;
                    // Once caught, the hero's y tracks the spider, carrying him upward.
                    if(renderer.hero.caught) renderer.hero.pos.y = pos.y;
                    if(!renderer.hero.caught) {
                        aimRect.setPosition(pos.x - 87, pos.y - 84);
                        if (aimRect.overlaps(renderer.hero.pos)) {
                            // The grab spot is kept so Hero.updatePrefs saves it instead of the
                            // carried position.
                            heroX = renderer.hero.pos.x;
                            heroY = renderer.hero.pos.y;
                            renderer.hero.wasted = true;
                            renderer.hero.caught = true;
                            renderer.hero.isAlive = false;
                            renderer.hero.die();
                            if(renderer.hero.bringBrian)
                                renderer.hero.layingBrian.down();
                            renderer.backMusics.scarySignal.play(0.8f * renderer.backMusics.sound);
                            // The hero is pinned at (-32, +1) from the spider, and five blood
                            // marks are added at once.
                            renderer.hero.pos.x = pos.x - 32;
                            renderer.hero.pos.y = pos.y + 1;
                            renderer.hero.bloodsDrawer.add();
                            renderer.hero.bloodsDrawer.add();
                            renderer.hero.bloodsDrawer.add();
                            renderer.hero.bloodsDrawer.add();
                            renderer.hero.bloodsDrawer.add();
                        }
                    }
                }
                if(pos.y <= pointY) {
                    isDown = false;
                    isUp = true;
                }
                // Above y 2000 the spider hides and stops updating until the next refresh.
                if(pos.y > 2000) {
                    isVisible = false;
                    inLoc = false;
                }
            }
        }
    }

    public void refresh() {
        randomTime = 0;
        inLoc = false;
        isRun = false;
        isStay = false;
        isDown = false;
        isUp = false;
        pointed = false;
        // Every refresh restarts the spider at height 1000 with all phase flags cleared.
        pos.y = 1000;
        // The full roll is skipped while the widow is in the location, and also if no widow
        // exists.
        if(renderer.widow != null) {
            if (!renderer.widow.inLoc) {
                fullRefresh();
            }
        }
    }

    public void halfRefresh() {
        if(!spider) {
            if(halfSpider) {
                if(renderer.locManager.location.id == 2 | renderer.locManager.location.id == 4) {
                    isStay = true;
                    // MathUtils.random(1, 8) is inclusive, so only 7 or 8 (2 in 8) show the
                    // spider. In location 2, 8 places it at (988, 475) and 7 at (472, 598).
                    random = MathUtils.random(1, 8);
                    if (random > 6) {
                        inLoc = true;
                        isVisible = true;
                        if (renderer.locManager.location.id == 4) setPosition(833, 300);
                        if (renderer.locManager.location.id == 2) {
                            if (random > 7) setPosition(988, 475);
                            else setPosition(472, 598);
                        }
                    }
                }
            }
        }
    }

    public void fullRefresh() {
        if(spider) {
            // 1 to 5 inclusive, so 4 or 5 (2 in 5) activate it with a whole-second delay of 3 to
            // 8. isDown is set even when the roll fails.
            random = MathUtils.random(1, 5);
            isDown = true;
            if(random > 3) {
                inLoc = true;
                isVisible = true;
                randomTime = MathUtils.random(3, 8);
            }
        }
    }
}
