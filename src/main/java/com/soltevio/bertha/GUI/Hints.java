/*
 * Drives the hint widget in three modes: a countdown shown over a lock image, a clickable hint
 * button, or the hint text itself. The mode flags, remaining seconds and hint index live in the
 * renderer's preferences. recovery() seeds them on a first run, the constructor reads them back,
 * and mainSet() applies the visibility for the current mode and writes everything back. update()
 * must run each frame to advance the countdown, which switches to button mode when it runs out.
 * nextHint() loads a new hint text and restarts the timer.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Hints {
    public GUI gui;

    public Group hintGroup;
    /**
     * Mode flags: every place in this class that sets one of them clears the other two.
     */
    public boolean isTimer, isButton, isHint;
    /**
     * timeInt is the remaining countdown in whole seconds, and hintsNumber indexes the hint
     * strings list.
     */
    public int timeInt, minutes, hintsNumber;
    public int seconds;
    String minutesString, secondsString;
    public String timerString;
    Image buttonLock;
    public BitmapFont bitmap;
    public Color color;
    public Label.LabelStyle labelStyle;
    /**
     * Frame deltas are subtracted from this accumulator, and timeInt drops by one each time it
     * reaches zero.
     */
    public float oneSecond;
    public Label.LabelStyle timerStyle;
    public Label timerLabel;
    TextureRegionDrawable drawableHint1;
    TextureRegionDrawable drawableHint2;
    public Button buttonHint;
    public String hintString;
    public Label hintLabel;

    public Hints(GUI gui) {
        this.gui=gui;
        hintGroup=new Group();
        gui.touchables.addActor(hintGroup);
        // Runs before the reads below, so that on a first run the defaults are already written and
        // are what gets read back.
        recovery();
        timeInt                 =gui.renderer.progressManager.prefs.getInteger("hintsTime");
        isTimer                 =gui.renderer.progressManager.prefs.getBoolean("hintsTimer");
        isButton                =gui.renderer.progressManager.prefs.getBoolean("hintsButton");
        isHint                  =gui.renderer.progressManager.prefs.getBoolean("hintsHint");
        hintsNumber             =gui.renderer.progressManager.prefs.getInteger("hintsNumber");

        buttonLock=new Image(gui.atlas.findRegion("hint0"));
        buttonLock.setPosition(137f,gui.pause.getY());
        hintGroup.addActor(buttonLock);
        bitmap=new BitmapFont(Gdx.files.internal("title.fnt"),gui.atlas.findRegion("title"));
        bitmap.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bitmap.getData().setScale(0.8f);
        color=new Color(0.6f,0.6f,0.6f,1f);

        labelStyle=new Label.LabelStyle(bitmap,color);

        oneSecond=1f;

        timerStyle=new Label.LabelStyle(bitmap,color);
        timerLabel=new Label("00:00",labelStyle);
        // Centres the timer text horizontally over the lock image.
        timerLabel.setPosition(buttonLock.getX()+buttonLock.getWidth()/2f-timerLabel.getWidth()/2f,buttonLock.getY()+buttonLock.getWidth()/2f-timerLabel.getHeight()/2f);
        hintGroup.addActor(timerLabel);
        drawableHint1=new TextureRegionDrawable(gui.atlas.findRegion("hint1"));
        drawableHint2=new TextureRegionDrawable(gui.atlas.findRegion("hint2"));
        buttonHint=new Button(drawableHint1,drawableHint2);
        buttonHint.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Plays the button sound at the current sound volume and opens the clue panel. It
                // also disables input to the whole touchables group, which holds this widget,
                // until other code re-enables it.
                gui.renderer.backMusics.safeBut.play(1f*gui.renderer.backMusics.sound);
                gui.clueGroup.setVisible(true);
                gui.touchables.setTouchable(Touchable.disabled);
            }
        });
        buttonHint.setPosition(137f,gui.pause.getY());
        buttonHint.setVisible(false);
        hintGroup.addActor(buttonHint);
        hintString=gui.renderer.game.strings.hints.get(hintsNumber);
        hintLabel=new Label(hintString,labelStyle);
        hintLabel.setPosition(100f,670f*gui.aspectHeight);
        hintLabel.setVisible(false);
        hintGroup.addActor(hintLabel);
        // Moves the hint text so its top edge lines up with the top of the timer label; nextHint()
        // repeats this after the text changes.
        hintLabel.setY(timerLabel.getY()-hintLabel.getHeight()+timerLabel.getHeight());
        // A saved hint-text mode is restored as button mode, so after a reload the text stays
        // hidden until the button is used again.
        if(isHint){
            isButton=true;
            isTimer=false;
            isHint=false;
        }
        mainSet();
    }

    public void update() {
        updateTimer();
    }

    /**
     * Later checks override earlier ones, so if several flags were true the hint text would win.
     * The call to updatePrefs() persists the mode on every change.
     */
    public void mainSet(){
        if(isTimer){
            buttonLock.setVisible(true);
            timerLabel.setVisible(true);
            buttonHint.setVisible(false);
            hintLabel.setVisible(false);
        }
        if(isButton){
            buttonHint.setVisible(true);
            buttonLock.setVisible(false);
            timerLabel.setVisible(false);
            hintLabel.setVisible(false);
        }
        if(isHint){
            hintLabel.setVisible(true);
            buttonLock.setVisible(false);
            timerLabel.setVisible(false);
            buttonHint.setVisible(false);
        }
        updatePrefs();
    }

    public void updateTimer(){
        // The countdown only advances in timer mode, and the label keeps its initial 00:00 until
        // the first second has passed.
        if(isTimer){
            oneSecond-=gui.renderer.delta;
            if(oneSecond<=0f){
                timeInt-=1;
                oneSecond=1f;
                setTimer();
            }
        }
    }

    /**
     * Formats timeInt as mm:ss. For example, 125 gives 125%60=5 seconds and 125/60=2 minutes, so
     * the label reads 02:05.
     */
    public void setTimer(){
        seconds=timeInt%60;
        minutes=(int) Math.floor(timeInt/60);
        secondsString=String.format("%02d",seconds);
        minutesString=String.format("%02d",minutes);
        timerString=minutesString+":"+secondsString;
        timerLabel.setText(timerString);
        // The switch happens one tick after 00:00 is shown, when timeInt becomes -1, so a
        // 120-second countdown lasts about 121 seconds.
        if(timeInt<0){
            isButton=true;
            isTimer=false;
            isHint=false;
            timerLabel.setText("...");
            mainSet();
        }
    }

    public void nextHint(int hintNumber){
        hintsNumber=hintNumber;
        hintString=gui.renderer.game.strings.hints.get(hintsNumber);
        hintLabel.setText(hintString);
        // Resizes the label to the new text before its height is used for alignment.
        hintLabel.pack();
        hintLabel.setY(timerLabel.getY()-hintLabel.getHeight()+timerLabel.getHeight());
        // Each new hint restarts a 300-second (05:00) countdown; setTimer() shows it at once
        // instead of waiting for the first tick.
        timeInt=300;
        setTimer();
        isTimer=true;
        isButton=false;
        isHint=false;
        mainSet();
    }

    /**
     * Timer ticks alone are not saved, so the remaining time is persisted only by mode changes,
     * recovery and dispose().
     */
    public void updatePrefs(){
        gui.renderer.progressManager.prefs.putInteger("hintsTime",timeInt);
        gui.renderer.progressManager.prefs.putBoolean("hintsTimer",isTimer);
        gui.renderer.progressManager.prefs.putBoolean("hintsButton",isButton);
        gui.renderer.progressManager.prefs.putBoolean("hintsHint",isHint);
        gui.renderer.progressManager.prefs.putInteger("hintsNumber",hintsNumber);
        gui.renderer.progressManager.prefs.flush();
    }

    public void recovery(){
        // A missing time key marks a first run; the defaults are a 120-second countdown.
        if(!gui.renderer.progressManager.prefs.contains("hintsTime")){
            timeInt=120;
            isTimer=true;
            isButton=false;
            isHint=false;
            // Later checks overwrite hintsNumber, so the last condition that holds picks the hint.
            // If none holds, it keeps its default of 0.
            if(gui.renderer.progressManager.decreeRead){
                hintsNumber=1;
            }
            if(gui.renderer.progressManager.halfSpider){
                hintsNumber=2;
            }
            if(gui.renderer.progressManager.halfWidow){
                hintsNumber=3;
            }
            if(!gui.renderer.locManager.bathroom.key.isVisible){
                hintsNumber=4;
            }
            if(gui.renderer.locManager.hall.safe.state==3){
                hintsNumber=5;
            }
            if(gui.renderer.locManager.shed.locker.state==2){
                hintsNumber=6;
            }
            updatePrefs();
        }
    }

    public void dispose() {
        // Frees the font created in the constructor and saves the current countdown.
        bitmap.dispose();
        updatePrefs();
    }
}
