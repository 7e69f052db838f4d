/*
 * Builds and runs a menu screen on a scene2d Stage: a layered night scene, a blinking start button
 * (newGame or res, chosen by game.newGame), two toggle buttons that open an options popup and a
 * purchase popup, and two buttons that open web pages. The constructor loads the atlas and audio
 * through game.assets.manager, creates the actors, and wires click listeners that share the two
 * popup groups, the audio levels in game.operateData and the language in game.progressManager.
 * Each render draws the stage, then advances three timers: the fade started by a start click
 * (damp), the label blink (blinkWords) and the lightning cycle (levinManager). When the fade
 * finishes, control passes to game.loadScreen, and hiding the screen disposes it.
 */
package com.soltevio.bertha.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.soltevio.bertha.Game;

public class Menu2Main extends ScreenAdapter {

    TextureAtlas atlas;

    Image back, curtains, coffin, streetNight, light1, light2, shadow;

    Button newGame, res, buy;
    ImageButton options;
    TextureRegionDrawable buyReg1, buyReg2, optReg1, optReg2;
    /**
     * Set by a click on newGame or res; while true, damp() raises backAlpha every frame and
     * setLightning leaves the scene as it is.
     */
    public boolean isDamp;
    /**
     * Seconds into the lightning cycle; starting at 2 instead of 0 makes the first thunder come 4
     * s after the screen opens instead of 6.
     */
    public float mainTime = 2;
    Music rain, theme;
    Sound levin;
    /**
     * isLevin is a one-shot request to play thunder, cleared in the same levinManager call;
     * setLevin latches so the request is made once per cycle; alphaLow is the blink direction.
     */
    public boolean isLevin, wasLevin, alphaLow, setLevin;
    /**
     * Tint alpha for light1's custom draw; it starts at 0.9 and climbs past 1 during the fade.
     */
    public float backAlpha = 0.9f;

    Game game;
    SpriteBatch batch;

    ExtendViewport viewport;
    Stage stage;
    /**
     * h is the world height matching the screen aspect at a world width of 1536, and aspectHeight
     * is h relative to the 864 design height; y positions below are multiplied by it.
     */
    public float h, aspectHeight;

    /**
     * Blink alpha shared by the newGame and res draws, kept within 0..1 by blinkWords; it starts
     * at 0 and rises first.
     */
    public float alpha;

    Image bigButton;

    public Vector2 touchPos;

