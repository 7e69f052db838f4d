/*
 * Builds and runs the in-game heads-up interface on a scene2d Stage whose virtual width is fixed
 * at 1382 units: a touchpad, pause, door, action, lock and shot buttons, five equipment slot
 * buttons, readable papers, and a dialog offering a clue. The constructor wires each control's
 * click listener straight to state on the shared WorldRenderer and its hero, so the GUI both reads
 * and writes hero flags such as holdEq. Each frame, update() advances the stage and moves either
 * the hero or the revolver aim from the touchpad, and render() or draw() paints the stage. HUD
 * controls sit in the touchables group so that the paper and dialog handlers can disable and
 * re-enable them together.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.soltevio.bertha.Another.Safe;
import com.soltevio.bertha.WorldRenderer;

public class GUI {
    Array<Actor> actors;
    /**
     * Per-frame scratch values for tp() and tpAim(): straight and diagonal step lengths for this
     * frame, and the one actually applied.
     */
    float del,dia,vel;
    /**
     * Id of the door last passed to setEntry(true, ...). The entry listener later reads it to
     * choose the target location.
     */
    public int doorId;
    /**
     * revolver makes update() drive the aim instead of the hero. setHoldEq is a one-shot latch: a
     * slot click sets it false, and the next setHoldEq() call clears the held equipment and sets
     * it true again.
     */
    public boolean revolver, setHoldEq;
    //World
    public WorldRenderer renderer;
    public TextureAtlas atlas;
    SpriteBatch batch;
    public float h;
    StretchViewport viewport;
    /**
     * Vertical scale relative to a 777-unit reference height; Y positions are multiplied by it so
     * controls keep their place on other aspect ratios.
     */
    public float aspectHeight;
    //Stage
    public Stage stage;
    /**
     * Holds all HUD controls, so one setTouchable call blocks or restores them while a paper or
     * the clue dialog is open.
     */
    public Group touchables;
    //BigBut
    public ImageButton bigBut;
    //Pause
    TextureRegionDrawable pause1Region,pause2Region;
    Button pause;
    //Touchpad
    private TextureRegionDrawable touchBackground;
    private TextureRegionDrawable touchKnob;
    public Touchpad.TouchpadStyle touchpadStyle;
    public Touchpad touchpad;
    //Entry
    TextureRegionDrawable entry1,entry2;
    public Button entry;
    //Equip
    public Equip equip;
    public TextureRegionDrawable butDrawable;
    public ImageButton but1,but2,but3,but4,but5;
    //Act
    TextureRegionDrawable act1,act2;
    public Button action;
    //For Lock door
    TextureRegionDrawable lock1,lock2;
    public Button lock;
    //Shot button
    TextureRegionDrawable shot1,shot2;
    public Button shot;
    //Papers
    public Array<List> lists;
    public BitmapFont pageBitmap;
    Mail decree;
    public Array<Page> pages;
    Page page1,page2,page3,page4,page5;
    TextureRegionDrawable closeRegion;
    Button close;
    public Safe safe;
    public Bullets bullets;
    public Titles1 titles1;
    Group clueGroup;
    Image clueImage,clueTextImage;
    TextureRegionDrawable clueYes1,clueYes2,clueNo1,clueNo2;
    Button clueYes,clueNo;
    public Hints hints;

    /**
     * Requires renderer.assets to have loaded GUI.atlas and renderer.strings, game.res,
     * locManager.shed and progressManager to be ready, since all are read here.
     */
    public GUI(WorldRenderer render)
    {
        renderer = render;
        atlas = renderer.assets.manager.get("GUI.atlas", TextureAtlas.class);
        batch = new SpriteBatch();
        // Integer division, because the screen size getters return ints: a 1920x1080 screen gives
        // 1382*1080/1920 = 777 and aspectHeight 1.0, while 1024x768 gives 1036 and about 1.333.
        h = 1382 * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
        viewport = new StretchViewport(1382,1382 * Gdx.graphics.getHeight() / Gdx.graphics.getWidth());
        aspectHeight = h/777f;
        stage = new Stage(viewport,batch);
        // The stage replaces any earlier input processor, so all touch input from here on goes
        // through these actors.
        Gdx.input.setInputProcessor(stage);

        touchables = new Group();
        stage.addActor(touchables);

        //BigBut
        bigBut = new ImageButton(new TextureRegionDrawable(atlas.findRegion("butEq")));
        // Deselect handler: deactivates and hides every active item and drops the hero's hold
        // flag, then hides itself.
        bigBut.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                for(int i = 0; i < equip.eqs.size; i++)
                {
                    if(equip.eqs.get(i).active)
                    {
                        equip.eqs.get(i).active = false;
                        equip.eqs.get(i).hide();
                    }
                }
                renderer.hero.holdEq = false;
                bigBut.setVisible(false);
            }
        });
        // Covers the whole virtual screen and is added first. scene2d hit-tests later children
        // first, so the controls added after it still get their touches, and a tap anywhere else
        // lands here.
        bigBut.setBounds(0,0,viewport.getWorldWidth(),viewport.getWorldHeight());
        bigBut.setVisible(false);
        touchables.addActor(bigBut);

        //Pause
        pause1Region = new TextureRegionDrawable(atlas.findRegion("pause1"));
        pause2Region = new TextureRegionDrawable(atlas.findRegion("pause2"));
        pause = new Button(pause1Region, pause2Region);
        pause.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Plays the button sound at the shared volume, then opens the pause stage.
                renderer.backMusics.safeBut.play(renderer.backMusics.sound);
                renderer.pauseStage.show();
            }
        });
        pause.setPosition(1188, 631 * aspectHeight);
        touchables.addActor(pause);

        //Touchpad
        touchBackground = new TextureRegionDrawable(atlas.findRegion("tB"));
        touchKnob = new TextureRegionDrawable(atlas.findRegion("tK"));
        touchpadStyle = new Touchpad.TouchpadStyle(touchBackground,touchKnob);
        // The first argument is the touchpad's dead-zone radius in pixels.
        touchpad = new Touchpad(10,touchpadStyle);
        touchpad.setX(70);
        touchpad.setY(61 * aspectHeight);
        touchables.addActor(touchpad);

        //Entry
        entry1 = new TextureRegionDrawable(atlas.findRegion("entry1"));
        entry2 = new TextureRegionDrawable(atlas.findRegion("entry2"));
        entry = new Button(entry1,entry2);
        entry.setX(1152);
        // entry, action, lock and shot all share the point (1152, 111*aspectHeight); setEntry and
        // the revolver mode decide which one is visible.
        entry.setY(111 * aspectHeight);
        entry.setVisible(false);
        entry.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignored while the hero is blocked. The destination coordinates come from the
                // hero's current door, but the location id comes from the doorId stored by
                // setEntry.
                if (!renderer.hero.block){
                    renderer.locManager.setLoc(doorId,renderer.hero.curDoor.toX,renderer.hero.curDoor.toY);
                    // The 1 is ignored, because setEntry(false, ...) never reads its door id.
                    setEntry(false,1);
                    renderer.hero.doorSet = false;
                }
            }
        });
        touchables.addActor(entry);

        //Equipment
        equip = new Equip(this);
        equip.setX(323);
        equip.setY(49 * aspectHeight);
        touchables.addActor(equip);
        butDrawable = new TextureRegionDrawable(atlas.findRegion("butEq"));
        but1 = new ImageButton(butDrawable);
        // Slot buttons start 97 units right of the equipment bar and step 58 apart: with the bar
        // at x 323 they sit at 420, 478, 536, 594 and 652.
        but1.setPosition(equip.getX() + 97,4 + equip.getY());
        but1.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Called while the latch is still false, this clears whatever a previous slot
                // activated, so only this slot's items end up active. Resetting the latch
                // afterwards lets the next touchpad movement drop the held item.
                setHoldEq();
                renderer.hero.holdEq = true;
                bigBut.setVisible(true);
                setHoldEq = false;
                for(int i = 0; i < equip.eqs.size; i++) {
                    // Every item whose position equals this slot's number is activated, so an
                    // empty slot activates none while holdEq and bigBut are still set.
                    if (equip.eqs.get(i).position == 1){
                        equip.eqs.get(i).active = true;
                        equip.eqs.get(i).show();
                    }
                }
            }
        });
        touchables.addActor(but1);
        but2 = new ImageButton(butDrawable);
        but2.setPosition(but1.getX() + 58,equip.getY() + 4);
        but2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setHoldEq();
                renderer.hero.holdEq = true;
                bigBut.setVisible(true);
                setHoldEq = false;
                for(int i = 0; i < equip.eqs.size; i++) {
                    if (equip.eqs.get(i).position == 2){
                        equip.eqs.get(i).active = true;
                        equip.eqs.get(i).show();
                    }
                }
            }
        });
        touchables.addActor(but2);
        but3 = new ImageButton(butDrawable);
        but3.setPosition(but2.getX() + 58,equip.getY() + 4);
        but3.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setHoldEq();
                renderer.hero.holdEq = true;
                bigBut.setVisible(true);
                setHoldEq = false;
                for(int i = 0; i < equip.eqs.size; i++) {
                    if (equip.eqs.get(i).position == 3){
                        equip.eqs.get(i).active = true;
                        equip.eqs.get(i).show();
                    }
                }
            }
        });
        touchables.addActor(but3);
        but4 = new ImageButton(butDrawable);
        but4.setPosition(but3.getX() + 58,equip.getY() + 4);
        but4.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setHoldEq();
                renderer.hero.holdEq = true;
                bigBut.setVisible(true);
                setHoldEq = false;
                for(int i = 0; i < equip.eqs.size; i++) {
                    if (equip.eqs.get(i).position == 4){
                        equip.eqs.get(i).active = true;
                        equip.eqs.get(i).show();
                    }
                }
            }
        });
        touchables.addActor(but4);
        but5 = new ImageButton(butDrawable);
        but5.setPosition(but4.getX() + 58,equip.getY() + 4);
        but5.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setHoldEq();
                renderer.hero.holdEq = true;
                bigBut.setVisible(true);
                setHoldEq = false;
                for(int i = 0; i < equip.eqs.size; i++) {
                    if (equip.eqs.get(i).position == 5){
                        equip.eqs.get(i).active = true;
                        equip.eqs.get(i).show();
                    }
                }
            }
        });
        touchables.addActor(but5);

        //Act
        act1 = new TextureRegionDrawable(atlas.findRegion("act1"));
        act2 = new TextureRegionDrawable(atlas.findRegion("act2"));
        action = new Button(act1,act2);
        action.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Three cases: carrying Brian puts him down; otherwise, with no item held, the
                // hero runs actDecs(); with an item held, each active item is deactivated, hidden
                // and then has its action() run.
                if(!renderer.hero.bringBrian) {
                    if (!renderer.hero.holdEq)
                        renderer.hero.actDecs();
                    else {
                        for (int i = 0; i < equip.eqs.size; i++) {
                            if (equip.eqs.get(i).active) {
                                equip.eqs.get(i).active = false;
                                equip.eqs.get(i).hide();
                                equip.eqs.get(i).action();
                            }
                        }
                        renderer.hero.holdEq = false;
                        bigBut.setVisible(false);
                    }
                }
                else
                    renderer.hero.setBrianDown();
            }
        });
        action.setX(1152);
        action.setY(111 * aspectHeight);
        touchables.addActor(action);

        //For Lock door
        lock1 = new TextureRegionDrawable(atlas.findRegion("lock1"));
        lock2 = new TextureRegionDrawable(atlas.findRegion("lock2"));
        lock = new Button(lock1,lock2);
        lock.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only plays the key sound; it changes no door state here.
                renderer.backMusics.keyOpen.play(renderer.backMusics.sound * 1);
            }
        });
        lock.setX(1152);
        lock.setY(111 * aspectHeight);
        lock.setVisible(false);
        touchables.addActor(lock);

        //Shot
        shot1 = new TextureRegionDrawable(atlas.findRegion("act_aim1"));
        shot2 = new TextureRegionDrawable(atlas.findRegion("act_aim2"));
        shot = new Button(shot1,shot2);
        shot.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Fires the revolver held by the equipment bar, whatever the equipment slot state.
                equip.eqRev.action();
            }
        });
        shot.setPosition(1152, 111 * aspectHeight);
        shot.setVisible(false);
        touchables.addActor(shot);

        //Papers
        lists = new Array<List>();
        // The font image is a region of the GUI atlas instead of a separate texture, so both come
        // from the same atlas.
        pageBitmap = new BitmapFont(Gdx.files.internal("pageFonts.fnt"), atlas.findRegion("pageFonts"));
        //Decree
        decree = new Mail(this);
        decree.region = renderer.game.res.getDecree(atlas);
        decree.setX(495);
        decree.setY(230 * aspectHeight);
        // Ids matter: close() records reading progress by id and showList() opens papers by id.
        // The decree is 0 and the pages are 1 to 5.
        decree.id = 0;
        // The decree goes into lists but not into pages, so resize() leaves its position alone.
        lists.add(decree);
        decree.setVisible(false);
        stage.addActor(decree);
        //Pages
        pages = new Array<Page>();
        // Each page takes its date and text from the shared strings and starts hidden, added to
        // pages, lists and the stage in that order.
        page1 = new Page(this, renderer.strings.page1Date, renderer.strings.page1);
        page1.id = 1;
        page1.setVisible(false);
        pages.add(page1);
        lists.add(page1);
        stage.addActor(page1);

        page2 = new Page(this, renderer.strings.page2Date, renderer.strings.page2);
        page2.id = 2;
        page2.setVisible(false);
        pages.add(page2);
        lists.add(page2);
        stage.addActor(page2);

        page3 = new Page(this, renderer.strings.page3Date, renderer.strings.page3);
        page3.id = 3;
        page3.setVisible(false);
        pages.add(page3);
        lists.add(page3);
        stage.addActor(page3);

        page4 = new Page(this, renderer.strings.page4Date, renderer.strings.page4);
        page4.id = 4;
        page4.setVisible(false);
        pages.add(page4);
        lists.add(page4);
        stage.addActor(page4);

        page5 = new Page(this, renderer.strings.page5Date, renderer.strings.page5);
        page5.id = 5;
        page5.setVisible(false);
        pages.add(page5);
        lists.add(page5);
        stage.addActor(page5);

        //Close paper
        closeRegion = new TextureRegionDrawable(atlas.findRegion("close"));
        close = new Button(closeRegion,closeRegion);
        close.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // For each paper that is open, plays the page sound once and marks progress by id.
                // The decree also shows the first hint if none has been given yet, while pages 3
                // and 5 set no flag. Every paper is then hidden whether it was open or not.
                for(int i = 0; i < lists.size; i++)
                {
                    if(lists.get(i).isVisible())
                    {
                        renderer.backMusics.page.play(renderer.backMusics.sound);
                        if(lists.get(i).id == 0)
                        {
                            renderer.progressManager.decreeRead = true;
                            if ( renderer.gui.hints.hintsNumber < 1)
                                renderer.gui.hints.nextHint(1);

                        }
                        if(lists.get(i).id == 1)
                            renderer.progressManager.page1Read = true;
                        if(lists.get(i).id == 2)
                            renderer.progressManager.page2Read = true;
                        if(lists.get(i).id == 4)
                            renderer.progressManager.page4Read = true;
                    }
                    lists.get(i).setVisible(false);
                }
                close.setVisible(false);
                // Restores the HUD that showList disabled.
                touchables.setTouchable(Touchable.enabled);
            }
        });
        close.setX(843);
        // Placed relative to page1, so it sits over any page only while the pages share one
        // position.
        close.setY(page1.getY() + 381);
        close.setVisible(false);
        stage.addActor(close);

        // Created only when the progress manager asks for it; draw() checks the same flag before
        // using it, so safe stays null otherwise.
        if(renderer.progressManager.needSafe)
        safe = new Safe(renderer);

        //Bullets
        bullets = new Bullets(renderer, atlas);
        bullets.setVisible(false);
        stage.addActor(bullets);

        //Shed
        stage.addActor(renderer.locManager.shed.paper);
        stage.addActor(renderer.locManager.shed.paper.close);

        //Titles
        titles1 = new Titles1(this);

        //WantClue
        clueGroup = new Group();
        clueImage = new Image(atlas.findRegion("wantclue"));
        clueImage.setPosition(415,214 * aspectHeight);
        clueGroup.addActor(clueImage);
        clueTextImage = new Image(renderer.game.res.getClueText(atlas));
        // The text's X comes from the resources object, based on the panel's X, so it can change
        // with the chosen text image; Y is a fixed 143 above the panel.
        clueTextImage.setX(renderer.game.res.getClueX(clueImage.getX()));
        clueTextImage.setY(clueImage.getY() + 143);
        clueGroup.addActor(clueTextImage);
        clueYes1 = new TextureRegionDrawable(atlas.findRegion("clueYes1"));
        clueYes2 = new TextureRegionDrawable(atlas.findRegion("clueYes2"));
        clueYes = new Button(clueYes1, clueYes2);
        clueYes.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                renderer.backMusics.safeBut.play(renderer.backMusics.sound);
                // Accepting the clue switches hints into hint mode with timer and button off,
                // applies it, restores the HUD and hides the dialog, then shows a video ad and
                // starts loading the next one.
                hints.isHint = true;
                hints.isTimer = false;
                hints.isButton = false;
                hints.mainSet();
                touchables.setTouchable(Touchable.enabled);
                clueGroup.setVisible(false);
                renderer.game.adsController.showVideoAd();
                renderer.game.adsController.loadVideoAd();
            }
        });
        clueYes.setPosition(768, 254 * aspectHeight);
        clueGroup.addActor(clueYes);
        clueNo1 = new TextureRegionDrawable(atlas.findRegion("clueNo"));
        clueNo2 = new TextureRegionDrawable(atlas.findRegion("clueNo2"));
        clueNo = new Button(clueNo1, clueNo2);
        clueNo.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                renderer.backMusics.safeBut.play(renderer.backMusics.sound);
                // Declining only restores the HUD and hides the dialog; the hint state is
                // untouched.
                touchables.setTouchable(Touchable.enabled);
                clueGroup.setVisible(false);
            }
        });
        clueNo.setPosition(507, 254 * aspectHeight);
        clueGroup.addActor(clueNo);
        clueGroup.setVisible(false);
        stage.addActor(clueGroup);

        //Hints
        hints = new Hints(this);
    }

    public void render() {
        stage.draw();
    }

    /**
     * Order per frame: stage actions with this frame's delta, titles, then movement from the
     * touchpad (aim in revolver mode, hero otherwise), then hints.
     */
    public void update() {
        stage.act(Gdx.graphics.getDeltaTime());
        titles1.update();
        if (!revolver)
        tp();
        else
        tpAim();
        hints.update();
    }

    /**
     * Unlike render(), this also paints the safe when the progress manager needs it.
     */
    public void draw(){
        stage.draw();
        if (renderer.progressManager.needSafe)
        safe.draw();
    }

    //Moving
    public void tp(){
        // Nothing moves while stopMove is set, and the hero's run state is then left as it was.
        if (!renderer.hero.stopMove) {
            if (renderer.gui.touchpad.isTouched()) {
                // The first frame of touchpad use drops any selected item if a slot click re-armed
                // the latch; after that the call does nothing until the next slot click.
                setHoldEq();
                renderer.hero.setRun(true);
                del = Gdx.graphics.getDeltaTime() * renderer.hero.velDel;
                dia = Gdx.graphics.getDeltaTime() * renderer.hero.velDia;
                vel = del;
                // An axis counts only past 0.2 of knob travel either way. Knob (0.5, 0.5) uses the
                // diagonal speed on both axes; knob (0.1, 0.9) moves only on Y at the straight
                // speed.
                if (((renderer.gui.touchpad.getKnobPercentX() > 0.2) || (renderer.gui.touchpad.getKnobPercentX() < -0.2)) &&
                        ((renderer.gui.touchpad.getKnobPercentY() > 0.2) || (renderer.gui.touchpad.getKnobPercentY() < -0.2)))
                    vel = dia;
                else
                    vel = del;
                if (renderer.gui.touchpad.getKnobPercentX() > 0.2) {
                    renderer.hero.pos.x = renderer.hero.pos.x + vel;
                    // Facing follows only horizontal input, so purely vertical movement keeps the
                    // last facing.
                    renderer.hero.isRight = true;
                }
                if (renderer.gui.touchpad.getKnobPercentX() < -0.2) {
                    renderer.hero.pos.x = renderer.hero.pos.x - vel;
                    renderer.hero.isRight = false;
                }
                if (renderer.gui.touchpad.getKnobPercentY() > 0.2)
                    renderer.hero.pos.y = renderer.hero.pos.y + vel;
                if (renderer.gui.touchpad.getKnobPercentY() < -0.2)
                    renderer.hero.pos.y = renderer.hero.pos.y - vel;
            } else {
                renderer.hero.setRun(false);
            }
        }
    }

    public void tpAim(){
        if (renderer.gui.touchpad.isTouched()) {
            renderer.hero.setRun(true);
            // Fixed aim speeds of 300 units per second straight and 200 diagonally: at a 0.016 s
            // frame that is 4.8 and 3.2. Unlike tp(), this ignores stopMove and never calls
            // setRun(false).
            del = Gdx.graphics.getDeltaTime() * 300;
            dia = Gdx.graphics.getDeltaTime() * 200;
            vel = del;
            if (((renderer.gui.touchpad.getKnobPercentX() > 0.2) || (renderer.gui.touchpad.getKnobPercentX() < -0.2)) &&
                    ((renderer.gui.touchpad.getKnobPercentY() > 0.2) || (renderer.gui.touchpad.getKnobPercentY() < -0.2)))
                vel = dia;
            else
                vel = del;
            if (renderer.gui.touchpad.getKnobPercentX() > 0.2) {
                renderer.revolver.aim.pos.x = renderer.revolver.aim.pos.x + vel;
            }
            if (renderer.gui.touchpad.getKnobPercentX() < -0.2) {
                renderer.revolver.aim.pos.x = renderer.revolver.aim.pos.x - vel;
            }
            if (renderer.gui.touchpad.getKnobPercentY() > 0.2)
                renderer.revolver.aim.pos.y = renderer.revolver.aim.pos.y + vel;
            if (renderer.gui.touchpad.getKnobPercentY() < -0.2)
                renderer.revolver.aim.pos.y = renderer.revolver.aim.pos.y - vel;
        }
    }

    //Doors
    public void setEntry(boolean bool, int doorId){
        // Looks for the door with this id in the current location and shows entry for an unlocked
        // door or lock for a locked one. With no match, those two keep their earlier visibility,
        // but action is still hidden and doorId is still stored.
        if (bool){
            for (int i = 0; i < renderer.locManager.location.doors.size; i++){
                if (renderer.locManager.location.doors.get(i).id == doorId){
                    if (!renderer.locManager.location.doors.get(i).isLock) {
                        entry.setVisible(true);
                        lock.setVisible(false);
                    } else {
                        entry.setVisible(false);
                        lock.setVisible(true);
                    }
                }
            }
            action.setVisible(false);
            this.doorId = doorId;
        }
        // Leaving a door hides both door buttons and brings the action button back.
        if (!bool){
            entry.setVisible(false);
            lock.setVisible(false);
            action.setVisible(true);
        }
    }

    //Lists
    public void showList(int id){
        // Close is shown and the HUD disabled whenever lists is non-empty, even if no paper matches
        // the id.
        for (int i = 0; i < lists.size; i++){
            // Every paper with a matching id is shown, so duplicate ids open together.
            if (lists.get(i).id == id)
                lists.get(i).setVisible(true);
            close.setVisible(true);
            touchables.setTouchable(Touchable.disabled);
        }
    }

    //Interaction with eq
    public void setHoldEq(){
        // Runs only while the latch is false: drops the hero's hold flag, hides the full-screen
        // deselect button and deactivates and hides the active items, then sets the latch.
        if (!setHoldEq) {
            renderer.hero.holdEq = false;
            bigBut.setVisible(false);
            for (int i = 0; i < equip.eqs.size; i++) {
                if (equip.eqs.get(i).active) {
                    equip.eqs.get(i).active = false;
                    equip.eqs.get(i).hide();
                }
            }
            setHoldEq = true;
        }
    }

    public void resize(){
        //Stage resize, on a copy so the stage's own actor list stays untouched
        actors = new Array<Actor>(stage.getActors());
        // Both stage-level actors and the touchables' children are scaled. The children keep
        // coordinates relative to their group, which is itself in the stage list and gets scaled
        // too.
        actors.addAll(touchables.getChildren());
        for(Actor a : actors) {
            // Y scales by the screen height over 854 and X shrinks by a tenth: at screen height
            // 854 only X changes. Each call multiplies the current positions again, so repeated
            // calls compound.
            a.setY(a.getY() * viewport.getScreenHeight()/854f);
            a.setX(a.getX() * 0.9f);
        }

        //Close button
        close.setY(page1.getY() + 374);

        for (Page p: pages) {
            // Page text is laid out from its top: put 365 above the page's Y, then moved down by
            // its own height.
            p.text.setY(p.getY() + 365);
            p.text.setY(p.text.getY() - p.text.getHeight());
            p.date.setY(p.getY() + 388);
            // Pages are also stage actors, so this X scaling comes on top of the one applied in
            // the loop above.
            p.setX(p.getX() * 0.9f);
        }
    }

    /**
     * Releases the GUI atlas, stage, equipment, page font and hints.
     */
    public void dispose(){
        atlas.dispose();
        stage.dispose();
        equip.dispose();
        pageBitmap.dispose();
        hints.dispose();
    }

}
