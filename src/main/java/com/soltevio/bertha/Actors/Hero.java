/*
 * The player character: each frame, update positions the body rectangle, moves the light offset
 * and then runs a fixed chain of scripted behaviours. Those behaviours are door detection, the
 * wrench spin, pushing the TV, lifting and laying Brian, and the death fade, and each is gated by
 * its own flag. Timed actions share stopTime and stopMove: the setters freeze movement for 0.5 s,
 * then the per-frame method finishes the action and changes the speed pair velDel/velDia.
 * Position, facing and the bathroom flag are loaded from preferences in the constructor and saved
 * by updatePrefs when dispose runs.
 */
package com.soltevio.bertha.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.Another.Gun;
import com.soltevio.bertha.Another.Wrench;
import com.soltevio.bertha.Drawing.BloodsDrawer;
import com.soltevio.bertha.Drawing.HeroDrawer;
import com.soltevio.bertha.Units.LayingBrian;
import com.soltevio.bertha.WorldRenderer;

public class Hero extends Actor {

    public BloodsDrawer bloodsDrawer;
    public Wrench wrench;
    public Gun emptyGun;
    public Grace grace;
    public Brian brian;
    public LayingBrian layingBrian;

    public boolean setAll, doorSet, inSpinZone, moveTV,
            block, inBathroom, holdEq, brianUping, brianDowning;
    public long spinId;
    /**
     * dampColor starts at full brightness 1 and is lowered toward 0 by gameOver to fade the scene;
     * velDel/velDia are the speed pair swapped by damage and by carrying Brian.
     */
    public float dampTime, spinTime, stopTime, dampColor = 1, velDia, velDel, lightX, lightY,
            bloodTime, stepTime;
    Sound step;
    public Sound scream;
    public int locId;
    public Texture light;
    public Rectangle eqRect;

    public Hero (WorldRenderer renderer) {
        super(renderer);
        drawer = new HeroDrawer(this);
        bloodsDrawer = new BloodsDrawer(renderer);
        id = 1;
        // The body rectangle is offset (-15, -2) from pos, the same offset update reapplies every
        // frame.
        rectBody = new Rectangle(-15, -2, 110, 271);
        isAlive = true;
        isStay = true;
        velocity = 170;
        health = 4;
        velDel = 250; velDia = 160;
        // pos is an 80x36 footprint used for overlap tests against doors, decor action areas and
        // enemies.
        pos.setSize(80, 36);
        eqRect = new Rectangle();

        gun = new Gun(this);
        wrench = renderer.wrench;

        emptyGun = new Gun(this);

        // When the saved progress selects gun 1, the shared wrench replaces the gun created above.
        if(renderer.progressManager.curGun == 1) gun = wrench;
        setPrefs();

        step = renderer.assets.manager.get("step.ogg", Sound.class);
        scream = renderer.assets.manager.get("scream.ogg", Sound.class);
        light = renderer.assets.manager.get("light.png", Texture.class);
    }

    public void update() {
        // Keeps rectBody at the constructor's (-15, -2) offset from the hero position.
        rectBody.setPosition(renderer.hero.pos.x - 15, renderer.hero.pos.y - 2);

        if(isAlive) {
            lightX = pos.x - 2035;
            lightY = pos.y - 780;
        } else {
            // On death while carrying Brian, stopTime is zeroed so this brianDown call finishes at
            // once; the later brianDown call in the chain then finds brianDowning already false.
            stopMove = true;
            if(bringBrian) {
                brianDowning = true;
                stopTime = 0;
                brianDown();
            }
        }

        // laterSet must run before brianUp and brianDown so layingBrian exists when they use it.
        laterSet();
        checkDoors();
        spin();
        moveTV();
        brianUp();
        brianDown();
        gameOver();
    }

    public void draw(SpriteBatch batch) {
        if(isVisible) {
            drawer.draw(batch);
        }
        // Step sounds are handled even when the hero is not visible.
        sounds();
    }

    public void render(SpriteBatch batch) {
        super.render(batch);
    }

    /**
     * Tracks the touch point in world coordinates and starts pursuit on a new touch.
     */
    public void pointing() {
        // point follows the finger while it is held, unprojected to world coordinates, but pursuit
        // only starts on the first frame of a touch.
        if (Gdx.input.isTouched()) {
            point.x = Gdx.input.getX();
            point.y = Gdx.input.getY();
            renderer.camera.unproject(point);
        }
        if(Gdx.input.justTouched()) {
            startPur();
        }
    }

