/*
 * A vent decoration fixed at (711, 632) that saves its visibility and state under the decVentile
 * prefix; its region comes from Shed.atlas, which must already be loaded, and its action does
 * nothing.
 */
package com.soltevio.bertha.Units;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.WorldRenderer;

public class VentileDec extends Decor {
    
    public VentileDec(WorldRenderer renderer) {
        super(renderer);
        
        prefName = "decVentile";
        
        pos.setPosition(711, 632);
    }
    
    public void setRegion() {
        setRegion(renderer.assets.manager.get("Shed.atlas", TextureAtlas.class).findRegion("ventile"));
    }
    
    public void action(WorldRenderer renderer) {
        
    }
}
