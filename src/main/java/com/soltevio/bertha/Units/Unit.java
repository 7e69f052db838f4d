package com.soltevio.bertha.Units;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Base of everything placed in a location. pos is the unit's box in world coordinates; a unit is
 * visible until it is hidden.
 */
public class Unit {
    public Rectangle pos = new Rectangle();
    public boolean isVisible = true;
    public int id;

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setPosition(float x, float y) {
        pos.setPosition(x, y);
    }

    public void setBounds(float x, float y, float width, float height) {
        pos.set(x, y, width, height);
    }

    public void update() {

    }

    public void draw(SpriteBatch batch) {

    }

    public void render(SpriteBatch batch) {

    }
}
