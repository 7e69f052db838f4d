/*
 * Builds and runs one play session: the constructor loads its own asset set, sizes a camera to a
 * fixed width of 1120 units, and creates the hero, locations, music, rain, GUI, enemies and
 * helpers, each given this renderer so they reach one another through its public fields. render
 * advances and draws one frame in a fixed order and drives the ending sequence. Once
 * progressManager.happyEnd turns true, setHappyEnd runs once to wipe saved progress and stage the
 * ending, then end fades the world to black and restarts the game through Game.create.
 */
package com.soltevio.bertha;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Sort;
import com.soltevio.bertha.Actors.HalfSpider;
import com.soltevio.bertha.Actors.Hero;
import com.soltevio.bertha.Actors.Spider;
import com.soltevio.bertha.Actors.Widow;
import com.soltevio.bertha.Another.CallManager;
import com.soltevio.bertha.Another.HappyLight;
import com.soltevio.bertha.Another.Revolver;
import com.soltevio.bertha.Another.Signs;
import com.soltevio.bertha.Another.TopDraw;
import com.soltevio.bertha.Another.Wrench;
import com.soltevio.bertha.DeadlyThings.DeadlyThings;
import com.soltevio.bertha.GUI.GUI;
import com.soltevio.bertha.Helpers.ProgressManager;
import com.soltevio.bertha.Locations.LocManager;
import com.soltevio.bertha.Rain.Rain;
import com.soltevio.bertha.Res.Strings;
import com.soltevio.bertha.Screens.PauseStage;
import com.soltevio.bertha.Sounds.BackMusics;
import com.soltevio.bertha.Units.Unit;

import java.util.Comparator;

public class WorldRenderer {
    public Game game;
    public SpriteBatch batch;
    public Assets assets;
    public ProgressManager progressManager;
    public OrthographicCamera camera;
    public float h;

    public Wrench wrench;
    public Revolver revolver;
    public Intersector intersector;
    public Rain rain;
    public GUI gui;
    public PauseStage pauseStage;
    public LocManager locManager;
    public CallManager callManager;
    public HappyLight happyLight;
    public Hero hero;
    public Widow widow;
    public Spider spider;
    public Signs signs;
    public HalfSpider halfSpider;
    public BackMusics backMusics;
    public float music, sound;
    public TopDraw topDraw;

    public DeadlyThings deadlyThings;

    public Color color;
    public boolean pause;

    public Strings strings;

    public TextureAtlas rainAtlas;


    public boolean end;
    public float endTime, delta;

    public Comparator<Unit> comparator;


    public WorldRenderer(Game game) {
        this.game = game;
        batch = game.batch;
        color = new Color(1, 1, 1, 1);
        strings = game.strings;
        assets = game.assets;

        // Builds a separate Assets and loads it synchronously, so rainAtlas and the objects below
        // can fetch files at once; dispose clears this manager.
        assets = new Assets(game);
        assets.load();
        assets.manager.finishLoading();

        progressManager = game.progressManager;

        rainAtlas = assets.manager.get("Rain.atlas", TextureAtlas.class);

        // viewport height for a fixed width of 1120
        h = Gdx.graphics.getHeight() * 1120 / Gdx.graphics.getWidth();

        sound = game.operateData.sound;
        music = game.operateData.music;

        // h comes from int arithmetic and is truncated: a 2340x1080 screen gives 1080*1120/2340 =
        // 516.
        camera = new OrthographicCamera(1120, h);
        camera.position.x = 0; camera.position.y = 0;

        // Otherwise callManager stays null.
        if (progressManager.needCall) {
            callManager = new CallManager(this);
        }

        signs = new Signs(this);
        hero = new Hero(this);
        locManager = new LocManager(this);

        backMusics = new BackMusics(this);
        // The track is chosen by the current location's id, so locManager must already exist.
        backMusics.setMusic(locManager.location.id);

        rain = new Rain(this);
        gui = new GUI(this);
        pauseStage = new PauseStage(this);

        // Both take the hero, so they are created after it.
        wrench = new Wrench(hero);
        revolver = new Revolver(hero);

        spider = new Spider(this);
        halfSpider = new HalfSpider(this);
        deadlyThings = new DeadlyThings(this);
        topDraw = new TopDraw(this);


        // Orders units by descending y: a unit at y=300 sorts before one at y=120, and equal y
        // compares as 0.
        comparator = new Comparator<Unit>() {
            @Override
            public int compare(Unit o1, Unit o2) {
                if (o1.pos.y<o2.pos.y) return 1;
                if (o1.pos.y==o2.pos.y) return 0;
                else return -1;
            }
        };
        sort = new Sort();
    }

    Sort sort;