    public void checkDoors() {
        // doorSet latches on the first overlap; without a break, the last overlapping door in the
        // list becomes curDoor. The latch clears only after pos leaves curDoor's rectangle.
        if(!doorSet) {
            for(int i = 0; i < renderer.locManager.location.doors.size; i++) {
                if(pos.overlaps(renderer.locManager.location.doors.get(i).rect)) {
                    doorSet = true;
                    curDoor = renderer.locManager.location.doors.get(i);
                    renderer.gui.setEntry(true, renderer.locManager.location.doors.get(i).id);
                }
            }
        } else if(curDoor != null && !pos.overlaps(curDoor.rect)) {
            doorSet = false;
            renderer.gui.setEntry(false, 1);
        }
    }

    public void actDecs() {
        for(int i = 0; i < renderer.locManager.location.aDecors.size; i++) {
            if(renderer.locManager.location.aDecors.get(i).canAct) {
                if (renderer.locManager.location.aDecors.get(i).actRect.overlaps(pos)) {
                    // acted is reset before each action; if the action sets it, the loop returns,
                    // so at most one decor acts per call once one reports success.
                    renderer.locManager.location.aDecors.get(i).acted = false;
                    renderer.locManager.location.aDecors.get(i).action(renderer);
                    if(renderer.locManager.location.aDecors.get(i).acted){
                        return;
                    }
                }
            }
        }
    }

    public void sounds() {
        if(isRun) {
            // A step plays only when stepTime is exactly 0, i.e. on the first running frame and
            // again after each reset past 0.5 s, at 30% of the sound volume.
            if (stepTime == 0 & !stopMove) step.play(renderer.backMusics.sound * 0.3f);
            stepTime += renderer.delta;
            if(stepTime > 0.5f) stepTime = 0;
        }
    }

    public void spin() {
        // While spin is set, the hero takes the wrench and walks to (619, 534) until inside the
        // shed's spin zone. He is then snapped there and a looping spin sound starts. After 3 s of
        // spinning, a voice plays, the flags clear, the wrench is disposed and the loop stops.
        if(spin) {
            gun = renderer.wrench;
            stopMove = true;
            if(!inSpinZone) {
                moveTo(619, 534, renderer.delta);
                if (renderer.locManager.shed.spinZone.contains(pos.x, pos.y)) {
                    inSpinZone = true;
                    spining = true;
                    isStay = true;
                    isRun = false;
                    isRight = true;
                    pos.setPosition(619, 534);
                    spinId = renderer.backMusics.spin.play();
                    renderer.backMusics.spin.setVolume(spinId, renderer.backMusics.sound);
                    renderer.backMusics.spin.setLooping(spinId, true);
                }
            }
            if(spining) {
                spinTime += renderer.delta;
                if(spinTime > 3) {
                    renderer.backMusics.widowVoice1.play(renderer.backMusics.sound * 1);
                    spin = false;
                    spining = false;
                    inSpinZone = false;
                    stopMove = false;
                    spinTime = 0;
                    renderer.wrench.dispose();
                    renderer.backMusics.spin.stop(spinId);
                }
            }
        }
    }

    public void moveTV() {
        // First walks left-facing to (559, 490) until inside moveTVRect, then snaps there, starts
        // the TV moving and drops speed to 90. He pushes right to x 699; once x passes 698, speed
        // returns to 170 and movement is unlocked.
        if(moveTV) {
            if (!movingTV) {
                isRight = false;
                moveTo(559, 490, renderer.delta);
                if (renderer.locManager.hall.moveTVRect.contains(pos.x, pos.y)) {
                    renderer.locManager.hall.tv.move = true;
                    pos.setPosition(559, 490);
                    isRight = true;
                    velocity = 90;
                    movingTV = true;
                }
            } else {
                moveTo(699, 490, renderer.delta);
                if(pos.x > 698) {
                    moveTV = false;
                    velocity = 170;
                    movingTV = false;
                    stopMove = false;

                }
            }
        }
    }

    public void die() {
        // Dying here only counts toward the interstitial ad counter; alive state is changed by the
        // callers.
        renderer.game.adsInt++;
    }

    public void setPrefs() {
        pos.x = renderer.progressManager.prefs.getInteger("heroX");
        pos.y = renderer.progressManager.prefs.getInteger("heroY");
        isRight = renderer.progressManager.prefs.getBoolean("isRight");
        inBathroom = renderer.progressManager.prefs.getBoolean("inBathroom");
    }