    public Menu2Main(Game game) {
        this.game = game;
        batch = game.batch;

        // Both getters return int, so this divides in integer arithmetic before storing a float: a
        // 1920x1080 screen gives 1080*1536/1920 = 864 and aspectHeight 1.0, while 2340x1080 gives
        // 708 (truncated from 708.9) and aspectHeight about 0.82.
        h = Gdx.graphics.getHeight()*1536/Gdx.graphics.getWidth();
        aspectHeight = h/864f;

        touchPos = new Vector2();

        // Must run before any atlas.findRegion call below, because it fills the atlas field.
        load();

        // Minimum height 0 lets the width decide the scale, so the world is 1536 wide and its
        // height follows the screen aspect, capped at 1536.
        viewport = new ExtendViewport(1536, 0, 1536, 1536);
        stage = new Stage(viewport, batch);
        // Routes touches to this stage; without it none of the click listeners below would fire.
        Gdx.input.setInputProcessor(stage);

        back = new Image(atlas.findRegion("back"));
        back.setPosition(0, 0);

        curtains = new Image(atlas.findRegion("cutrains"));
        curtains.setPosition(593, 510);

        coffin = new Image(atlas.findRegion("coffin"));
        coffin.setPosition(534, 180);

        streetNight = new Image(atlas.findRegion("streetNight"));
        streetNight.setPosition(618, 563);

        lightRegion = atlas.findRegion("light1");
        // The draw override ignores the actor position and parentAlpha, draws the region at the
        // origin with backAlpha, and resets the batch colour so later actors are not tinted.
        light1 = new Image(lightRegion) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.setColor(1, 1, 1, backAlpha);
                batch.draw(lightRegion, 0,0);
                batch.setColor(Color.WHITE);
            }
        };
        light1.setPosition(0, 0);

        shadow = new Image(atlas.findRegion("shadow"));
        shadow.setPosition(641, 25*aspectHeight);

        light2 = new Image(atlas.findRegion("light2"));
        light2.setPosition(0, 9);


        // Runs before the buttons below read game.res.newReg, game.res.resReg, game.res.langReg
        // and game.res.getPurchText.
        game.res.loadMainMenu(atlas);
        // full-screen catcher that closes the open popups
        bigButton = new Image();
        // Covers the whole world as sized at construction; since it is added below the buttons and
        // popups, it only receives taps that miss them.
        bigButton.setBounds(0, 0, viewport.getWorldWidth(), viewport.getWorldHeight());
        // This listener and the ones below read optGroup, purchGroup and safeBut, which are
        // assigned later in the constructor; that works because the fields are read at click time,
        // not when the listener is created.
        bigButton.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // setChecked(true) followed by toggle() always leaves a button unchecked, whatever
                // its state was; the reverse pair always leaves it checked.
                options.setChecked(true);
                options.toggle();
                optGroup.setVisible(false);
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
            }
        } );

        // The draw override paints the region at the actor position with the blink alpha, so the
        // button shows no pressed state.
        newGame = new Button(game.res.newReg) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.setColor(1, 1, 1, alpha);
                batch.draw(game.res.newReg.getRegion(), getX(), getY());
                batch.setColor(Color.WHITE);
            }
        };
        newGame.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                // Hiding the buttons stops further clicks during the fade, and closing both popups
                // leaves only the scene visible.
                isDamp = true;
                newGame.setVisible(false);
                options.setVisible(false);
                buy.setVisible(false);
                options.setChecked(true);
                options.toggle();
                optGroup.setVisible(false);
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
            }
        } );
        // 768 is half the 1536 world width, so the button is centred horizontally; its y scales
        // with aspectHeight.
        newGame.setPosition(768 - newGame.getWidth()/2, aspectHeight * 140);

        res = new Button(game.res.resReg) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.setColor(1, 1, 1, alpha);
                batch.draw(game.res.resReg.getRegion(), getX(), getY());
                batch.setColor(Color.WHITE);
            }
        };
        res.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                // Same hand-off as newGame, but res also hides itself because it is the button on
                // the stage in this case.
                isDamp = true;
                newGame.setVisible(false);
                options.setVisible(false);
                buy.setVisible(false);
                res.setVisible(false);
                options.setChecked(true);
                options.toggle();
                optGroup.setVisible(false);
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
            }
        } );
        res.setPosition(768 - res.getWidth()/2, aspectHeight * 140);

        optReg1 = new TextureRegionDrawable(atlas.findRegion("opt1"));
        optReg2 = new TextureRegionDrawable(atlas.findRegion("opt2"));
        // Up image optReg1, down and checked image optReg2; the following setChecked/toggle pair
        // starts it unchecked, with the popup closed.
        options = new ImageButton(optReg1, optReg2, optReg2);
        options.setChecked(true);
        options.toggle();
        options.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                // The purchase popup closes first, so at most one popup is open at a time.
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
                // The Button's own click handling has already flipped the checked state when this
                // runs, so unchecked here means the popup was open and gets closed; otherwise it
                // opens.
                if(!options.isChecked()) {
                    options.setChecked(true);
                    options.toggle();
                    optGroup.setVisible(false);
                }
                else {
                    options.setChecked(false);
                    options.toggle();
                    optGroup.setVisible(true);
                }
            }
        } );
        options.setPosition(37, aspectHeight * 648);

        buyReg1 = new TextureRegionDrawable(atlas.findRegion("buy1"));
        buyReg2 = new TextureRegionDrawable(atlas.findRegion("buy2"));
        buy = new Button(buyReg1, buyReg2, buyReg2);
        buy.addListener( new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                options.setChecked(true);
                options.toggle();
                optGroup.setVisible(false);
                if(!buy.isChecked()) {
                    buy.setChecked(true);
                    buy.toggle();
                    purchGroup.setVisible(false);
                }
                else {
                    buy.setChecked(false);
                    buy.toggle();
                    purchGroup.setVisible(true);
                }
            }
        } );
        buy.setPosition(37, aspectHeight * 525);

        optGroup = new Group();
        optGroup.setVisible(false);

        optBackRegion = atlas.findRegion("optBack");
        optBack = new Image(optBackRegion);
        optBack.setPosition(151, aspectHeight * 478);
        optGroup.addActor(optBack);


        musReg1 = new TextureRegionDrawable(atlas.findRegion("music1"));
        musReg2 = new TextureRegionDrawable(atlas.findRegion("music2"));
        // Checked shows musReg1 and means music on; unchecked shows musReg2 and means muted; the
        // pair below starts it checked.
        music = new Button(musReg2, musReg2, musReg1);
        music.setChecked(false);
        music.toggle();
        music.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                if(!music.isChecked()) {
                    music.setChecked(true);
                    music.toggle();
                    // Muting stores 0 in game.operateData.music, so the theme volume becomes 0.
                    game.operateData.music = 0f;
                    theme.setVolume(game.operateData.music);
                }
                else {
                    music.setChecked(false);
                    music.toggle();
                    game.operateData.music = 1f;
                    // Music level 1 plays the theme at 0.2, the same scaling used when the theme
                    // starts.
                    theme.setVolume(game.operateData.music*0.2f);
                }
            }
        });
        music.setPosition(336, aspectHeight * 650);
        optGroup.addActor(music);


        soundReg1 = new TextureRegionDrawable(atlas.findRegion("sound1"));
        soundReg2 = new TextureRegionDrawable(atlas.findRegion("sound2"));
        sound = new Button(soundReg2, soundReg2, soundReg1);
        sound.setChecked(false);
        sound.toggle();
        sound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // The click sound plays before the level changes, so a muting click is still heard
                // at the old level.
                safeBut.play(game.operateData.sound * 1f);
                if(!sound.isChecked()) {
                    game.operateData.sound = 0f;
                    // Rain volume is the sound level times 0.025, so a level of 0 silences it and
                    // a level of 1 gives 0.025.
                    rain.setVolume(game.operateData.sound*0.025f);
                    sound.setChecked(true);
                    sound.toggle();
                }
                else {
                    game.operateData.sound = 1f;
                    rain.setVolume(game.operateData.sound*0.025f);
                    sound.setChecked(false);
                    sound.toggle();
                }
            }
        });
        sound.setPosition(218, aspectHeight * 656);
        optGroup.addActor(sound);

        langLRegion = new TextureRegionDrawable(atlas.findRegion("lang_l"));
        langL = new Button(langLRegion);
        langL.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                game.progressManager.lang--;
                // Languages run from 1 to maxLang; with maxLang 3, stepping left from 1 gives 0
                // and wraps to 3.
                if (game.progressManager.lang == 0) game.progressManager.lang = game.progressManager.maxLang;
                // The choice is stored under "lang" and flushed before the resources and strings
                // are switched.
                game.progressManager.prefs.putInteger("lang", game.progressManager.lang);
                game.progressManager.prefs.flush();
                game.res.reLang(atlas);
                // Resizes and recentres newGame and res to the regions returned after the switch.
                reLang();
                game.setStrings();
            }
        } );
        langL.setPosition(183, aspectHeight * 550);
        optGroup.addActor(langL);

        langRRegion = new TextureRegionDrawable(atlas.findRegion("lang_r"));
        langR = new Button(langRRegion);
        langR.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                game.progressManager.lang++;
                // Stepping right past maxLang wraps to 1; with maxLang 3, 3 becomes 4 and then 1.
                if (game.progressManager.lang > game.progressManager.maxLang) game.progressManager.lang = 1;
                game.progressManager.prefs.putInteger("lang", game.progressManager.lang);
                game.progressManager.prefs.flush();
                game.res.reLang(atlas);
                reLang();
                game.setStrings();
            }
        } );
        langR.setPosition(402, aspectHeight * 550);
        optGroup.addActor(langR);

        langRegion = game.res.langReg;
        lang = new Image(langRegion);
        lang.setPosition(222, aspectHeight * 556);
        optGroup.addActor(lang);


        purchGroup = new Group();
        purchGroup.setVisible(false);

        purchBackRegion = atlas.findRegion("purchBack");
        purchBack = new Image(purchBackRegion);
        purchBack.setPosition(156, aspectHeight * 296);
        purchGroup.addActor(purchBack);

        purchTextRegion = game.res.getPurchText(atlas);
        purchText = new Image(purchTextRegion);
        // game.res derives the text position from purchBack's position.
        purchText.setX(game.res.getPurchX(purchBack.getX()));
        purchText.setY(game.res.getPurchY(purchBack.getY()));
        purchGroup.addActor(purchText);

        purchBut11 = new TextureRegionDrawable(atlas.findRegion("purchBut11"));
        purchBut12 = new TextureRegionDrawable(atlas.findRegion("purchBut12"));
        // Only up and down images are given, so these buttons show no distinct checked look.
        purchBut1 = new Button(purchBut11, purchBut12);
        purchBut1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                // Closes the purchase popup and unchecks buy before handing the item id to
                // game.inAppBilling.
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
                game.inAppBilling.buyItem("disable.ads.1");
            }
        });
        // Offsets are relative to purchBack, so the four buttons sit in a row at x offsets 36,
        // 248, 461 and 673 and move with the popup.
        purchBut1.setPosition(purchBack.getX() + 36, purchBack.getY() + 71);
        purchGroup.addActor(purchBut1);

        purchBut21 = new TextureRegionDrawable(atlas.findRegion("purchBut21"));
        purchBut22 = new TextureRegionDrawable(atlas.findRegion("purchBut22"));
        purchBut2 = new Button(purchBut21, purchBut22);
        purchBut2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
                game.inAppBilling.buyItem("disable.ads.2");
            }
        });
        purchBut2.setPosition(purchBack.getX() + 248, purchBack.getY() + 71);
        purchGroup.addActor(purchBut2);

        purchBut31 = new TextureRegionDrawable(atlas.findRegion("purchBut31"));
        purchBut32 = new TextureRegionDrawable(atlas.findRegion("purchBut32"));
        purchBut3 = new Button(purchBut31, purchBut32);
        purchBut3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
                game.inAppBilling.buyItem("disable.ads.3");
            }
        });
        purchBut3.setPosition(purchBack.getX() + 461, purchBack.getY() + 71);
        purchGroup.addActor(purchBut3);

        purchBut41 = new TextureRegionDrawable(atlas.findRegion("purchBut41"));
        purchBut42 = new TextureRegionDrawable(atlas.findRegion("purchBut42"));
        purchBut4 = new Button(purchBut41, purchBut42);
        purchBut4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safeBut.play(game.operateData.sound * 1f);
                buy.setChecked(true);
                buy.toggle();
                purchGroup.setVisible(false);
                game.inAppBilling.buyItem("disable.ads.4");
            }
        });
        purchBut4.setPosition(purchBack.getX() + 673, purchBack.getY() + 71);
        purchGroup.addActor(purchBut4);


        face1 = new TextureRegionDrawable(atlas.findRegion("face1"));
        face2 = new TextureRegionDrawable(atlas.findRegion("face2"));
        face = new Button(face1, face2);
        face.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Opens an external page through the platform's Gdx.net.openURI; no click sound
                // plays here.
                Gdx.net.openURI("https://community.example/groups/studio-page");
            }
        });
        face.setPosition(1400, aspectHeight * 648);

        vk1 = new TextureRegionDrawable(atlas.findRegion("vk1"));
        vk2 = new TextureRegionDrawable(atlas.findRegion("vk2"));
        vk = new Button(vk1, vk2);
        vk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                Gdx.net.openURI("https://social.example/studio-page");
            }
        });
        vk.setPosition(1400, aspectHeight * 520);


        // Actors draw in the order added and later ones are hit first, so the scene images sit
        // under bigButton, which sits under the buttons and popups.
        stage.addActor(back);
        stage.addActor(streetNight);
        stage.addActor(curtains);
        stage.addActor(shadow);
        stage.addActor(light2);
        stage.addActor(coffin);
        stage.addActor(light1);
        stage.addActor(bigButton);
        stage.addActor(face);
        stage.addActor(vk);
        stage.addActor(options);
        stage.addActor(buy);
        stage.addActor(optGroup);
        stage.addActor(purchGroup);
        // Only one of res and newGame joins the stage; both sit at the same spot.
        if(!game.newGame) stage.addActor(res);
        else stage.addActor(newGame);

        // Starts with the non-lightning frame: street, and light1 shown, shadow and light2 hidden.
        setLightning(false);

        // Fetched from the assets queued in load(); loops at the sound level times 0.025.
        rain = game.assets.manager.get("rain.ogg", Music.class);
        rain.setVolume(game.operateData.sound*0.025f);
        rain.setLooping(true);
        rain.play();

        // The theme is loaded and waited for here, blocking until it is ready.
        game.assets.manager.load("Creepy Hallow.ogg", Music.class);
        game.assets.manager.finishLoading();
        theme = game.assets.manager.get("Creepy Hallow.ogg");
        theme.setVolume(game.operateData.music*0.2f);
        theme.setLooping(true);
        theme.play();

        levin = game.assets.manager.get("levin.ogg", Sound.class);
        // The click sound every listener plays; it is taken from game.assets.manager, which needs
        // it loaded already.
        safeBut = game.assets.manager.get("safeBut.ogg", Sound.class);

        game.adsController.loadVideoAd();
        game.adsController.loadInterAd();
    }

    @Override
    public void render(float delta) {

        // Points the shared batch at this viewport's camera before the stage draws with it.
        batch.setProjectionMatrix(viewport.getCamera().combined);
        // With no argument, act() advances actions by the current frame's delta time.
        stage.act();
        stage.draw();

        // The timers run after drawing, so their changes show on the next frame.
        damp();
        blinkWords();
        levinManager();
    }

    public TextureRegion lightRegion;
    TextureRegionDrawable musReg1, musReg2;
    Button music;
    TextureRegionDrawable soundReg1, soundReg2;
    Button sound;
    public TextureRegionDrawable langLRegion;
    public Button langL;
    public TextureRegionDrawable langRRegion;
    public Button langR;
    public TextureRegionDrawable langRegion;
    public Image lang;


    public Group purchGroup;
    TextureRegion purchBackRegion;
    public Image purchBack;
    public TextureRegion purchTextRegion;
    public Image purchText;

    public TextureRegionDrawable purchBut11, purchBut12;
    public Button purchBut1;
    public TextureRegionDrawable purchBut21, purchBut22;
    public Button purchBut2;
    public TextureRegionDrawable purchBut31, purchBut32;
    public Button purchBut3;
    public TextureRegionDrawable purchBut41, purchBut42;
    public Button purchBut4;

    public Group optGroup;
    TextureRegion optBackRegion;
    public Image optBack;

    TextureRegionDrawable face1, face2;
    Button face;
    TextureRegionDrawable vk1, vk2;
    Button vk;
    public Sound safeBut;

    @Override
    public void resize(int width, int height) {
        // The true argument recentres the camera, keeping world (0,0) at the bottom-left.
        stage.getViewport().update(width, height, true);
    }

    public void load() {
        // Queues the atlas and two audio files, then blocks until all are loaded.
        game.assets.manager.load("Menu2Main.atlas", TextureAtlas.class);
        game.assets.manager.load("rain.ogg", Music.class);
        game.assets.manager.load("levin.ogg", Sound.class);
        game.assets.manager.finishLoading();
        atlas = game.assets.manager.get("Menu2Main.atlas", TextureAtlas.class);
    }

    public void reLang() {
        // The draw overrides paint the region at its own size, so the actor bounds are matched to
        // it and recentred; a region 400 wide puts the button at x 568.
        newGame.setWidth(game.res.newReg.getRegion().getRegionWidth());
        newGame.setHeight(game.res.newReg.getRegion().getRegionHeight());
        newGame.setPosition(768 - newGame.getWidth()/2, aspectHeight * 140);
        res.setWidth(game.res.resReg.getRegion().getRegionWidth());
        res.setHeight(game.res.resReg.getRegion().getRegionHeight());
        res.setPosition(768 - res.getWidth()/2, aspectHeight * 140);
    }

    // pulses the alpha of the start / continue label between 0 and 1
    public void blinkWords() {

        // At 1 per second the label fades out in 1 s and back in in 1 s, a 2 s cycle; each end is
        // clamped and flips the direction.
        if(alphaLow) {
            alpha -= Gdx.graphics.getDeltaTime();
            if(alpha < 0) {
                alpha = 0;
                alphaLow = false;

            }
        }
        else {
            alpha += Gdx.graphics.getDeltaTime();
            if (alpha > 1) {
                alpha = 1;
                alphaLow = true;
            }
        }
    }

    public void setLightning(boolean isLevin) {
        // During the fade, lightning changes are ignored, so the scene stays as it was when the
        // fade began.
        if(!isDamp) {
            // The lightning frame swaps the street and light1 for the shadow and light2.
            if(isLevin) {
                streetNight.setVisible(false);
                shadow.setVisible(true);
                light2.setVisible(true);
                light1.setVisible(false);
            }
            else {
                streetNight.setVisible(true);
                shadow.setVisible(false);
                light2.setVisible(false);
                light1.setVisible(true);
            }
        }
    }

    // thunder sound after 6 s, then a flicker of lightning frames between 7 and 7.6 s, then the cycle restarts
    public void levinManager() {
        mainTime += Gdx.graphics.getDeltaTime();
        // Each band sets the frame that mainTime falls in; a frame longer than 0.1 s can pass over
        // a band, and a time exactly on a boundary matches none.
        if(mainTime > 7 & mainTime < 7.1f) setLightning(true);
        if(mainTime > 7.1f & mainTime < 7.2f) setLightning(false);
        if(mainTime > 7.2f & mainTime < 7.3f) setLightning(true);
        if(mainTime > 7.3f & mainTime < 7.4f) setLightning(false);
        if(mainTime > 7.4f & mainTime < 7.6f) setLightning(true);
        // Passing 7.6 s restarts the cycle at 0, restores the normal frame and reopens the thunder
        // latch, so a full cycle lasts 7.6 s.
        if(mainTime > 7.6f) {
            mainTime = 0;
            setLightning(false);
            setLevin = false;
        }
        // Fires once per cycle, when mainTime first passes 6, because setLevin stays true until
        // the reset.
        if(mainTime > 6 & !setLevin) {
            isLevin = true;
            setLevin = true;
        }
        if(isLevin) {
            // Thunder plays at 0.8 of the sound level, so a level of 0 makes it silent.
            levin.play(game.operateData.sound * 0.8f);
            isLevin = false;
        }
    }

    public void damp() {
        if(isDamp) {
            // From 0.9, a quarter of the frame time per frame crosses 1 after about 0.4 s.
            backAlpha += Gdx.graphics.getDeltaTime()/4;
            if(backAlpha > 1) {
                // backAlpha is reset and isDamp cleared before the hand-off, so the fade completes
                // only once.
                backAlpha = 0;
                isDamp = false;
                game.loadScreen.set();
            }
        }
    }

    @Override
    public void hide() {

        // Hiding disposes the screen, so switching away frees its assets and stage, and showing it
        // again needs a new instance.
        dispose();
    }

    @Override
    public void dispose() {
        // Unloads what load() and the constructor loaded, stops the theme, and disposes the stage.
        game.assets.manager.unload("Menu2Main.atlas");
        game.assets.manager.unload("rain.ogg");
        game.assets.manager.unload("levin.ogg");
        game.assets.manager.finishLoading();
        theme.stop();
        game.assets.manager.unload("Creepy Hallow.ogg");
        stage.dispose();
        rain.dispose();
        levin.dispose();
        rain.stop();
        rain.stop();
    }
}
