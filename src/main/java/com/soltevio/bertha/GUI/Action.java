/*
 * Declares an empty public class Action with no fields or methods.
 */
package com.soltevio.bertha.GUI;

public class Action {
}
