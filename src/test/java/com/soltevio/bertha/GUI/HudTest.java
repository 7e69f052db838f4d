/*
 * Drives the HUD through GameRun after PlayTest.start: papers opened with the action button, the
 * hint timer and clue dialog, and the pause stage with its way back through the menu. Each click
 * is followed by two frames, so the game handles it before the next step reads the state.
 */
package com.soltevio.bertha.GUI;

import static com.soltevio.bertha.PlayTest.r;
import static com.soltevio.bertha.PlayTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.soltevio.bertha.GameRun;

import org.junit.Test;

/**
 * Papers, hints and pause through the HUD of the desktop start.
 */
public class HudTest {
    @Test
    public void papers() {
        GameRun run = new GameRun();
        // At this spot in location 1, the action button opens the decree.
        start(run)
                .then(() -> r(run).locManager.setLoc(1, 940, 0))
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    GUI gui = r(run).gui;
                    assertTrue(gui.decree.isVisible() && gui.close.isVisible());
                    // While a paper is open the other HUD controls are disabled; closing it
                    // enables them again and marks the paper read.
                    assertEquals(Touchable.disabled, gui.touchables.getTouchable());
                    assertFalse(r(run).progressManager.decreeRead);
                    GameRun.click(gui.close);
                })
                .frames(2)
                .then(() -> {
                    GUI gui = r(run).gui;
                    assertFalse(gui.decree.isVisible() || gui.close.isVisible());
                    assertEquals(Touchable.enabled, gui.touchables.getTouchable());
                    assertTrue(r(run).progressManager.decreeRead);
                    assertEquals(1, gui.hints.hintsNumber);
                    assertTrue(gui.hints.isTimer);
                    // Closing the decree for the first time gives one hint and starts its timer at
                    // 300.
                    assertEquals(300, gui.hints.timeInt);
                    // At this spot in location 5, the action button opens page1.
                    r(run).locManager.setLoc(5, 840, 359);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.action))
                .frames(2)
                .then(() -> {
                    assertTrue(r(run).gui.page1.isVisible());
                    GameRun.click(r(run).gui.close);
                })
                .frames(2)
                .then(() -> {
                    assertFalse(r(run).gui.page1.isVisible());
                    assertTrue(r(run).progressManager.page1Read);
                })
                .play();
    }

    @Test
    public void hints() {
        GameRun run = new GameRun();
        start(run)
                .then(() -> r(run).gui.hints.timeInt = 1)
                .until(() -> r(run).gui.hints.buttonHint.isVisible())
                .then(() -> {
                    // Setting timeInt to 1 makes the button appear after a short wait; once it
                    // shows, the timer label is hidden.
                    assertFalse(r(run).gui.hints.timerLabel.isVisible());
                    GameRun.click(r(run).gui.hints.buttonHint);
                })
                .frames(2)
                .then(() -> {
                    assertTrue(r(run).gui.clueGroup.isVisible());
                    // Answering no closes the dialog and leaves the hint unused, so the button
                    // stays and can be pressed again.
                    GameRun.click(r(run).gui.clueNo);
                })
                .frames(2)
                .then(() -> {
                    GUI gui = r(run).gui;
                    assertFalse(gui.clueGroup.isVisible() || gui.hints.hintLabel.isVisible());
                    assertTrue(gui.hints.buttonHint.isVisible());
                    assertEquals(Touchable.enabled, gui.touchables.getTouchable());
                    GameRun.click(gui.hints.buttonHint);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).gui.clueYes))
                .frames(2)
                .then(() -> {
                    Hints hints = r(run).gui.hints;
                    assertFalse(r(run).gui.clueGroup.isVisible() || hints.buttonHint.isVisible());
                    assertTrue(hints.hintLabel.isVisible());
                    // Answering yes shows the first string of the hint list in the label.
                    assertEquals(run.game.strings.hints.get(0), hints.hintLabel.getText().toString());
                })
                .play();
    }

    @Test
    public void pause() {
        GameRun run = new GameRun();
        // A one-element array lets the lambdas store the timer value and compare it later.
        int[] time = new int[1];
        start(run)
                .then(() -> GameRun.click(r(run).gui.pause))
                .frames(2)
                .then(() -> {
                    assertTrue(r(run).pause && r(run).hero.stopMove);
                    // While paused, the HUD stage no longer takes the input.
                    assertNotSame(r(run).gui.stage, Gdx.input.getInputProcessor());
                    time[0] = r(run).gui.hints.timeInt;
                    assertEquals("res1_eng", ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) r(run).pauseStage.resume.getStyle().up).getRegion()).name);
                })
                .frames(80)
                .then(() -> {
                    // Eighty frames, over a second at 60 fps, passed with the timer unchanged, so
                    // the hint timer is held during the pause.
                    assertEquals(time[0], r(run).gui.hints.timeInt);
                    GameRun.click(r(run).pauseStage.resume);
                })
                .frames(2)
                .then(() -> {
                    assertFalse(r(run).pause || r(run).hero.stopMove);
                    assertSame(r(run).gui.stage, Gdx.input.getInputProcessor());
                    // The drag is held across frames until release, so the hero keeps walking
                    // right meanwhile.
                    GameRun.drag(r(run).gui.touchpad, 60, 0);
                })
                .frames(2)
                .then(() -> {
                    GameRun.release();
                    assertTrue(r(run).hero.pos.x > 297);
                    // After this, the pause stage's menu button fades the screen, with color.r
                    // below 1 within ten frames, and leads to menu2Main. Clicking the menu's last
                    // actor then continues, and the hero is back in location 5, where this run
                    // played.
                    GameRun.click(r(run).gui.pause);
                })
                .frames(2)
                .then(() -> GameRun.click(r(run).pauseStage.menu))
                .frames(10)
                .then(() -> assertTrue(r(run).color.r < 1))
                .until(() -> run.game.getScreen() == run.game.menu2Main)
                .frames(2)
                .then(() -> GameRun.click(((Stage) Gdx.input.getInputProcessor()).getActors().peek()))
                .until(() -> run.game.getScreen() == run.game.gameScreen)
                .frames(2)
                .then(() -> assertEquals(5, r(run).locManager.location.id))
                .play();
    }
}
