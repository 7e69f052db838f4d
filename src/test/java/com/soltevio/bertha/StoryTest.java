/*
 * Plays story events and endings from the desktop start by queuing steps on one GameRun. enter()
 * goes from the menu into the game. Each test then moves the hero with go, presses the action
 * button with act, and sets ProgressManager flags or timers so that events come within frames. The
 * helpers r, pm and hero read the current renderer, progress manager and hero at each step.
 * Because steps only queue until play, one test can chain several enter() calls and play them all
 * at once. The last test calls the update methods directly with chosen deltas to check the timing.
 */
package com.soltevio.bertha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltevio.bertha.Actors.Brian;
import com.soltevio.bertha.Actors.Hero;
import com.soltevio.bertha.GUI.Titles1;
import com.soltevio.bertha.Helpers.ProgressManager;
import com.soltevio.bertha.Units.Decor;

import org.junit.Test;

/**
 * The story events and the endings, played from the desktop start. Story flags are set the way
 * the game sets them and long countdowns are shortened; the hero is placed as a door places him.
 */
public class StoryTest {
    /**
     * A fresh run per test method, so the story starts from a first launch each time.
     */
    GameRun run = new GameRun();
    Game game = run.game;

    WorldRenderer r() {
        return game.gameScreen.renderer;
    }

    ProgressManager pm() {
        return game.progressManager;
    }

    Hero hero() {
        return r().hero;
    }

    /**
     * Places the hero through locManager.setLoc with a location id and coordinates, the same call
     * a door makes.
     */
    void go(int loc, int x, int y) {
        r().locManager.setLoc(loc, x, y);
    }

    void act() {
        GameRun.click(r().gui.action);
    }

    /** From the menu into the game; a first launch's titles are let through at once. */
    GameRun enter() {
        // Setting isDamp lets the menu start the game. The wait also needs a living hero, which
        // matters when enter() follows a death queued on the same run.
        return run.then(() -> game.menu2Main.isDamp = true).until(() -> game.getScreen() == game.gameScreen && game.gameScreen.renderer.hero.isAlive).then(() -> {
            Titles1 titles = r().gui.titles1;
            // On a first launch the titles are pushed to their end, with every character shown and
            // time at 3. The final until then waits for firstLaunch to clear.
            if (pm().firstLaunch) {
                titles.charIndex = titles.maxCharIndex;
                titles.time = 3;
            }
        }).until(() -> !pm().firstLaunch);
    }

