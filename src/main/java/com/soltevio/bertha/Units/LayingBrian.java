/*
 * A single lying-Brian decoration that is registered in every location and shown only in the one
 * stored in loc. down() places it next to the hero, records the current location and facing, and
 * saves them; up() hides it. Using it in its own location calls hero.setBrianUp until
 * yard2.brianDisapp is set, and update sets that flag, and blocks the hero, when it overlaps the
 * signs rectangle in location 3. Its position, location, facing and visibility are saved under
 * fixed decBrian keys rather than prefName.
 */
package com.soltevio.bertha.Units;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class LayingBrian extends Decor{
    
    public boolean isRight;
    
    public LayingBrian (WorldRenderer renderer)
    {
        super(renderer);
        region = renderer.hero.drawer.atlas.findRegion("brian_lay");
        isVisible = false;
        // Adding the same instance to every location lets it appear wherever it was dropped;
        // subDraw and subAction compare loc with the current location so it shows and reacts in
        // one place only.
        for (Location location : renderer.locManager.locations) {
            location.aDecors.add(this);
            location.units.add(this);
        }
        // Saved values are restored before actRect is built, so the rectangle starts at the
        // restored position.
        setVars();
        actRect = new Rectangle(pos.x - 5, pos.y + 10, 295, 55);
    }
    
    public void update()
    {
        if (isVisible)
        {
            // The overlap check runs only in location 3 and stops once brianDisapp is set, so the
            // hero is blocked at most once per flag change.
            if (loc == 3 && !renderer.locManager.yard2.brianDisapp)
            {
                if (pos.overlaps(renderer.signs.rect)) {
                    renderer.locManager.yard2.brianDisapp = true;
                    renderer.hero.block = true;
                }
            }
        }
    }
    
    public void subAction (WorldRenderer renderer) {
        if (loc == renderer.locManager.location.id) {
            if (!renderer.locManager.yard2.brianDisapp) {
                renderer.hero.setBrianUp();
            }
            
        }
    }
    
    /**
     * Drawn 20 px below pos, whereas actRect is offset the other way (10 px up).
     */
    public void subDraw(SpriteBatch sb){
        if (loc == renderer.locManager.location.id) sb.draw(region, pos.x, pos.y - 20);
    }
    
    public void up()
    {
        setVisible(false);
    }
    
    /**
     * Offsets depend on the hero's facing; with the hero at x 400 the body lands at x 382 when
     * facing right and at x 222 when facing left, always 1 px above the hero's y.
     */
    public void down() {
        isVisible = true;
        if (renderer.hero.isRight) {
            pos.x = renderer.hero.pos.x - 18;
            pos.y = renderer.hero.pos.y + 1;
        } else {
            pos.x = renderer.hero.pos.x - 178;
            pos.y = renderer.hero.pos.y + 1;
        }
    
        // Keeps the interaction rectangle at the same -5 / +10 offset from pos used in the
        // constructor.
        actRect.setPosition(pos.x - 5, pos.y + 10);
        loc = renderer.locManager.location.id;
    
        isRight = renderer.hero.isRight;
        updatePrefs();
    }
    
    /**
     * Overrides the prefName-based version with fixed keys; state is not restored here, and
     * positions come back as whole numbers because they are saved as ints.
     */
    public void setVars() {
        isVisible = renderer.progressManager.prefs.getBoolean("decBrianIs");
        loc = renderer.progressManager.prefs.getInteger("decBrianLoc");
        pos.x = renderer.progressManager.prefs.getInteger("decBrianX");
        pos.y = renderer.progressManager.prefs.getInteger("decBrianY");
        isRight = renderer.progressManager.prefs.getBoolean("decBrianIsRight");
    }
    
    public void updatePrefs() {
        renderer.progressManager.prefs.putBoolean("decBrianIs", isVisible);
        renderer.progressManager.prefs.putInteger("decBrianLoc", loc);
        renderer.progressManager.prefs.putInteger("decBrianX", (int)pos.x);
        renderer.progressManager.prefs.putInteger("decBrianY", (int)pos.y);
        renderer.progressManager.prefs.putBoolean("decBrianIsRight", isRight);
        renderer.progressManager.prefs.flush();
    }
        
}
