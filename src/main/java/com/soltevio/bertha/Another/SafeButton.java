/*
 * One keypad button of the safe. It is placed by its id, and when clicked it plays a key sound
 * scaled by the game's sound volume and passes its id to the safe display.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SafeButton extends Button {

    public int id;
    public float y1, y2, y3, y4;
    public Safe safe;
    public int posX, posY;

    public SafeButton(Safe s, TextureRegionDrawable r1, TextureRegionDrawable r2, int i){
        super(r1, r2);

        safe = s;
        id = i;
        // Four row heights measured from the safe image, about 41 units apart, top row first.
        y1 = safe.imageSafe.getY() + 214;
        y2 = safe.imageSafe.getY() + 173;
        y3 = safe.imageSafe.getY() + 131;
        y4 = safe.imageSafe.getY() + 89;

        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y) {
                safe.renderer.backMusics.safeBut.play(1 * safe.renderer.backMusics.sound);
                safe.safeDisplay.addNum(id);
            }
        });

        // Ids fill a three-column grid left to right and top to bottom, with columns at x 694, 757
        // and 822. For example, id 8 lands in the middle column of the third row, at (757, y3).
        // Any other id keeps the default position.
        if (id == 1)
            setPosition(694, y1);
        if (id == 2)
            setPosition(757, y1);
        if (id == 3)
            setPosition(822, y1);

        if (id == 4)
            setPosition(694, y2);
        if (id == 5)
            setPosition(757, y2);
        if (id == 6)
            setPosition(822, y2);

        if (id == 7)
            setPosition(694, y3);
        if (id == 8)
            setPosition(757, y3);
        if (id == 9)
            setPosition(822, y3);

        if (id == 10)
            setPosition(694, y4);
        if (id == 11)
            setPosition(757, y4);
        if (id == 12)
            setPosition(822, y4);
    }

}
