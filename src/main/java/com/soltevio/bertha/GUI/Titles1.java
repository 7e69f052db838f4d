/*
 * Plays the first-launch intro. While the launch flag is set, the game is paused, the GUI hidden
 * and the screen black, and the intro string is typed out one character at a time. After a pause
 * the screen fades in and control returns. update() must be called every frame; once the intro
 * finishes the flag is cleared, so later calls do nothing.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Titles1 {
    public GUI gui;
    public BitmapFont bitmap;
    public Color color;
    public Label.LabelStyle labelStyle;
    public Label label;
    public String titles;
    public int maxCharIndex, charIndex;
    public float charTime, time, colorTime;
    public String titlesString;
    public char[] titlesArray;
    public boolean firstLaunch;

    public Titles1(GUI gui) {
        this.gui=gui;
        // Fields stay unset when this is not the first launch; update() checks the same flag
        // before using them.
        if(gui.renderer.progressManager.firstLaunch) {
            gui.renderer.pause=true;
            gui.touchables.setVisible(false);
            gui.renderer.color.set(0f,0f,0f,1f);
            titlesString = gui.renderer.strings.titles1;
            titlesArray = titlesString.toCharArray();
            bitmap = new BitmapFont(Gdx.files.internal("title.fnt"), gui.atlas.findRegion("title"));
            color = new Color(1f, 1f, 1f, 1f);
            labelStyle = new Label.LabelStyle(bitmap, color);
            titles = "";
            label = new Label(titles, labelStyle);
            label.setPosition(264f, 503f * gui.aspectHeight);
            label.setAlignment(Align.topLeft);
            gui.stage.addActor(label);
            maxCharIndex = titlesArray.length;
        }
    }

    public void update() {
        if (gui.renderer.progressManager.firstLaunch) {
            // One character is added once more than 0.06 seconds have built up, so about 16 per
            // second at most.
            if (charIndex < maxCharIndex && charTime > 0.06f) {
                titles += titlesArray[charIndex];
                label.setText(titles);
                charIndex++;
                charTime = 0f;
            }
            charTime += Gdx.graphics.getDeltaTime();
            damping();
        }
    }

    public void damping(){
        // Timing starts after the last character. The text is hidden after 2 seconds, then the
        // renderer colour ramps up from black, for example to 0.5 grey at 2.5 seconds. At 3
        // seconds the game resumes and the radio action fires.
        if (charIndex==maxCharIndex){
            time+=Gdx.graphics.getDeltaTime();
            if(time>2f){
                label.setVisible(false);
                gui.renderer.color.set(time-2f,time-2f,time-2f,1f);
            }
            if(time>=3f){
                gui.renderer.progressManager.firstLaunch=false;
                gui.renderer.pause=false;
                gui.touchables.setVisible(true);
                gui.renderer.locManager.bedroom.radio.action(gui.renderer);
                // Clearing the flag above stops update(), so the font is disposed only once.
                dispose();
            }
        }
    }

    public void dispose(){
        bitmap.dispose();
    }
}
