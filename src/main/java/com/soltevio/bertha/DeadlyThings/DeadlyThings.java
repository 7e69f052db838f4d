/*
 * Builds one shared Rope unit and adds it to the unit list of every location whose rope flag is
 * set; refresh and dispose just forward to that rope.
 */
package com.soltevio.bertha.DeadlyThings;

import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class DeadlyThings {
    public Rope rope;

    public DeadlyThings(WorldRenderer renderer){
        rope = new Rope(renderer);
        for (Location loc : renderer.locManager.locations){
            if (loc.rope)loc.units.add(rope);
        }
    }

    public void refresh(){
        rope.refresh();
    }

    public void dispose(){
        rope.dispose();
    }
}
