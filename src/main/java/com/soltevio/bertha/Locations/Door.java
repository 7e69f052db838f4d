/*
 * Holds an exit: a fixed 167 by 92 trigger rectangle, the target location id, the hero's arrival
 * point there, and a lock flag.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.math.Rectangle;

public class Door {
	public Rectangle rect;
	public int toX;
	public int toY;
	public int id; 
	public boolean isLock;
	
	public Door(int locId, int x, int y, int toX, int toY){
		rect = new Rectangle(x, y, 167, 92);
		this.toX=toX;
		this.toY=toY;
		this.id=locId;
	}
	public void setLock(boolean is){
		isLock = is;
	}
}
