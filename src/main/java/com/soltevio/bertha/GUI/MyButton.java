/*
 * A scene2d button that reports a click by polling its own pressed state from draw() each frame.
 * buttonControl() detects the release and checks that the pointer lies inside the button; draw()
 * then calls the clicked() hook, which subclasses override. justPressed follows one frame later.
 * The word-carrying variant also draws a centred word image on top.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MyButton extends Button {
    Viewport viewport;
    /**
     * pressed lasts for the release frame only, and isPressing tracks an ongoing press. checkPress
     * carries a click into the next frame so that justPressed can be raised there.
     */
    public boolean pressed, justPressed, isPressing, checkPress;
    public Rectangle wordRect;
    TextureRegion word;
    public int type;
    Rectangle bound;
    Vector2 touch;

    public MyButton(TextureRegionDrawable text1, TextureRegionDrawable text2, TextureRegion word, Viewport viewport) {
        super(text1, text2);
        this.viewport=viewport;
        type=1;
        bound=new Rectangle();
        touch=new Vector2();
        this.word=word;
        wordRect=new Rectangle();
        // The word is sized from the button size at construction. initWord() must be called after
        // the button is positioned, or the word is drawn at the origin.
        wordRect.width=getWidth()/2.3f;
        wordRect.height=getHeight()/2.1f;
    }
    public MyButton(TextureRegionDrawable text1, TextureRegionDrawable text2, Viewport viewport) {
        super(text1, text2);
        this.viewport=viewport;
        type=2;
        bound=new Rectangle();
        touch=new Vector2();
    }
    public MyButton(TextureRegionDrawable text1, TextureRegionDrawable text2, TextureRegionDrawable  text3, Viewport viewport) {
        super(text1, text2, text3);
        this.viewport=viewport;
        type=2;
        bound=new Rectangle();
        touch=new Vector2();
    }
    public MyButton(Viewport viewport) {
        super();
        this.viewport=viewport;
        type=3;
        bound=new Rectangle();
        touch=new Vector2();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        buttonControl();
        super.draw(batch, parentAlpha);
        if(pressed){
            clicked();
            pressed=false;
        }
        if(type==1){
            batch.draw(word,wordRect.getX(),wordRect.getY(),wordRect.getWidth(),wordRect.getHeight());
        }
    }
    public void initWord(){
        wordRect.x=getX()+(getWidth()-wordRect.width)/2f;
        wordRect.y=getY()+(getHeight()-wordRect.height)/2f;
    }
    public void clicked(){}

    public void buttonControl(){
        if(pressed){ pressed=false; }
        if(justPressed){ justPressed=false; }
        if(isPressed()){ isPressing=true; }
        // On the first frame after the press ends, the pointer position is unprojected to world
        // coordinates and tested against the button bounds, so sliding off before release cancels
        // the click.
        if(!this.isPressed() & isPressing){
            touch.x= Gdx.input.getX();
            touch.y= Gdx.input.getY();
            viewport.unproject(touch);
            bound.set(getX(),getY(),getWidth(),getHeight());
            if (bound.contains(touch.x,touch.y)){
                pressed=true;
                checkPress=true;
            }
            else {
                isPressing=false;
                pressed=false;
            }
        }else {
            pressed=false;
        }

        if(!this.isPressed()){ isPressing=false; }

        // Trace: the release frame sets pressed and checkPress, and draw() clears pressed after
        // clicked(). On the next frame this sets justPressed, which is cleared again a frame
        // later.
        if(!pressed&checkPress){
            justPressed=true;
            checkPress=false;
        }
    }
}
