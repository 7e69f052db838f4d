/*
 * Scenario tests that drive the desktop game through GameRun: walking and collisions, doors, the
 * bag, using objects, the safe, the revolver, saving and continuing, and the preferences round
 * trip. start and r are shared with the other tests, and keep and moved measure a position across
 * one frame. Each test chains its steps and plays them in one window. It gives the game two frames
 * after a click or a jump before reading the state, and mostly places the hero with setLoc or
 * setPosition instead of walking him there.
 */
package com.soltevio.bertha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.soltevio.bertha.Another.SafeButton;
import com.soltevio.bertha.GUI.GUI;
import com.soltevio.bertha.GUI.Titles1;
import com.soltevio.bertha.Helpers.ProgressManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The play jobs through the desktop start: the menu's start button, the touchpad and the HUD.
 */
public class PlayTest {
    /** Clicks the menu's start button (new game or continue, the last one on the menu) and skips the first-launch titles. */
    public static GameRun start(GameRun run) {
        // The two frames give the menu time to install its stage as input processor; the click
        // goes to the last actor on that stage.
        return run.frames(2)
                .then(() -> GameRun.click(((Stage) Gdx.input.getInputProcessor()).getActors().peek()))
                .until(() -> run.game.gameScreen != null && run.game.getScreen() == run.game.gameScreen)
                .then(() -> {
                    Titles1 titles = r(run).gui.titles1;
                    // titlesArray is null when there are no titles. Otherwise the index jumps to
                    // the last character and time to 3, so play is not held up by them. This runs
                    // only once gameScreen is current, because the gui comes from its renderer.
                    if (titles.titlesArray != null) {
                        titles.charIndex = titles.maxCharIndex;
                        titles.time = 3;
                    }
                })
                .frames(2);
    }

    /**
     * Call this only from steps after start, since it reads gameScreen without a null check.
     */
    public static WorldRenderer r(GameRun run) {
        return run.game.gameScreen.renderer;
    }

    /**
     * keep writes the two floats and moved reads them; acting reuses at[0] for the radio state.
     */
    final float[] at = new float[2];

    void keep(Rectangle pos) {
        at[0] = pos.x;
        at[1] = pos.y;
    }

    /** One frame moved pos by (sx, sy) times the frame's delta. */
    void moved(Rectangle pos, float sx, float sy) {
        // Steps run after game.render, so keep saw the position after one frame and moved sees it
        // after the next. getDeltaTime is that next frame's delta, so the expected move is speed
        // times delta, within 0.01.
        float dt = Gdx.graphics.getDeltaTime();
        assertEquals(at[0] + sx * dt, pos.x, 0.01f);
        assertEquals(at[1] + sy * dt, pos.y, 0.01f);
    }

    @Test
    public void walking() {
        GameRun run = new GameRun();
        // The drag is held, so each following frame keeps moving the hero. The first frame after
        // keep must move him velDel times delta along x and not at all along y.
        start(run)
                .then(() -> GameRun.drag(r(run).gui.touchpad, 60, 0))
                .then(() -> keep(r(run).hero.pos))
                .then(() -> moved(r(run).hero.pos, r(run).hero.velDel, 0))
                // the bedroom table stops him on its left side
                .until(() -> r(run).hero.pos.x == 677 - 80)
                .frames(3)
                .then(() -> {
                    // The table's left side is at 677 and the hero is 80 wide, so he stops at 597.
                    // The camera then sits 32 to the right of him and at the location's top camera
                    // limit.
                    WorldRenderer r = r(run);
                    assertEquals(597, r.hero.pos.x, 0);
                    assertEquals(597 + 32, r.camera.position.x, 0);
                    assertEquals(r.locManager.location.camMaxY, r.camera.position.y, 0);
                    GameRun.release();
                    // Releasing before dragging again ends the old touch, so the new drag of (-60,
                    // -60) starts fresh and moves him at velDia down each axis.
                    GameRun.drag(r.gui.touchpad, -60, -60);
                })
                .then(() -> keep(r(run).hero.pos))
                .then(() -> moved(r(run).hero.pos, -r(run).hero.velDia, -r(run).hero.velDia))
                .then(() -> {
                    GameRun.release();
                    GameRun.drag(r(run).gui.touchpad, -60, 0);
                })
                .until(() -> r(run).hero.pos.x == r(run).locManager.location.boardMinX)
                .frames(3)
                .then(() -> {
                    WorldRenderer r = r(run);
                    // 25 is boardMinX here, and at that edge the camera is held at camMinX.
                    assertEquals(25, r.hero.pos.x, 0);
                    assertEquals(r.locManager.location.camMinX, r.camera.position.x, 0);
                    GameRun.release();
                    // At this point location 1 has rain and night on; the drop's y changing
                    // between the next two steps shows the rain falls.
                    r.locManager.setLoc(1, 700, -300);
                })
                .frames(2)
                .then(() -> keep(r(run).rain.drops.first().pos))
                .then(() -> {
                    WorldRenderer r = r(run);
                    assertTrue(r.progressManager.rain && r.progressManager.night);
                    assertTrue(at[1] != r.rain.drops.first().pos.y);
                    // lightX and lightY stay 2035 and 780 below the hero's x and y.
                    assertEquals(r.hero.pos.x - 2035, r.hero.lightX, 0);
                    assertEquals(r.hero.pos.y - 780, r.hero.lightY, 0);
                    for (com.soltevio.bertha.Rain.Splash splash : r.rain.splashes) {
                        // Each splash is aged to 0.6 and moved to y -200 before the next frame
                        // draws it; key frame index 6 is the seventh and last.
                        splash.time = 0.6f;
                        splash.pos.y = -200;
                    }
                })
                // a splash drawn past its seven frames shows the last one, not the first again
                .then(() -> assertEquals(r(run).rain.splashAnim.animation.getKeyFrames()[6].getV(), r(run).rain.splashAnim.curReg.getV(), 0))
                .play();
    }