    public void updatePrefs() {
        renderer.progressManager.prefs.putInteger("heroX", (int) pos.x);
        renderer.progressManager.prefs.putInteger("heroY", (int) pos.y );
        // When the spider has caught the hero, his position follows the spider, so the saved
        // position is replaced by where the spider grabbed him.
        if(caught) {
            renderer.progressManager.prefs.putInteger("heroX", (int) renderer.spider.heroX);
            renderer.progressManager.prefs.putInteger("heroY", (int) renderer.spider.heroY );
        }
        renderer.progressManager.prefs.putBoolean("isRight", isRight);
        renderer.progressManager.prefs.putInteger("heroLoc", locId);
        renderer.progressManager.prefs.putBoolean("inBathroom", inBathroom);
        // Nothing written above persists until this flush.
        renderer.progressManager.prefs.flush();
    }

    public void laterSet() {
        // layingBrian is built once, on the first update, not in the constructor.
        if(!setAll) {
            setAll = true;
            layingBrian = new LayingBrian(renderer);
        }
    }

    public void setWrench() {
        gun = renderer.wrench;
        gun.setActor(this);
    }

    public void damage() {
        // Two phases: the first call slows the hero to 50/30, screams and blocks; every later call
        // accumulates time and adds a blood mark every 0.2 s.
        if(!damage) {
            velDel = 50;
            velDia = 30;
            scream.play(renderer.backMusics.sound * 0.8f);
            damage = true;
            block = true;
        } else {
            bloodTime += renderer.delta;
            if(bloodTime > 0.2f) {
                bloodsDrawer.add();
                bloodTime = 0;
            }
        }
    }

    public void setDamage(boolean damage) {
        // Only a false argument has an effect, restoring the speed pair to 300/250; true is
        // ignored.
        if(!damage) {
            velDel = 300;
            velDia = 250;
            this.damage = damage;
        }
    }

    public void brianUp() {
        if(brianUping) {
            // Counts down the 0.5 s set by setBrianUp before the lift completes.
            stopTime -= renderer.delta;

            if(stopTime <= 0) {
                stopMove = false;
                brianUping = false;
                bringBrian = true;

                // In location 6, lifting Brian sets the bath to state 3, saves it and shows the
                // empty bath region.
                if (locId == 6) {
                    renderer.locManager.bathroom.bath.state = 3;
                    renderer.locManager.bathroom.bath.updatePrefs();

                    renderer.locManager.bathroom.bath.setRegion(renderer.locManager.bathroom.atlas.findRegion("bath_empty"));
                }
                // Carrying speed is half the default: 250/160 becomes 125/80.
                velDel = 125;
                velDia = 80;
                layingBrian.up();
            }
        }
    }

    public void setBrianUp() {
        stopMove = true;
        stopTime = 0.5f;
        brianUping = true;
    }

    public void brianDown() {
        if(brianDowning) {
            // Counts down the 0.5 s set by setBrianDown, or an already zero stopTime after death.
            stopTime -= renderer.delta;

            if(stopTime <= 0) {
                stopMove = false;
                brianDowning = false;
                bringBrian = false;
                // Restores the default speed pair that brianUp halved.
                velDel = 250;
                velDia = 160;
                layingBrian.down();
            }
        }
    }

    public void setBrianDown() {
        stopMove = true;
        stopTime = 0.5f;
        brianDowning = true;
    }

    public void gameOver() {
        // After 2 s dead (outside the suicide scene), dampColor drops by delta/2 per frame, so the
        // fade from 1 to 0 takes about 2 more seconds. At 0 an interstitial ad is shown, the music
        // stops, the screen, renderer and assets are released, and the game is created again.
        if(!isAlive & !renderer.progressManager.suicideScene) {
            dampTime += renderer.delta;
            if(dampTime > 2) {
                dampColor -= renderer.delta / 2;
                renderer.color.set(dampColor, dampColor, dampColor, 1);
                renderer.gui.touchables.setVisible(false);
                if(dampColor <= 0) {
                    renderer.game.adsController.showInterAd();
                    renderer.backMusics.theme.stop();
                    renderer.backMusics.rain.stop();
                    renderer.game.gameScreen.dispose();
                    renderer.dispose();
                    renderer.game.assets.manager.clear();
                    renderer.game.assets.manager.finishLoading();
                    renderer.game.create();
                }
            }
        }
    }

    public void initBrian() {
        brian = new Brian(renderer);
    }

    public void initGrace() {
        grace = new Grace(renderer);
    }

    public void dispose() {
        // Saves position and state before releasing the sounds and drawer.
        updatePrefs();
        step.dispose();
        drawer.dispose();
        scream.dispose();
    }
}