    @Test
    public void callBringsBrianWhoFollowsAndLeavesThenGraceCarryingAndTheRope() {
        // One-element holder so a later lambda can compare against the walking velDel kept here.
        float[] walk = new float[1];
        enter().then(() -> {
            assertNull(r().widow);
            // With decreeRead set and callTime one second ahead, the phone reaches state 2 and a
            // call starts.
            pm().decreeRead = true;
            pm().callTime = pm().time + 1;
        }).until(() -> r().locManager.hall.phone.state == 2).then(() -> {
            assertTrue(r().callManager.isCalling);
            // The hero goes to the phone in location 2. Two frames let the placement settle before
            // act answers, which moves the phone to state 3 and stops the hero.
            go(2, 1150, 510);
        }).frames(2).then(() -> {
            act();
            assertEquals(3, r().locManager.hall.phone.state);
            assertTrue(hero().stopMove && !pm().needCall);
        }).until(() -> pm().needBrian).then(() -> {
            assertEquals(0, r().locManager.hall.phone.state);
            assertFalse(hero().stopMove);
            // brianTime is cut to 1 so Brian appears soon after the call ends. He starts in
            // location 2, and act in location 5 hides the hero until Brian arrives there.
            pm().brianTime = 1;
        }).until(() -> hero().brian != null).then(() -> {
            assertEquals(2, hero().brian.curLoc);
            go(5, 1250, 440);
            assertFalse(hero().brian.isInCurLoc);
            act();
            assertFalse(hero().isVisible);
        }).until(() -> hero().brian.isInCurLoc).then(() -> {
            assertEquals(5, hero().brian.curLoc);
            // stayTime 6 shortens Brian's stay. When wasBrian is set, the hero lives, Brian is
            // disposed, the hall door is unlocked and the rope and halfSpider are armed.
            hero().brian.stayTime = 6;
        }).until(() -> pm().wasBrian).then(() -> {
            assertTrue(hero().isAlive && hero().brian.disposed);
            assertFalse(r().locManager.hall.door.isLock);
            assertTrue(r().deadlyThings.rope.rope && pm().halfSpider);
            pm().graceTime = 0.1f;
        }).until(() -> hero().grace != null).then(() -> {
            assertTrue(r().locManager.hall2.words.isVisible);
            act();
            assertTrue(hero().isVisible);
        }).until(() -> {
            // go runs on every frame of this wait, so the hero stays in location 4 until grace
            // becomes visible there.
            go(4, 600, 200);
            return hero().grace.isVisible;
        }).then(() -> {
            assertTrue(r().locManager.location.units.contains(hero().grace, true));
            // With bath.state at 2, act in location 6 starts carrying. The carrying velDel is
            // compared with the walk value saved in walk.
            r().locManager.bathroom.bath.state = 2;
            go(6, 330, 345);
        }).frames(2).then(() -> {
            walk[0] = hero().velDel;
            act();
        }).until(() -> hero().bringBrian).then(() -> {
            assertTrue(hero().velDel < walk[0]);
            go(4, 600, 200);
            // Carrying, velDel is 125. After act lays Brian down in location 4, it is back to 250.
            assertEquals(125, hero().velDel, 0);
        }).frames(2).then(this::act).until(() -> !hero().bringBrian).then(() -> {
            assertTrue(hero().layingBrian.isVisible);
            assertEquals(4, hero().layingBrian.loc);
            assertEquals(250, hero().velDel, 0);
        }).until(() -> {
            go(2, 700, 100);
            return r().halfSpider.inLoc;
        }).until(() -> !r().halfSpider.isVisible).until(() -> {
            go(2, 1350, 450);
            return r().deadlyThings.rope.is;
        }).until(() -> r().deadlyThings.rope.isVisible).then(() -> hero().pos.y = 600).frames(2).then(() -> {
            assertTrue(hero().roped && !hero().isAlive);
            assertEquals(1, game.adsInt);
        })
                .until(() -> game.getScreen() == game.menu2Main).play();
    }

    @Test
    public void brianTheWidowAndTheSpiderKillAndTheGameGoesOnFromTheSave() {
        // Three deaths are queued on one run and played by the last chain: Brian's attack, then
        // the widow, then the spider. Each following enter() continues from what the death before
        // it saved.
        enter().then(() -> {
            go(2, 700, 100);
            pm().needBrian = true;
            pm().brianTime = 0.5f;
        }).until(() -> hero().damage).then(() -> {
            assertTrue(hero().isAlive && hero().brian.isAttack);
            // While damaged but alive, the hero's velDel is 50.
            assertEquals(50, hero().velDel, 0);
        }).until(() -> !hero().isAlive).until(() -> r().color.r < 1)
                .until(() -> game.getScreen() == game.menu2Main).then(() -> {
            // After Brian's kill the game is not marked new, needBrian stays set without wasBrian,
            // and no rope is saved, so the next entry resumes in location 2.
            assertFalse(game.newGame);
            assertTrue(pm().needBrian && !pm().wasBrian);
            assertFalse(pm().prefs.getBoolean("rope"));
        });
        enter().then(() -> {
            assertEquals(2, r().locManager.location.id);
            assertTrue(r().gui.hints.hintsNumber < 2);
            r().gui.safe.setOpen();
        }).frames(1).until(() -> {
            go(2, 700, 100);
            return r().widow.inLoc;
        }).then(() -> r().widow.timer = 0).until(() -> r().widow.isVisible).until(() -> r().widow.isAttack)
                .then(() -> assertTrue(hero().damage && hero().isAlive))
                .until(() -> !hero().isAlive).until(() -> game.getScreen() == game.menu2Main);
        enter().then(() -> assertTrue(pm().widow && r().spider.spider)).until(() -> {
            go(2, 700, 100);
            return r().spider.inLoc;
        }).then(() -> r().spider.randomTime = 0).until(() -> hero().caught)
                .then(() -> assertFalse(hero().isAlive)).play();
    }

