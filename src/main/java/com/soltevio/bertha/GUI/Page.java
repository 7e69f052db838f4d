/*
 * A diary page actor at a fixed spot that draws the page image, a date label right-aligned near
 * its top and a text label hanging below. The labels are not added to any stage, so draw() steps
 * and draws them itself.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Page extends List {
    public GUI gui;
    public TextureRegion page;
    public  BitmapFont bitmap;
    public Color color;
    public  Label.LabelStyle labelStyle;
    public Label date, text;

    public Page(GUI gui, String dateString, String textString) {
        setX(495f);
        setY(230f*gui.aspectHeight);
        page=new TextureRegion(gui.atlas.findRegion("diary"));
        bitmap=gui.pageBitmap;
        color=new Color(1f,1f,1f,1f);
        labelStyle=new Label.LabelStyle(bitmap,color);
        date =new Label(dateString,labelStyle);
        date.setPosition(getX()+372, getY()+389);
        date.layout();
        date.setFontScale(0.6f);
        date.pack();
        // Shifts the packed date left by its width so its right edge sits at page x+372 whatever
        // the date length.
        date.setX(date.getX()-date.getWidth());
        text =new Label(textString,labelStyle);
        text.setPosition(getX()+35, getY()+380f);
        text.setFontScale(0.7f);
        text.pack();
        // Drops the text by its height so its top, not its bottom, sits at page y+380.
        text.setY(text.getY()-text.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(page,getX(),getY());
        date.act(Gdx.graphics.getDeltaTime());
        text.act(Gdx.graphics.getDeltaTime());
        date.draw(batch,parentAlpha);
        text.draw(batch,parentAlpha);
    }
}
