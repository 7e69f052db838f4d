/*
 * Holds the wrench, which is created with a new Actor bound to the same renderer.
 */
package com.soltevio.bertha.Another;

import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.WorldRenderer;

public class Others {

    WorldRenderer renderer;
    public Wrench wrench;

    public Others(WorldRenderer r){
        renderer = r;

        wrench = new Wrench(new Actor(renderer));
    }
}