    @Test
    public void theSuicideScenePlaysThroughItsTimeline() {
        // With wasBrian set and graceTime at 0, grace and the widow both appear once the safe is
        // open.
        enter().then(() -> {
            go(2, 700, 480);
            r().gui.safe.setOpen();
            pm().wasBrian = true;
            pm().graceTime = 0;
        }).until(() -> hero().grace != null && r().widow != null).then(() -> {
            act();
            // but1 and then shot leave bulletsAm at 0. bigBut and going to location 3 show the
            // bullet in yard2, and act on it starts suicideScene.
            GameRun.click(r().gui.but1);
        }).frames(2).then(() -> GameRun.click(r().gui.shot)).frames(2).then(() -> {
            assertEquals(0, pm().bulletsAm);
            GameRun.click(r().gui.bigBut);
            go(3, 700, 180);
        }).frames(2).then(() -> {
            assertTrue(r().locManager.yard2.bullet.isVisible);
            act();
            assertTrue(pm().suicideScene);
        }).frames(2).then(() -> {
            // During the scene boardMinX is 614, and grace and the widow are hidden.
            assertEquals(614, r().locManager.yard2.boardMinX);
            assertFalse(hero().grace.isVisible || r().widow.isVisible);
            GameRun.click(r().gui.but1);
        }).frames(2).then(() -> {
            // The aim is set 100 above the hero's position before the shot, and the until that
            // follows waits for his death.
            r().revolver.aim.pos.setPosition(hero().pos.x, hero().pos.y + 100);
            GameRun.click(r().gui.shot);
        }).until(() -> !hero().isAlive).until(() -> r().locManager.yard2.suicideTime > 2.2f).then(() -> {
            assertTrue(hero().grace.isVisible && r().widow.isVisible);
            assertFalse(r().locManager.yard2.shake);
        }).until(() -> r().locManager.yard2.shake).then(() -> assertTrue(hero().stopMove))
                .until(() -> !pm().suicideScene).then(() -> {
            assertFalse(hero().isVisible || r().widow.isVisible || hero().grace.isVisible);
            assertFalse(r().locManager.yard2.shake);
        }).until(() -> game.getScreen() == game.menu2Main).play();
    }

    @Test
    public void theHappyEndingFadesToAFreshStart() {
        enter().then(() -> {
            go(2, 700, 100);
            r().gui.safe.setOpen();
            pm().wasBrian = true;
            pm().graceTime = 0;
        }).until(() -> hero().grace != null && r().widow != null).then(() -> {
            // Brian is carried from location 6 to location 3, and act there makes him disappear in
            // yard2 with the hero blocked.
            r().locManager.bathroom.bath.state = 2;
            go(6, 330, 345);
        }).frames(2).then(this::act).until(() -> hero().bringBrian).then(() -> go(3, 700, 200))
                .frames(2).then(this::act).until(() -> r().locManager.yard2.brianDisapp).then(() -> {
            assertEquals(3, hero().layingBrian.loc);
            assertTrue(hero().block);
        }).until(() -> r().locManager.yard2.shake).then(() -> {
            assertTrue(hero().grace.isVisible && r().widow.isVisible);
        }).until(() -> pm().happyLight).then(() -> {
            assertFalse(hero().layingBrian.isVisible || r().widow.isVisible);
            assertTrue(hero().stopMove);
        }).until(() -> r().end).then(() -> {
            // When r().end is set, heroLoc is gone from the save, the hero is in location 5, night
            // and the widow and grace needs are cleared, and happyLight is low.
            assertFalse(pm().prefs.contains("heroLoc"));
            assertEquals(5, r().locManager.location.id);
            assertFalse(pm().night || r().widow.need || hero().grace.need);
            assertTrue(r().happyLight.low);
            // endTime 9.5 shortens the end. color.r dropping below 1 marks the fade, and the menu
            // follows.
            r().endTime = 9.5f;
        }).until(() -> r().color.r < 1).until(() -> game.getScreen() == game.menu2Main).then(() -> {
            // The ending resets the story: newGame and firstLaunch are true and the story flags
            // are cleared. After starting again, the first-launch titles are showing 20 frames in.
            assertTrue(game.newGame && pm().firstLaunch);
            assertFalse(pm().wasBrian || pm().needGrace || pm().halfWidow);
            game.menu2Main.isDamp = true;
        }).until(() -> game.getScreen() == game.gameScreen).frames(20)
                .then(() -> assertTrue(r().gui.titles1.label.isVisible() && !r().gui.titles1.titles.isEmpty()))
                .play();
    }

