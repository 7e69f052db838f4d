/*
 * Star row that shows how many keypad presses have been entered. It also records up to four button
 * ids and tests them against the combination after each press.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SafeDisplay extends Actor {

    float x, y;
    public TextureRegion star;
    public int amount;
    public int num1, num2, num3, num4;
    Safe safe;
    public boolean block;

    public SafeDisplay(Safe s, TextureRegion starRegion){
        safe = s;
        x = 713;
        y = safe.imageSafe.getY() + 262;
        star = starRegion;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        for (int i = 0; i < amount; i++)
            batch.draw(star, x + 0 + i * 38, y);
    }

    public void addNum(int id){

        // block is set once the safe opens, so later presses are ignored.
        if (!block) {
            // A press after four entries only clears the entry and is not recorded, so the next
            // press starts a fresh code.
            if (amount < 4) {
                if (amount == 0)
                    num1 = id;
                if (amount == 1)
                    num2 = id;
                if (amount == 2)
                    num3 = id;
                if (amount == 3)
                    num4 = id;

                amount++;
                checkNums();
            } else
                refresh();
        }
    }

    public void checkNums(){
        // Only button ids 1, 9, 6, 7 in that order open the safe. A wrong four-press entry stays
        // shown until the next press clears it.
        if (num1 == 1 && num2 == 9 && num3 == 6 && num4 == 7){
            safe.setOpen();
            block = true;
        }
    }

    public void refresh(){
        amount = 0;
        num1 = 0;
        num2 = 0;
        num3 = 0;
        num4 = 0;
    }
}
