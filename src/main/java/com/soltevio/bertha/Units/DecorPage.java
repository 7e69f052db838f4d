/*
 * A page decoration that, when used, plays the page sound, opens the GUI page matching pageId and
 * disables touch on the GUI touchables until something re-enables them.
 */
package com.soltevio.bertha.Units;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.soltevio.bertha.WorldRenderer;

public class DecorPage extends Decor {
    
    public int pageId;
    
    public DecorPage(WorldRenderer renderer) {
        super(renderer);
        setRegion(renderer.hero.drawer.atlas.findRegion("page"));
    }
    
    public void subAction(WorldRenderer renderer) {
        renderer.backMusics.page.play(1*renderer.backMusics.sound);
        renderer.gui.showList(pageId);
        renderer.gui.touchables.setTouchable(Touchable.disabled);
    }
    
    /**
     * The interaction area extends 59 px left and 47 px below the position, giving a 167 x 97 box
     * around the small page sprite.
     */
    public void setActRect() {
        actRect = new Rectangle(pos.x - 59, pos.y - 47, 167, 97);
    }
}
