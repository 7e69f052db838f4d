/*
 * Drives the main menu through a GameRun that steps the game frame by frame. Each test queues
 * then-steps that click buttons or set fields and until-steps that wait for a condition, and the
 * queued steps run when play is called. The menu is read through menu() at every step. Persistence
 * is checked by building a second GameRun on the first run's prefs and asserting what its menu
 * shows, since those prefs are all the two runs share. Button art is compared by the atlas region
 * name its up drawable uses.
 */
package com.soltevio.bertha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.soltevio.bertha.Game;
import com.soltevio.bertha.GameRun;
import com.soltevio.bertha.InAppBilling;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The main menu from the desktop start, clicked as a player clicks it.
 */
public class MenuTest {
    /**
     * JUnit builds a new instance for every test method, so each test starts from its own GameRun
     * and the first-launch menu.
     */
    GameRun run = new GameRun();
    Game game = run.game;

    Menu2Main menu() {
        return game.menu2Main;
    }

    /**
     * Casts the up drawable to TextureRegionDrawable and its region to an AtlasRegion, so a button
     * styled any other way makes this throw ClassCastException. The name returned is the atlas
     * key, for example new_rus.
     */
    String region(Button button) {
        return ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion)
                ((TextureRegionDrawable) button.getStyle().up).getRegion()).name;
    }

    @Test
    public void firstLaunchOffersNewGameALaterOneContinueAndTheNightFlashes() {
        // On a first launch newGame is on the stage and res is not, and both theme and rain loop.
        run.then(() -> {
            assertSame(menu(), game.getScreen());
            assertNotNull(menu().newGame.getStage());
            assertEquals(null, menu().res.getStage());
            assertTrue(menu().theme.isLooping() && menu().rain.isLooping());
            assertTrue(menu().streetNight.isVisible() && !menu().light2.isVisible());
            // Setting mainTime to 6.9 brings the flash within a few frames. The first until waits
            // for light2 to show with setLevin raised, and the second waits for mainTime to fall
            // below 1, when the night street is back.
            menu().mainTime = 6.9f;
        }).until(() -> menu().light2.isVisible()).then(() -> {
            assertFalse(menu().streetNight.isVisible());
            assertTrue(menu().setLevin);
        }).until(() -> menu().mainTime < 1).then(() -> {
            assertTrue(menu().streetNight.isVisible() && !menu().light2.isVisible());
        }).play();

        // A second run on the same prefs turns the first launch around: res is shown and newGame
        // is not.
        GameRun again = new GameRun(run.prefs);
        again.then(() -> {
            assertNotNull(again.game.menu2Main.res.getStage());
            assertEquals(null, again.game.menu2Main.newGame.getStage());
        }).play();
    }

    @Test
    public void optionsAndBuyPanelsCloseEachOtherAndATapOutsideClosesBoth() {
        // The options and buy buttons toggle panels that exclude one another. Opening one hides
        // the other panel and unchecks its button.
        run.then(() -> GameRun.click(menu().options)).then(() -> {
            assertTrue(menu().optGroup.isVisible());
            GameRun.click(menu().buy);
        }).then(() -> {
            assertTrue(menu().purchGroup.isVisible());
            assertFalse(menu().optGroup.isVisible() || menu().options.isChecked());
            GameRun.click(menu().options);
        }).then(() -> {
            assertTrue(menu().optGroup.isVisible());
            assertFalse(menu().purchGroup.isVisible() || menu().buy.isChecked());
            // bigButton is the tap outside the panels, and after it neither group is visible.
            GameRun.click(menu().bigButton);
        }).then(() -> {
            assertFalse(menu().optGroup.isVisible() || menu().purchGroup.isVisible());
        }).play();
    }

    @Test
    public void musicAndSoundSwitchOffAndOn() {
        // The music toggle writes 0 or 1 into operateData.music. The theme's own volume is 0 when
        // off but 0.2 when on, so the stored flag and the playback volume differ.
        run.then(() -> GameRun.click(menu().options)).then(() -> GameRun.click(menu().music)).then(() -> {
            assertEquals(0f, game.operateData.music, 0);
            assertEquals(0f, menu().theme.getVolume(), 0);
            GameRun.click(menu().music);
        }).then(() -> {
            assertEquals(1f, game.operateData.music, 0);
            assertEquals(0.2f, menu().theme.getVolume(), 1e-6);
            // The sound toggle flips operateData.sound the same way between 0 and 1.
            GameRun.click(menu().sound);
        }).then(() -> {
            assertEquals(0f, game.operateData.sound, 0);
            GameRun.click(menu().sound);
        }).then(() -> assertEquals(1f, game.operateData.sound, 0)).play();
    }

    @Test
    public void languageWrapsAtBothEndsSwapsTheTextsAndIsKept() {
        run.then(() -> {
            // Language starts at 1. langR goes from 1 to 2 and from 2 wraps back to 1, and langL
            // from 1 wraps to 2. Each change swaps game.strings and the buttons' atlas regions.
            assertEquals(1, game.progressManager.lang);
            GameRun.click(menu().options);
        }).then(() -> GameRun.click(menu().langR)).then(() -> {
            assertEquals(2, game.progressManager.lang);
            assertSame(game.stringsRus, game.strings);
            assertEquals("new_rus", region(menu().newGame));
            // After the swap, x plus half the width is 768 within half a pixel, so the new texture
            // keeps the button centred on that x.
            assertEquals(768, menu().newGame.getX() + menu().newGame.getWidth() / 2, 0.5f);
            GameRun.click(menu().langR);
        }).then(() -> {
            assertEquals(1, game.progressManager.lang);
            assertSame(game.stringsEn, game.strings);
            assertEquals("new_eng", region(menu().newGame));
            GameRun.click(menu().langL);
        }).then(() -> {
            assertEquals(2, game.progressManager.lang);
            assertEquals("res_rus", region(menu().res));
        }).play();

        // The chosen language outlives the run: a second run on the same prefs starts at 2 with
        // the Russian strings.
        GameRun again = new GameRun(run.prefs);
        again.then(() -> {
            assertEquals(2, again.game.progressManager.lang);
            assertSame(again.game.stringsRus, again.game.strings);
        }).play();
    }

    @Test
    public void eachBuyButtonClosesThePanelAndBuysItsItemAndTheDesktopSellsNothing() {
        List<String> bought = new ArrayList<>();
        run.then(() -> {
            InAppBilling real = game.inAppBilling;
            // Wraps the billing object so each id is recorded before being handed on to the
            // original, which keeps the desktop behaviour in play.
            game.inAppBilling = new InAppBilling(game) {
                public void buyItem(String id) {
                    bought.add(id);
                    real.buyItem(id);
                }
            };
        });
        // The loop only queues steps. items is filled inside the step because the purchase buttons
        // are read from the menu when the panel is open, and n is a per-pass copy because the
        // lambda needs an effectively final index.
        Button[] items = new Button[4];
        for (int i = 0; i < 4; i++) {
            int n = i;
            run.then(() -> GameRun.click(menu().buy)).then(() -> {
                items[0] = menu().purchBut1;
                items[1] = menu().purchBut2;
                items[2] = menu().purchBut3;
                items[3] = menu().purchBut4;
                GameRun.click(items[n]);
            }).then(() -> assertFalse(menu().purchGroup.isVisible() || menu().buy.isChecked()));
        }
        run.then(() -> {
            // The ids arrive in button order 1 to 4. After the four purchases, progressManager.ads
            // is true.
            assertEquals(List.of("disable.ads.1", "disable.ads.2", "disable.ads.3", "disable.ads.4"), bought);
            assertTrue(game.progressManager.ads);
        }).play();
    }

    @Test
    public void socialButtonsOpenTheirLinks() {
        List<Object> opened = new ArrayList<>();
        // Replaces Gdx.net with a proxy whose handler records the argument of each openURI call.
        // For every method the handler returns the Boolean result of that test-and-add expression.
        run.then(() -> Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[]{Net.class},
                (proxy, method, args) -> method.getName().equals("openURI") && opened.add(args[0])))
                .then(() -> GameRun.click(menu().face))
                .then(() -> GameRun.click(menu().vk))
                .then(() -> assertEquals(List.of("https://community.example/groups/studio-page",
                        "https://social.example/studio-page"), opened)).play();
    }

    @Test
    public void newGameFadesThroughTheLoadScreenIntoTheFirstRoom() {
        // Waits for the load screen and checks it shows loading.png from the asset manager. It
        // then waits two frames after the switch to gameScreen before reading location 5 and hero
        // position 297, 445.
        run.then(() -> GameRun.click(menu().newGame))
                .until(() -> game.getScreen() == game.loadScreen)
                .then(() -> assertSame(game.assets.manager.get("loading.png", Texture.class), game.loadScreen.load))
                .until(() -> game.getScreen() == game.gameScreen).frames(2).then(() -> {
                    assertEquals(5, game.gameScreen.renderer.locManager.location.id);
                    assertEquals(297, game.gameScreen.renderer.hero.pos.x, 0);
                    assertEquals(445, game.gameScreen.renderer.hero.pos.y, 0);
                }).play();
    }

    @Test
    public void continueInRussianLoadsZagruzkaAndTheSavedPlace() {
        // Writes a saved language and hero place straight into prefs and flushes them. This play
        // finishes before the second run is built, so that run starts from these values.
        run.then(() -> {
            game.progressManager.prefs.putInteger("lang", 2).putInteger("heroLoc", 2)
                    .putInteger("heroX", 300).putInteger("heroY", 150).flush();
        }).play();
        GameRun again = new GameRun(run.prefs);
        Game g = again.game;
        // With lang 2 the load screen shows zagruzka.png, and the hero appears in location 2 at
        // the saved 300, 150.
        again.then(() -> GameRun.click(g.menu2Main.res))
                .until(() -> g.getScreen() == g.loadScreen)
                .then(() -> assertSame(g.assets.manager.get("zagruzka.png", Texture.class), g.loadScreen.load))
                .until(() -> g.getScreen() == g.gameScreen).frames(2).then(() -> {
                    assertEquals(2, g.gameScreen.renderer.locManager.location.id);
                    assertEquals(300, g.gameScreen.renderer.hero.pos.x, 0);
                    assertEquals(150, g.gameScreen.renderer.hero.pos.y, 0);
                }).play();
    }
}
