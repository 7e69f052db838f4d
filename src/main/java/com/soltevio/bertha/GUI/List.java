/*
 * A bare scene2d actor that only adds an integer id.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class List extends Actor {
    public int id;
}
