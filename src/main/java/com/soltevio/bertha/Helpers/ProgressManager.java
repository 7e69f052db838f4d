/*
 * Keeps the game's saved progress in a libGDX Preferences store named "Prefs" and mirrors most of
 * its keys as public fields that other game code reads and changes. On the first launch, the
 * constructor seeds every key with starting values. It then loads the fields from the store in
 * both cases. Each call to update adds the renderer's frame delta, drives the phone call, counts
 * down to Brian's and then Grace's arrival, and creates the widow once it is needed. saveProgress
 * writes the fields back and flushes them to storage.
 */
package com.soltevio.bertha.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.soltevio.bertha.Actors.Widow;
import com.soltevio.bertha.Game;

import java.util.Locale;

public class ProgressManager {

    public Game game;
    public Preferences prefs;

    public boolean ads, decreeRead, page1Read, page2Read, page4Read;
    public boolean happyLight, night, rain, wrench;
    public boolean widow, halfWidow, spider, halfSpider;
    /**
     * lang selects the asset language, 1 or 2, and maxLang holds the highest valid value, fixed at
     * 2.
     */
    public int curGun, lang, maxLang, bulletsAm, signsLevel;
    /**
     * brianTime and graceTime are countdowns against the renderer delta; they are not stored, so
     * they restart at 30 whenever the manager is created.
     */
    public float time, brianTime, graceTime, callTime;
    /**
     * isBrian and graceInited live only for the current run and stop update from starting Brian or
     * Grace more than once.
     */
    public boolean needBrian, isBrian, wasBrian, needGrace, graceInited;
    public boolean loc2Door2, loc2Door3, loc4Door2, needShower, needSafe, needCall;
    public boolean happyEnd, suicideScene;
    public int callNumber;
    public String stringlang;
    public boolean firstLaunch;


    public ProgressManager(Game game){
        this.game =  game;
        prefs = Gdx.app.getPreferences("Prefs");
        maxLang = 2;

        // night and rain are never read from or written to the store, so they are true at every
        // start.
        night = true;
        rain = true;

        // setStartValues must run before the reads below, so that a fresh install loads the seeded
        // defaults instead of the store's type defaults of false, 0 and 0f.
        if (!prefs.getBoolean("launched")){ // if first launch of game
            setStartValues();
            // The launched flag is flushed together with the defaults, so the seeding happens only
            // once per store.
            prefs.putBoolean("launched", true);
            prefs.flush();
            firstLaunch = true;
            game.newGame = true;
        } else {
            game.newGame = false;
        }
        ads = prefs.getBoolean("ads");
        lang = prefs.getInteger("lang"); // 1 is English, 2 is Russian
        curGun = prefs.getInteger("curGun");

        time = prefs.getFloat("time");

        decreeRead = prefs.getBoolean("decreeRead");
        page1Read = prefs.getBoolean("page1Read");
        page2Read = prefs.getBoolean("page2Read");
        page4Read = prefs.getBoolean("page4Read");

        callTime = prefs.getFloat("callTime");
        needCall = prefs.getBoolean("needCall");
        callNumber = prefs.getInteger("callNumber");

        brianTime = 30;
        needBrian = prefs.getBoolean("needBrian"); // true if it is time to introduce brian
        wasBrian = prefs.getBoolean("wasBrian"); // true if brian was introduced

        graceTime = 30;
        needGrace = prefs.getBoolean("needGrace");
        widow = prefs.getBoolean("widow");
        halfWidow = prefs.getBoolean("halfWidow");
        spider = prefs.getBoolean("spider");
        halfSpider = prefs.getBoolean("halfSpider");

        loc2Door2 = prefs.getBoolean("loc2Door2");
        loc2Door3 = prefs.getBoolean("loc2Door3");
        loc4Door2 = prefs.getBoolean("loc4Door2");

        needShower = prefs.getBoolean("needShower");
        needSafe = prefs.getBoolean("needSafe");

        wrench = prefs.getBoolean("wrench");
        bulletsAm = prefs.getInteger("bulletsAm");
        signsLevel = prefs.getInteger("signsLevel");

        happyEnd = prefs.getBoolean("happyEnd");
        suicideScene = prefs.getBoolean("suicideScene");
    }

