/*
 * Public text fields for diary pages, titles and hints, all null here until a language subclass
 * constructor assigns them.
 */
package com.soltevio.bertha.Res;

import com.badlogic.gdx.utils.Array;

public class Strings {
    public String titles1;

    public String page1Date;
    public String page1;
    public String page2Date;
    public String page2;
    public String page3Date;
    public String page3;
    public String page4Date;
    public String page4;
    public String page5Date;
    public String page5;

    public String hint1;
    public String hint2;
    public String hint3;
    public String hint4;
    public String hint5;
    public String hint6;
    public String hint7;
    public String hintWill;

    /**
     * Subclasses fill this with hint1 through hint7, in that order.
     */
    public Array<String> hints;
}