    public void render(){
        // delta is 0 while paused, so timers driven by it, such as endTime, stop.
        if (!pause) {
            delta = Gdx.graphics.getDeltaTime();
        } else {
            delta = 0;
        }
        progressManager.update();

        // Resorted every frame so the order follows current positions.
        sort.sort(locManager.location.units, comparator);


        camControl();
        camera.update();
        // Set after camera.update so the batch uses this frame's camera.
        batch.setProjectionMatrix(camera.combined);
        gui.update();
        backMusics.randomSounds();
        batch.begin();
        // Tints everything drawn in this batch; end() darkens it to fade out.
        batch.setColor(color);
        locManager.location.update();
        locManager.location.draw(batch);
        locManager.location.light(batch);

        if (progressManager.night) {
            batch.draw(hero.light, hero.lightX, hero.lightY);
        }
        topDraw.draw(batch);
        if (progressManager.happyLight) {
            happyLight.render(batch);
        }
        batch.end();
        // The GUI and pause stage are drawn after batch.end, on top of the world.
        gui.draw();
        pauseStage.render();

        // end becomes true inside setHappyEnd, so the ending is set up only once.
        if (!end & progressManager.happyEnd) {
            setHappyEnd();
        }
        end();
    }

    /**
     * While the hero lives the camera follows him at an offset of (32, 144) unless the yard is
     * shaking; after death it moves only during a shake. The location's camControl runs after each
     * position change.
     */
    public void camControl(){
        if (hero.isAlive) {
            if (!locManager.yard2.shake) {
                camera.position.x = hero.pos.x + 32;
                camera.position.y = hero.pos.y + 144;
                locManager.location.camControl();
            } else {
                locManager.yard2.cameraShake();
                locManager.location.camControl();
            }
        } else {
            if (locManager.yard2.shake) {
                locManager.yard2.cameraShake();
                locManager.location.camControl();
            }
        }
    }

    /**
     * Saves progress before refreshing the hero's stored preferences.
     */
    public void checkPoint(){
        progressManager.saveProgress();
        hero.updatePrefs();
    }

    public void setHappyEnd(){
        end = true;
        // Wipes all saved preferences and writes them out, so nothing of this run survives a
        // restart.
        progressManager.prefs.clear();
        progressManager.prefs.flush();

        backMusics.theme.stop();
        //hero settings
        hero.block = false;

        locManager.hall2.words.setVisible(false);
        //page
        locManager.bedroom.decorPage1.isVisible = false;
        locManager.hall.decorPage3.isVisible = false;
        locManager.hall2.page2.isVisible = false;
        locManager.bathroom.key.isVisible = false;
        locManager.hall.door.setLock(false);
        locManager.hall.door2.setLock(false);
        locManager.hall.tv.setPosition(675, 606);
        //safe
        locManager.hall.safe.setVisible(false);
        //setNight
        progressManager.night = false;
        progressManager.rain = false;
        backMusics.rain.setVolume(0);

        locManager.shed.locker.state = 1;
        locManager.shed.locker.isVisible = true;
        locManager.shed.paper.setVisible(false);
        locManager.setLoc(5, 297, 445);
        hero.isRight = true;
        hero.stopMove = false;
        widow.isVisible = false;
        widow.need = false;
        hero.grace.setVisible(false);
        hero.grace.need = false;

        spider.spider = false;
        halfSpider.halfSpider = false;


        //equip
        gui.equip.eqRing.is = false;
        // Each pass clears one item's flag, decrements the item count and calls reposition, so
        // number drops by eqs.size.
        for (int i = 0; i<gui.equip.eqs.size; i++){
            gui.equip.eqs.get(i).is = false;
            gui.equip.number--;
            gui.equip.reposition();
        }
        gui.hints.timerLabel.setVisible(false);
        gui.hints.buttonHint.setVisible(false);

        deadlyThings.rope.rope = false;

        backMusics.rain.stop();
        happyLight.low = true;
    }

    /**
     * Runs every frame once end is set; endTime only grows while unpaused. After 10 seconds the
     * tint becomes 11 - endTime, e.g. 0.75 at 10.25 s, reaching 0 at 11 s.
     */
    public void end(){
        if (end){
            endTime += delta;
            gui.hints.hintGroup.setVisible(false);
            if (endTime>10) {
                gui.touchables.setVisible(false);
                color.set(11-endTime, 11-endTime,11-endTime, 1);
            }
            // When fully black: marks the game as not launched, stops all three tracks, disposes
            // the game screen, empties the game's asset manager and calls create to rebuild the
            // game back to Menu2Main.
            if (color.r<=0){
                progressManager.prefs.putBoolean("launched", false);
                progressManager.prefs.flush();
                backMusics.theme.stop();
                backMusics.rain.stop();
                backMusics.graceSing.stop();
                game.gameScreen.dispose();
                game.assets.manager.clear();
                game.assets.manager.finishLoading();
                game.create();
            }
        }
    }


    public void debugSettings(){
        gui.hints.timeInt = 10;
    }



    /**
     * Saves progress before releasing resources; brian is disposed only when set and not yet
     * disposed, grace only when needGrace, widow only when not null, and this renderer's own asset
     * manager is emptied last.
     */
    public void dispose(){
        backMusics.rain.stop();
        progressManager.saveProgress();

        rainAtlas.dispose();
        hero.dispose();
        pauseStage.dispose();
        deadlyThings.dispose();
        if (hero.brian!= null && !hero.brian.disposed) {
            hero.brian.dispose();
        }
        if (progressManager.needGrace){
            hero.grace.dispose();
        }
        if (widow!= null){
            widow.dispose();
        }
        gui.dispose();
        assets.manager.clear();
        assets.manager.finishLoading();
    }
}