    /**
     * Every branch reaches into game.gameScreen.renderer, so this must only be called once the
     * game screen and its renderer exist.
     */
    public void update(){
        time += game.gameScreen.renderer.delta;

        if (needCall){
            game.gameScreen.renderer.callManager.update();
        }

        // brianTime
        if (needBrian & !isBrian){
            brianTime -= game.gameScreen.renderer.delta;

            // loadBrianComing runs on every frame of the countdown, not just once.
            game.gameScreen.renderer.backMusics.loadBrianComing(); // load music of brian coming

            if (brianTime < 16){
                game.gameScreen.renderer.backMusics.playBrianComing();
            }

            if (brianTime <= 0){
                game.gameScreen.renderer.hero.initBrian();
                isBrian = true;
            }
        }

        //graceTime
        if (!needGrace && wasBrian){
            graceTime -= game.gameScreen.renderer.delta;
            if (graceTime <= 0){
                game.gameScreen.renderer.backMusics.piano.play();
                needGrace = true;
                game.gameScreen.renderer.hero.initGrace();
                graceInited = true;
                game.gameScreen.renderer.locManager.hall2.words.setVisible(true);
            }
        }

        // Handles a save where needGrace was already true, so Grace is initialised once per run
        // without replaying the piano or showing the hall words.
        if (!graceInited && needGrace){
            game.gameScreen.renderer.hero.initGrace();
            graceInited = true;
        }



        // The widow is created lazily after halfWidow becomes true, and only while the renderer
        // holds no widow.
        if (game.gameScreen.renderer.widow == null && halfWidow){
            game.gameScreen.renderer.widow = new Widow(game.gameScreen.renderer);
        }
    }