    @Test
    public void countdownsDamageAndFadesFollowTheRenderersDelta() {
        enter().then(() -> {
            WorldRenderer r = r();
            ProgressManager pm = pm();
            Decor phone = r.locManager.hall.phone;
            // delta 0 lets update be called without moving any countdown, so each later delta is
            // the only time that passes.
            r.delta = 0;
            pm.time = 20;
            // Without decreeRead the phone stays at 1 even at time 20.
            pm.decreeRead = false;
            r.callManager.update();
            assertEquals(1, phone.state);
            pm.decreeRead = true;
            // With the decree read, time 9 still gives no ring and time 11 does, and the ring sets
            // callTime to 31.
            pm.time = 9;
            r.callManager.update();
            assertEquals(1, phone.state);
            pm.time = 11;
            r.callManager.update();
            assertEquals(2, phone.state);
            assertEquals(31, pm.callTime, 0);
            // A delta of 11.9 keeps the ring and a further 0.2 ends it unanswered. needCall stays
            // set and needBrian is not yet raised.
            r.delta = 11.9f;
            r.callManager.update();
            assertEquals(2, phone.state);
            r.delta = 0.2f;
            r.callManager.update();
            assertEquals(1, phone.state);
            assertTrue(pm.needCall && !pm.needBrian);
            // A second ring at time 32 ended by a 12.1 delta makes callNumber 2 and trades
            // needCall for needBrian.
            pm.time = 32;
            r.delta = 0;
            r.callManager.update();
            r.delta = 12.1f;
            r.callManager.update();
            assertEquals(2, pm.callNumber);
            assertTrue(!pm.needCall && pm.needBrian);

            Hero h = r.hero;
            // A delta of 14.5 leaves Brian absent with firstKnock at 2048, and 15.5 brings him.
            r.delta = 14.5f;
            pm.update();
            assertNull(h.brian);
            assertEquals(2048, r.backMusics.firstKnock, 0);
            r.delta = 15.5f;
            pm.update();
            assertTrue(pm.isBrian && h.brian != null);
            pm.wasBrian = true;
            // With wasBrian set, a delta of 29.9 brings no grace, and a further 0.2 sets
            // needGrace, creates grace and shows the hall2 words.
            r.delta = 29.9f;
            pm.update();
            assertNull(h.grace);
            r.delta = 0.2f;
            pm.update();
            assertTrue(pm.needGrace && h.grace != null && r.locManager.hall2.words.isVisible);

            // At delta 0.15 the first damage blocks the hero and sets velDel 50 and velDia 30. The
            // second hit adds no blood and the third adds one.
            r.delta = 0.15f;
            h.damage();
            assertTrue(h.block && h.velDel == 50 && h.velDia == 30);
            int bloods = h.bloodsDrawer.bloods.size;
            h.damage();
            assertEquals(bloods, h.bloodsDrawer.bloods.size);
            h.damage();
            assertEquals(bloods + 1, h.bloodsDrawer.bloods.size);
            h.setDamage(true);
            assertEquals(50, h.velDel, 0);
            // setDamage(false) clears damage and restores velDel to 300.
            h.setDamage(false);
            assertFalse(h.damage);
            assertEquals(300, h.velDel, 0);
            Brian brian = h.brian;
            brian.curLoc = r.locManager.location.id;
            brian.isAttack = true;
            // With Brian attacking in the hero's location, atTime 1.9 only damages the hero. At
            // 2.1 the hero dies and the attack ends.
            brian.drawer.atTime = 1.9f;
            brian.update();
            assertTrue(h.isAlive && h.damage);
            brian.drawer.atTime = 2.1f;
            brian.update();
            assertFalse(h.isAlive || brian.isAttack);

            // gameOver with delta 1.5 leaves color.r at 1, and delta 1 then brings it to 0.5.
            r.delta = 1.5f;
            h.gameOver();
            assertEquals(1, r.color.r, 0);
            r.delta = 1;
            h.gameOver();
            assertEquals(0.5f, r.color.r, 1e-4);
            h.isAlive = true;
            r.color.set(1, 1, 1, 1);
            // end with delta 10 leaves r at 1, and 0.5 brings it to 0.5 while the game screen
            // stays. One more call switches to the menu and sets newGame.
            r.end = true;
            r.delta = 10;
            r.end();
            assertEquals(1, r.color.r, 0);
            r.delta = 0.5f;
            r.end();
            assertEquals(0.5f, r.color.r, 1e-4);
            assertSame(game.gameScreen, game.getScreen());
            r.end();
            assertSame(game.menu2Main, game.getScreen());
            assertTrue(game.newGame);
        }).play();
    }
}
