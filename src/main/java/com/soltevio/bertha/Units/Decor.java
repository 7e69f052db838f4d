/*
 * Base class for static scene objects drawn from a single texture region, with an optional
 * interaction and a visibility and state that persist in preferences. Rendering and interaction
 * both go through isVisible: render calls update and then draw, and action forwards to subAction,
 * which subclasses override together with subDraw. Saved values use keys built from prefName, so a
 * subclass must set prefName before calling setVars or updatePrefs.
 */
package com.soltevio.bertha.Units;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.WorldRenderer;

public class Decor extends Unit{
    
    public WorldRenderer renderer;
    
    public String name, prefName;
    public Rectangle side1, side2, side3, side4;
    public Rectangle actRect;
    public boolean active, canAct, acted;
    
    public int state, loc;
    public TextureRegion region;
    
    public Decor (WorldRenderer renderer) {
        this.renderer = renderer;
        id = 2;
        // New decor starts in state 1 and interactable; setVars may overwrite the state from saved
        // preferences.
        state = 1;
        canAct = true;
    }
    
    public void update () {
        
    }
    
    public void draw (SpriteBatch sb) {
        if (isVisible) subDraw(sb);
    }
    
    public void subDraw(SpriteBatch sb)
    {
        sb.draw(region, pos.x, pos.y);
    }
    
    public void render (SpriteBatch sb) {
        if (isVisible) {
            super.render(sb);
            update();
            draw(sb);
        }
    }
    
    public void setRegion(TextureRegion texture) {
        region = texture;
    }
    
    /**
     * Builds four 1-pixel strips along the edges, inset 10 px at the ends; for pos (100, 200) and
     * size 50x80, side1 is x 100, y 210, height 60, and side2 sits at x 147.
     */
    public void setSides()
    {
        side1 = new Rectangle(pos.x, pos.y + 10, 1, pos.getHeight() - 20);
        side2 = new Rectangle(pos.x + pos.getWidth() - 3, pos.y + 10, 1, pos.getHeight() - 20);
        side3 = new Rectangle(pos.x + 10, pos.y + pos.getHeight(), pos.getWidth() - 20, 1);
        side4 = new Rectangle(pos.x + 10, pos.y, pos.getWidth() - 20, 1);
    }
    
    public void action(WorldRenderer renderer) {
        if (isVisible) subAction(renderer);
    }
    
    public void subAction(WorldRenderer renderer){
    
    }
    
    public void updatePrefs() {
        renderer.progressManager.prefs.putBoolean(prefName + "Is", isVisible);
        renderer.progressManager.prefs.putInteger(prefName + "State", state);
        renderer.progressManager.prefs.flush();
    }
    
    /**
     * Preferences return false and 0 for missing keys, so a decor with nothing saved comes back
     * invisible with state 0.
     */
    public void setVars(){
        isVisible = renderer.progressManager.prefs.getBoolean(prefName + "Is");
        state = renderer.progressManager.prefs.getInteger(prefName + "State");
    }
}