    /**
     * Seeds the keys a new game starts from but does not flush at the end; the constructor's flush
     * after setting launched commits the remaining writes. Keys such as hero position, hints and
     * the eq and dec item states are only written here and are never loaded by this class.
     */
    public void setStartValues(){
        // A locale language code of ru gives lang 2; any other code gives 1.
        stringlang = Locale.getDefault().getLanguage();
        if (stringlang.equals("ru")){
            prefs.putInteger("lang", 2);
        } else {
            prefs.putInteger("lang", 1);
        }

        prefs.putBoolean("ads", true);
        prefs.putFloat("time", 0);
        prefs.putInteger("hintsTime", 300);
        prefs.flush();
        prefs.putBoolean("hintsTimer", true);
        prefs.putBoolean("hintsButton", false);
        prefs.putBoolean("hintsHint", false);
        prefs.putInteger("hintsNumber", 0);
        prefs.putBoolean("suicideScene", false);
        prefs.putBoolean("decreeRead", false);
        prefs.putBoolean("page1Read", false);
        prefs.putBoolean("page2Read", false);
        prefs.putBoolean("page4Read", false);
        prefs.putInteger("heroLoc", 5);
        prefs.putInteger("heroX", 297);
        prefs.putInteger("heroY", 445);
        prefs.putBoolean("isRight", true);
        prefs.putBoolean("inBathroom", false);
        // This runs from the constructor before curGun is loaded, so it stores the field's default
        // of 0.
        prefs.putInteger("curGun", curGun);
        prefs.putBoolean("needBrian", false);
        prefs.putBoolean("wasBrian", false);
        prefs.putBoolean("needGrace", false);
        prefs.putBoolean("widow", false);
        prefs.putBoolean("halfWidow", false);
        prefs.putBoolean("spider", false);
        prefs.putBoolean("halfSpider", false);
        prefs.putFloat("callTime", 10f);
        prefs.putInteger("callNumber", 0);
        prefs.putBoolean("needCall", true);
        prefs.putBoolean("eqKeyIs", false);
        prefs.putInteger("eqKeyPos", 0);
        prefs.putBoolean("eqWrenchIs", false);
        prefs.putInteger("eqWrenchPos", 0);
        prefs.putBoolean("eqRevIs", false);
        prefs.putInteger("eqRevPos", 0);
        prefs.putBoolean("deKeyIs", true);
        prefs.putInteger("deKeyState", 1);
        prefs.putBoolean("decWrenchIs", false);
        prefs.putInteger("decWrenchState", 1);
        prefs.putBoolean("decVentileIs", true);
        prefs.putInteger("decVentileState", 1);
        prefs.putInteger("decTVState", 1);
        prefs.putBoolean("decTVIs", true);
        prefs.putBoolean("decSafeIs", true);
        prefs.putInteger("decSafeState", 1);
        prefs.putBoolean("decRevIs", false);
        prefs.putInteger("decRevState", 1);
        prefs.putBoolean("decBulletIs", false);
        prefs.putInteger("decBulletState", 1);
        prefs.putBoolean("decLockerIs", true);
        prefs.putInteger("decLockerState", 1);
        prefs.putBoolean("decRingIs", false);
        prefs.putBoolean("decPaperIs", false);
        prefs.putBoolean("decLockIs", true);
        prefs.putBoolean("decBathIs", true);
        prefs.putInteger("decBathState", 1);
        prefs.putBoolean("decBrianIs", false);
        prefs.putInteger("decBrianLoc", 0);
        prefs.putInteger("decBrianX", 0);
        prefs.putInteger("decBrianY", 0);
        prefs.putBoolean("decBrianIsRight", false);
        prefs.putBoolean("loc2Door2", true);
        prefs.putBoolean("loc2Door3", true);
        prefs.putBoolean("loc4Door2", true);
        prefs.putBoolean("needShower", true);
        prefs.putBoolean("needSafe", true);
        prefs.putBoolean("wrench", true);
        prefs.putInteger("bulletsAm", 1);
        prefs.putInteger("signsLevel", 0);
        prefs.putBoolean("rope", false);
        prefs.putBoolean("happyEnd", false);
    }

    /**
     * Writes back the fields that change during play and then flushes once; keys not written here,
     * such as lang and callNumber, keep their last stored value.
     */
    public void saveProgress(){
        prefs.putBoolean("ads", ads);
        prefs.putFloat("time", time);
        prefs.putBoolean("suicideScene", suicideScene);
        prefs.putBoolean("decreeRead", decreeRead);
        prefs.putBoolean("page1Read", page1Read);
        prefs.putBoolean("page2Read", page2Read);
        prefs.putBoolean("page4Read", page4Read);
        prefs.putInteger("curGun", curGun);
        prefs.putBoolean("needBrian", needBrian);
        prefs.putBoolean("wasBrian", wasBrian);
        prefs.putBoolean("needGrace", needGrace);
        prefs.putBoolean("halfWidow", halfWidow);
        prefs.putBoolean("widow", widow);
        prefs.putBoolean("halfSpider", halfSpider);
        prefs.putBoolean("spider", spider);
        prefs.putFloat("callTime", callTime);
        prefs.putBoolean("needCall", needCall);
        prefs.putBoolean("loc2Door2", loc2Door2);
        prefs.putBoolean("loc2Door3", loc2Door3);
        prefs.putBoolean("loc4Door2", loc4Door2);
        prefs.putBoolean("needShower", needShower);
        prefs.putBoolean("needSafe", needSafe);
        prefs.putBoolean("wrench", wrench);
        prefs.putInteger("bulletsAm", bulletsAm);
        prefs.putInteger("signsLevel", signsLevel);
        prefs.putBoolean("happyEnd", happyEnd);
        prefs.flush();
    }

}