    @Test
    public void boardEdgesAndFurniturePushTheHeroOut() {
        GameRun run = new GameRun();
        // in the bedroom: the board is 25..1464 x 0..525, the table 677..1062 x 395..461
        float[][] cases = {
                {-100, -100, 25, 0}, {2000, 900, 1464, 525},
                {600, 410, 597, 410}, {1050, 410, 1062, 410}, {800, 450, 800, 461}, {800, 370, 800, 359}};
        // start only queues its steps, so the cases are queued after it and run once the game
        // screen is up.
        start(run);
        // Each row holds the position set, then the position expected one frame later. The first
        // two rows are held inside the board. The rest overlap the table and leave by the side
        // they overlap least. At x 600 the 80-wide hero reaches 680, 3 into the table, and goes
        // back to 677 - 80 = 597. At y 370 the 36-tall hero reaches 406, 11 into it, and goes down
        // to 395 - 36 = 359.
        for (float[] c : cases) {
            // Setting and checking in separate steps lets exactly one frame run the push between
            // them.
            run.then(() -> r(run).hero.pos.setPosition(c[0], c[1]))
                    .then(() -> {
                        assertEquals(c[2], r(run).hero.pos.x, 0);
                        assertEquals(c[3], r(run).hero.pos.y, 0);
                    });
        }
        run.play();
    }

    @Test
    public void doors() {
        GameRun run = new GameRun();
        // Walking down from the start spot reaches a door whose entry button shows; neither lock
        // nor action shows there.
        start(run)
                .then(() -> GameRun.drag(r(run).gui.touchpad, 0, -60))
                .until(() -> r(run).gui.entry.isVisible())
                .then(() -> {
                    GameRun.release();
                    GUI gui = r(run).gui;
                    assertFalse(gui.lock.isVisible() || gui.action.isVisible());
                    GameRun.click(gui.entry);
                })
                .frames(2)
                .then(() -> {
                    // The door leads to location 4 and places the hero at 211, 353.
                    assertEquals(4, r(run).locManager.location.id);
                    assertEquals(new Rectangle(211, 353, 80, 36), r(run).hero.pos);
                    r(run).hero.pos.setPosition(1250, 360);
                })
                .frames(2)
                .then(() -> {
                    // At this spot in location 4 the door is locked: lock shows instead of entry,
                    // and clicking it leaves the hero in the same location.
                    assertTrue(r(run).gui.lock.isVisible());
                    assertFalse(r(run).gui.entry.isVisible());
                    GameRun.click(r(run).gui.lock);
                })
                .frames(2)
                .then(() -> {
                    assertEquals(4, r(run).locManager.location.id);
                    r(run).hero.pos.setPosition(200, 10);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.entry))
                .frames(2)
                .then(() -> {
                    // The door at 200, 10 of location 4 leads to location 2.
                    assertEquals(2, r(run).locManager.location.id);
                    // touching only the open one of the two kitchen doors: the locked one decides
                    r(run).hero.pos.setPosition(100, 220);
                })
                .frames(2)
                .then(() -> assertTrue(r(run).gui.lock.isVisible() && !r(run).gui.entry.isVisible()))
                .play();
    }

