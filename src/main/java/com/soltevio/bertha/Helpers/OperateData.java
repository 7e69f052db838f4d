/*
 * Holds two float settings, sound and music, each starting at 1.
 */
package com.soltevio.bertha.Helpers;

public class OperateData {

    public float sound, music;

    public OperateData(){
        this.sound = 1;
        this.music = 1;
    }
}
