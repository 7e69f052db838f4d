/*
 * Implements a rope trap that is armed only when the saved "rope" preference is on, and then with
 * a 2-in-6 chance on each refresh. refresh must run before update, since it resets the flags and
 * places detection zones beside the current location's rope doors. After a delay, update shows the
 * rope once the hero walks into a zone. It kills the hero if they then overlap that zone's door
 * while standing at the board's top Y. The preference is written back on dispose.
 */
package com.soltevio.bertha.DeadlyThings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.Units.Unit;
import com.soltevio.bertha.WorldRenderer;

public class Rope extends Unit{

    WorldRenderer renderer;
    public TextureRegion ropeRegion;

    public boolean rope;
    public boolean is;
    /**
     * detect1 and detect2 are zones beside the first and second rope door; detect is made to point
     * at whichever zone triggered.
     */
    public Rectangle detect1, detect2, detect, pos2;
    /**
     * Seconds left before update may react; it counts down by renderer.delta and restarts at 2 on
     * each refresh.
     */
    public float delayTime = 3f;
    public int random, door;
    ShapeRenderer shapeRenderer;
    public boolean door1Detected, door2Detected;

    public Rope(WorldRenderer renderer){
        this.renderer = renderer;
        rope = renderer.progressManager.prefs.getBoolean("rope");
        ropeRegion = renderer.hero.drawer.atlas.findRegion("rope");
        setVisible(false);
        // All zones are 334 by 200; refresh moves them into place.
        detect1 = new Rectangle(0, 0, 334, 200);
        detect2 = new Rectangle(0, 0, 334, 200);
        detect = new Rectangle(0, 0, 334, 200);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(Color.BLACK);
    }

    public void refresh(){
        is = false;
        delayTime = 2f;
        // x -200 is the reset position for every zone; a zone stays there when no door places it.
        detect1.x = -200;
        detect2.x = -200;
        detect.x = -200;
        isVisible = false;
        door1Detected = false;
        door2Detected = false;
        if(rope) {
            // MathUtils.random(1, 6) returns an int from 1 to 6 inclusive, so only 5 or 6 arm the
            // trap.
            random = MathUtils.random(1, 6);
            if (random > 4) {
                is = true;
                if (renderer.locManager.location.rope) {
                    // The zone is offset from the door by (-84, -108): a door at (1000, 300) gives
                    // a zone covering x 916 to 1250 and y 192 to 392.
                    detect1.x = renderer.locManager.location.ropesDoor.get(0).rect.x - 84;
                    detect1.y = renderer.locManager.location.ropesDoor.get(0).rect.y - 108;
                    // A location with a single rope door leaves detect2 at x -200.
                    if (renderer.locManager.location.ropesDoor.size > 1) {
                        detect2.x = renderer.locManager.location.ropesDoor.get(1).rect.x - 84;
                        detect2.y = renderer.locManager.location.ropesDoor.get(1).rect.y - 108;
                    }
                }
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Once the hero is roped, HeroDrawer draws this region itself inside the roped pose, so it
        // is skipped here.
        if(!renderer.hero.roped&isVisible) batch.draw(ropeRegion, pos.x, pos.y);
    }

    @Override
    public void update() {
        delayTime-=renderer.delta;
        // Nothing reacts until the delay has run out and refresh has armed the trap.
        if(delayTime <= 0 && is) {
            // Zones are checked only while the rope is hidden, so it stays where it first
            // appeared. detect2 is tested after detect1, so if both contain the hero, detect2's
            // position wins.
            if (!isVisible) {
                if (detect1.contains(renderer.hero.pos.x, renderer.hero.pos.y)) {
                    isVisible = true;
                    // Rope position is zone plus (144, 328), that is door plus (60, 220): the door
                    // at (1000, 300) puts the rope at (1060, 520).
                    pos.x = detect1.x+144;
                    pos.y = detect1.y+328;
                    detect = detect1;
                    door1Detected = true;
                }
                if (detect2.contains(renderer.hero.pos.x, renderer.hero.pos.y)) {
                    isVisible = true;
                    pos.x = detect2.x+144;
                    pos.y = detect2.y+328;
                    detect = detect2;
                    door2Detected = true;
                }
            }

            // Kills are checked only while the hero is not yet roped, so each one fires once.
            if (!renderer.hero.roped) {
                if(door1Detected) {
                    // The hero must overlap the door and have pos.y exactly equal to boardMaxY.
                    if (renderer.hero.pos.overlaps(renderer.locManager.location.ropesDoor.get(0).rect)&& renderer.hero.pos.y == renderer.locManager.location.boardMaxY) {
                        renderer.hero.die();
                        // The rope drops by 30 and the hero is snapped onto it; roped switches
                        // HeroDrawer to its hanging pose, and the signal plays at 80% of the sound
                        // volume.
                        pos.y += 30;
                        renderer.hero.wasted = true;
                        renderer.hero.roped = true;
                        renderer.hero.block = true;
                        renderer.hero.stopMove = true;
                        renderer.hero.isAlive = false;
                        renderer.hero.pos.x = pos.x;
                        renderer.hero.pos.y = pos.y;
                        renderer.backMusics.scarySignal.play(renderer.backMusics.sound * 0.8f);
                    }
                }
                // The size check keeps get(1) from running when the location has a single rope
                // door.
                if(door2Detected&&renderer.locManager.location.ropesDoor.size > 1) {
                    if (renderer.hero.pos.overlaps(renderer.locManager.location.ropesDoor.get(1).rect)&& renderer.hero.pos.y == renderer.locManager.location.boardMaxY) {
                        renderer.hero.die();
                        pos.y += 30;
                        renderer.hero.wasted = true;
                        renderer.hero.roped = true;
                        renderer.hero.block = true;
                        renderer.hero.stopMove = true;
                        renderer.hero.isAlive = false;
                        renderer.hero.pos.x = pos.x;
                        renderer.hero.pos.y = pos.y;
                        renderer.backMusics.scarySignal.play(renderer.backMusics.sound * 0.8f);
                    }
                }
            }
        }
    }

    /**
     * Writes the rope flag back to the preferences and flushes them; dispose calls it.
     */
    public void updatePrefs(){
        renderer.progressManager.prefs.putBoolean("rope", rope);
        renderer.progressManager.prefs.flush();
    }

    public void dispose(){
        updatePrefs();
    }
}
