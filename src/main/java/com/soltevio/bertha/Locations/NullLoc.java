/*
 * Holds id 0 and inherits the empty load, unload and draw methods.
 */
package com.soltevio.bertha.Locations;

import com.soltevio.bertha.WorldRenderer;

public class NullLoc extends Location {

    public NullLoc(WorldRenderer renderer) {
        super(renderer);
        id = 0;
    }
}
