/*
 * A hall TV decoration with two saved positions, x 675 in state 1 and x 820 in state 2. Using it
 * in state 1 switches it to state 2, sets the hall safe to state 2 and tells the hero to start the
 * TV move; while move is set, draw slides it right by 90 * delta per frame until it passes x 819.
 */
package com.soltevio.bertha.Units;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.WorldRenderer;

public class TV extends Decor {
    
    public boolean move;
    
    public TV(WorldRenderer renderer) {
        super(renderer);
    
        prefName = "decTV";
        
        setVars();
        
        // A TV that was already moved comes back at the end position, so the slide is never
        // replayed after a reload.
        if (state == 1) {
            setBounds(675, 606, 0, 0);
        } else {
            setBounds(820, 606, 0, 0);
        }
        
        actRect = new Rectangle(630, 484, 275, 38);
    }
    
    public void draw(SpriteBatch sb) {
        super.draw(sb);
        
        if (move)
        {
            // At delta 0.02 it moves 1.8 px per frame, so the 145 px from 675 takes about 81
            // frames; it stops on the first frame past 819 and may overshoot 820 slightly.
            pos.x += 90 * renderer.delta;
            if (pos.x > 819) move = false;
        }
    }
    
    /**
     * Overrides action itself, so it skips the base isVisible check; only state 1 triggers the
     * move, but preferences are saved on every call.
     */
    public void action(WorldRenderer renderer) {
    
        if (state == 1) {
            state = 2;
        
            renderer.locManager.hall.safe.state = 2;
            renderer.locManager.hall.safe.updatePrefs();
            renderer.hero.moveTV = true;
            renderer.hero.stopMove = true;
        }
    
        updatePrefs();
    }
}