    @Test
    public void inventory() {
        GameRun run = new GameRun();
        // The wrench decoration is made visible so the action button at this spot picks it up into
        // the bag.
        start(run)
                .then(() -> {
                    r(run).locManager.setLoc(4, 1000, 300);
                    r(run).wrench.wrenchDec.isVisible = true;
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    assertTrue(r.gui.equip.eqWrench.is);
                    assertFalse(r.wrench.wrenchDec.isVisible);
                    // but1 is the first bag slot; using it makes the wrench the hero's held gun
                    // and shows bigBut.
                    GameRun.click(r.gui.but1);
                })
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    assertTrue(r.gui.equip.eqWrench.active && r.hero.holdEq && r.gui.bigBut.isVisible());
                    assertSame(r.wrench, r.hero.gun);
                    // Moving with the touchpad puts the held item away and gives the hero emptyGun
                    // again.
                    GameRun.drag(r.gui.touchpad, 60, 0);
                })
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    GameRun.release();
                    assertFalse(r.gui.equip.eqWrench.active || r.hero.holdEq);
                    assertSame(r.hero.emptyGun, r.hero.gun);
                    GameRun.click(r.gui.but1);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.bigBut))
                .frames(2)
                .then(() -> {
                    // Selecting the wrench and then pressing bigBut puts it away too.
                    assertFalse(r(run).gui.equip.eqWrench.active || r(run).hero.holdEq);
                    r(run).locManager.setLoc(8, 650, 500);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.but1))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    // Using the held wrench at location 8 spends it, empties the bag and unlocks
                    // hall2's door. After that, the entry at 1250, 360 of location 4 leads to
                    // location 6 instead of showing lock as in the doors test.
                    WorldRenderer r = r(run);
                    assertFalse(r.gui.equip.eqWrench.is);
                    assertEquals(0, r.gui.equip.eqs.size);
                    assertFalse(r.locManager.hall2.door.isLock || r.progressManager.loc4Door2);
                })
                .until(() -> !r(run).hero.spin)
                .then(() -> r(run).locManager.setLoc(4, 1250, 360))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.entry))
                .frames(2)
                .then(() -> {
                    assertEquals(6, r(run).locManager.location.id);
                    r(run).hero.pos.setPosition(1230, 60);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    // The action at 1230, 60 in location 6 takes the bathroom key into the bag.
                    assertTrue(r(run).gui.equip.key.is);
                    assertFalse(r(run).locManager.bathroom.key.isVisible);
                    GameRun.click(r(run).gui.but1);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.bigBut))
                .frames(2)
                .then(() -> {
                    GUI gui = r(run).gui;
                    // With the key put away, this spot shows action and neither door button.
                    assertTrue(gui.action.isVisible());
                    assertFalse(gui.entry.isVisible() || gui.lock.isVisible());
                    r(run).locManager.setLoc(2, 30, 330);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.but1))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    // The key is spent on hall's door2, and entry then leads to location 7.
                    assertFalse(r(run).gui.equip.key.is);
                    assertFalse(r(run).locManager.hall.door2.isLock || r(run).progressManager.loc2Door3);
                    GameRun.click(r(run).gui.entry);
                })
                .frames(2)
                .then(() -> {
                    // Both items are added directly, so the wrench is in the first slot and the
                    // ring in the second; but2 holds the ring.
                    assertEquals(7, r(run).locManager.location.id);
                    r(run).locManager.setLoc(8, 650, 500);
                    r(run).gui.equip.eqWrench.add();
                    r(run).gui.equip.eqRing.add();
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.but2))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                // only the held ring acts, so the wrench over its own spot stays in the bag
                .then(() -> assertTrue(r(run).gui.equip.eqWrench.is))
                .play();
    }

    @Test
    public void acting() {
        GameRun run = new GameRun();
        start(run)
                .then(() -> r(run).hero.pos.setPosition(700, 470))
                .frames(2)
                .then(() -> {
                    // at[0] keeps the radio's state as a float for the later check; 3 - state maps
                    // 1 to 2 and 2 to 1.
                    at[0] = r(run).locManager.bedroom.radio.state;
                    GameRun.click(r(run).gui.action);
                })
                .frames(2)
                .then(() -> {
                    // the radio switches between playing (1) and paused (2)
                    assertEquals(3 - at[0], r(run).locManager.bedroom.radio.state, 0);
                    r(run).hero.pos.setPosition(1250, 450);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    // The action at 1250, 450 hides the hero. While he is hidden the touchpad does
                    // not move him, and a second action brings him back able to move.
                    assertFalse(r(run).hero.isVisible);
                    GameRun.drag(r(run).gui.touchpad, 60, 0);
                })
                .frames(2)
                .then(() -> {
                    GameRun.release();
                    assertEquals(1250, r(run).hero.pos.x, 0);
                    GameRun.click(r(run).gui.action);
                })
                .frames(2)
                .then(() -> {
                    assertTrue(r(run).hero.isVisible && !r(run).hero.stopMove);
                    r(run).locManager.setLoc(2, 1150, 510);
                    // The phone and locker states are set directly to the state in which the
                    // action takes effect; the phone then goes to 3 and needCall clears.
                    r(run).locManager.hall.phone.state = 2;
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    assertEquals(3, r(run).locManager.hall.phone.state);
                    assertFalse(r(run).progressManager.needCall);
                    r(run).locManager.setLoc(8, 150, 478);
                    r(run).locManager.shed.locker.state = 2;
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    assertEquals(3, r.locManager.shed.locker.state);
                    // Further actions at the same spot take the ring first, then open the paper.
                    assertTrue(r.locManager.shed.ring.isVisible && r.locManager.shed.paperDec.isVisible);
                    GameRun.click(r.gui.action);
                })
                .frames(2)
                .then(() -> {
                    assertTrue(r(run).gui.equip.eqRing.is);
                    assertFalse(r(run).locManager.shed.ring.isVisible);
                    GameRun.click(r(run).gui.action);
                })
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    assertTrue(r.locManager.shed.paper.isVisible());
                    // Opening the shed paper also sets the bathroom bath to state 2.
                    assertEquals(2, r.locManager.bathroom.bath.state);
                    GameRun.click(r.locManager.shed.paper.close);
                })
                .frames(2)
                .then(() -> assertFalse(r(run).locManager.shed.paper.isVisible()))
                .play();
    }

    /**
     * For each key in order, clicks every SafeButton with that id on the safe's stage; a key with
     * no button clicks nothing.
     */
    static void press(GameRun run, int... keys) {
        for (int key : keys)
            for (Actor a : r(run).gui.safe.stage.getActors())
                if (a instanceof SafeButton && ((SafeButton) a).id == key) GameRun.click(a);
    }

    @Test
    public void safe() {
        GameRun run = new GameRun();
        start(run)
                .then(() -> r(run).locManager.setLoc(2, 700, 470))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    // The first action sets both tv and safe to state 2 without opening the safe
                    // panel; the next action waits for the TV's move to end past x 819.
                    assertEquals(2, r.locManager.hall.tv.state);
                    assertEquals(2, r.locManager.hall.safe.state);
                    assertFalse(r.gui.safe.show);
                })
                .until(() -> !r(run).hero.moveTV && r(run).locManager.hall.tv.pos.x > 819)
                .then(() -> r(run).hero.pos.setPosition(700, 470))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    assertTrue(r(run).gui.safe.show);
                    // The open panel takes the input, so clicks reach the buttons on its stage.
                    assertSame(r(run).gui.safe.stage, Gdx.input.getInputProcessor());
                    press(run, 1, 2, 3, 4);
                    // Four wrong digits leave the safe shut, and a fifth press resets the display
                    // to 0, so the next four digits start over.
                    assertFalse(r(run).gui.safe.open);
                    assertEquals(2, r(run).locManager.hall.safe.state);
                    press(run, 1);
                    assertEquals(0, r(run).gui.safe.safeDisplay.amount);
                    press(run, 1, 9, 6, 7);
                    // 1, 9, 6, 7 opens the safe: its state goes to 3 and the revolver inside
                    // shows.
                    assertTrue(r(run).gui.safe.open);
                    assertEquals(3, r(run).locManager.hall.safe.state);
                    assertTrue(r(run).locManager.hall.rev.isVisible);
                    GameRun.click(r(run).gui.safe.close);
                })
                .frames(2)
                .then(() -> {
                    assertFalse(r(run).gui.safe.show);
                    GameRun.click(r(run).gui.action);
                })
                .frames(2)
                .then(() -> {
                    // Once the panel is closed, the action takes the revolver into the bag.
                    assertTrue(r(run).gui.equip.eqRev.is);
                    assertFalse(r(run).locManager.hall.rev.isVisible);
                })
                .play();
    }

    @Test
    public void revolver() {
        GameRun run = new GameRun();
        start(run)
                .then(() -> {
                    r(run).locManager.setLoc(8, 400, 300);
                    // The revolver is added directly and held with but1, which shows the shot
                    // button, the bullet display and the aim, and hides the action button.
                    r(run).gui.equip.eqRev.add();
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.but1))
                .frames(2)
                .then(() -> {
                    GUI gui = r(run).gui;
                    assertTrue(gui.shot.isVisible() && gui.bullets.isVisible() && r(run).revolver.aim.isVisible);
                    assertFalse(gui.action.isVisible());
                    GameRun.drag(gui.touchpad, 60, 0);
                })
                .then(() -> keep(r(run).revolver.aim.pos))
                .then(() -> {
                    // With the revolver held, the touchpad moves the aim at 300 per second along x
                    // while the hero stays at 400.
                    moved(r(run).revolver.aim.pos, 300, 0);
                    assertEquals(400, r(run).hero.pos.x, 0);
                    GameRun.release();
                    // aimed at the shed's lock
                    r(run).revolver.aim.pos.setPosition(210, 610);
                    // Shooting at the shed lock spends this one bullet, starts the attack, hides
                    // the lock and sets the locker to 2.
                    assertEquals(1, r(run).progressManager.bulletsAm);
                    GameRun.click(r(run).gui.shot);
                })
                .frames(2)
                .then(() -> {
                    WorldRenderer r = r(run);
                    assertEquals(0, r.progressManager.bulletsAm);
                    assertSame(r.gui.bullets.bulletAm0, r.gui.bullets.curAm);
                    assertTrue(r.hero.isAttack);
                    assertFalse(r.locManager.shed.lock.isVisible);
                    assertEquals(2, r.locManager.shed.locker.state);
                })
                .until(() -> !r(run).hero.isAttack)
                .then(() -> GameRun.click(r(run).gui.shot))
                .frames(2)
                .then(() -> {
                    // With no bullets left a shot does nothing: the count stays 0 and no attack
                    // starts.
                    assertEquals(0, r(run).progressManager.bulletsAm);
                    assertFalse(r(run).hero.isAttack);
                    GameRun.click(r(run).gui.bigBut);
                })
                .frames(2)
                .then(() -> {
                    GUI gui = r(run).gui;
                    // bigBut puts the revolver away, hides shot and aim, and frees the hero to
                    // move.
                    assertFalse(gui.shot.isVisible() || r(run).revolver.aim.isVisible || r(run).hero.stopMove);
                    assertTrue(gui.action.isVisible());
                    r(run).progressManager.bulletsAm = 1;
                    GameRun.click(gui.but1);
                })
                .frames(2)
                .then(() -> {
                    // aimed at the hero's own body
                    Rectangle body = r(run).hero.rectBody;
                    // A shot at the hero's own body spends the bullet, and the run waits for
                    // isAlive to turn false.
                    r(run).revolver.aim.pos.setPosition(body.x, body.y);
                    GameRun.click(r(run).gui.shot);
                })
                .frames(2)
                .then(() -> assertEquals(0, r(run).progressManager.bulletsAm))
                .until(() -> !r(run).hero.isAlive)
                .play();
    }

    /**
     * Copies every file of a preferences directory into a new temporary one, so a later GameRun
     * sees the files as they stood at that moment. If prefs is not a directory, listFiles returns
     * null and the loop throws.
     */
    static File copy(File prefs) {
        File to = GameRun.newPrefs();
        try {
            for (File f : prefs.listFiles()) Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return to;
    }

    /**
     * Plays into a known state and snapshots the preferences right after a location change. It
     * then moves the hero and closes the window, and continues twice: once from the snapshot and
     * once from the preferences left at exit.
     */
    @Test
    public void saveAndContinue() {
        GameRun run = new GameRun();
        File[] killed = new File[1];
        start(run)
                .then(() -> {
                    // Picks up the wrench here and the bathroom key in location 6; then in
                    // location 2, but2 holds the key from the second slot and opens hall's door2.
                    r(run).locManager.setLoc(4, 1000, 300);
                    r(run).wrench.wrenchDec.isVisible = true;
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> r(run).locManager.setLoc(6, 1230, 60))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> r(run).locManager.setLoc(2, 30, 220))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.but2))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> r(run).hero.pos.setPosition(700, 470))
                .frames(2)
                .then(() -> {
                    GameRun.click(r(run).gui.action);
                    // The action at 700, 470 starts the TV move; decreeRead is set directly so the
                    // reload can be checked for it.
                    r(run).progressManager.decreeRead = true;
                })
                .until(() -> !r(run).hero.moveTV)
                .then(() -> r(run).hero.pos.setPosition(700, 10))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.entry))
                .frames(2)
                // what the location change saved, as if the game were killed now
                .then(() -> killed[0] = copy(run.prefs))
                .then(() -> r(run).hero.pos.setPosition(900, -100))
                .frames(2)
                .play();
        // Each relaunch reuses a preferences directory, so the menu's last actor continues the
        // saved game. Both land in location 1. The snapshot puts the hero where the entry placed
        // him, 745, -82, while the directory left at exit has 900, -100, where he stood when the
        // window closed.
        for (File prefs : new File[]{killed[0], run.prefs}) {
            GameRun again = new GameRun(prefs);
            start(again)
                    .then(() -> {
                        WorldRenderer r = r(again);
                        assertEquals(1, r.locManager.location.id);
                        assertEquals(prefs == run.prefs ? new Rectangle(900, -100, 80, 36) : new Rectangle(745, -82, 80, 36), r.hero.pos);
                        assertFalse(r.locManager.bathroom.key.isVisible || r.gui.equip.key.is || r.wrench.wrenchDec.isVisible);
                        // The key was spent, so the bag holds only the wrench, in position 1.
                        assertEquals(1, r.gui.equip.eqs.size);
                        assertEquals(1, r.gui.equip.eqWrench.position);
                        assertFalse(r.locManager.hall.door2.isLock);
                        assertTrue(r.locManager.hall.door.isLock);
                        assertEquals(2, r.locManager.hall.tv.state);
                        assertEquals(820, r.locManager.hall.tv.pos.x, 0);
                        assertEquals(2, r.locManager.hall.safe.state);
                        assertTrue(r.progressManager.decreeRead);
                        assertEquals(4, r.gui.hints.hintsNumber);
                    })
                    .play();
        }
    }

    @Test
    public void preferencesRoundTrip() {
        GameRun run = new GameRun();
        start(run)
                .then(() -> {
                    // pm is filled with chosen values, saved, and read back by a second
                    // ProgressManager. Reflection then compares every public field that is neither
                    // a String nor in the skip list, so a public field added later is compared as
                    // well.
                    ProgressManager pm = new ProgressManager(run.game);
                    pm.ads = pm.suicideScene = pm.decreeRead = pm.page1Read = pm.page2Read = pm.page4Read = true;
                    pm.needBrian = pm.wasBrian = pm.needGrace = pm.halfWidow = pm.widow = pm.halfSpider = pm.spider = true;
                    pm.needCall = pm.loc2Door2 = pm.loc2Door3 = pm.loc4Door2 = pm.needShower = pm.needSafe = pm.wrench = pm.happyEnd = false;
                    pm.time = 12.5f;
                    pm.callTime = 30.5f;
                    pm.curGun = 1;
                    pm.bulletsAm = 2;
                    pm.signsLevel = 3;
                    pm.saveProgress();
                    ProgressManager loaded = new ProgressManager(run.game);
                    // getFields lists public fields only, inherited ones included; the field's
                    // name is the assert's message, so a failure names the field.
                    for (java.lang.reflect.Field f : ProgressManager.class.getFields())
                        if (!f.getType().equals(java.lang.String.class) && !java.util.Arrays.asList("game", "prefs", "brianTime", "graceTime", "isBrian", "graceInited", "happyLight", "firstLaunch", "lang", "maxLang", "callNumber", "night", "rain").contains(f.getName()))
                            assertEquals(f.getName(), get(f, pm), get(f, loaded));
                })
                .play();
    }

    /**
     * Fields from getFields are public, so IllegalAccessException is wrapped only to satisfy the
     * checked signature.
     */
    static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
