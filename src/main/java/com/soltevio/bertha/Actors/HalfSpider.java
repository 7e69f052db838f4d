/*
 * Controls a small spider that may dash through location 2 or 4 once its progress flag is set.
 * refresh parks it at y 2000 and, unless the widow is present, rolls whether it appears and where.
 * Once placed, update moves it toward higher y until it passes 1400 and hides.
 */
package com.soltevio.bertha.Actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.Drawing.SpiderDrawer;
import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class HalfSpider extends Actor{
	public int random;
	public boolean halfSpider,spider;
	public boolean inLoc;
	public boolean pointed;
	public Rectangle aimRect;
	public float pointX,pointY;
	public float randomTime;
	public boolean need = true;
	public HalfSpider(WorldRenderer renderer) {
		super(renderer);
		
		velocity = 900;
		this.drawer = new SpiderDrawer(this);
		halfSpider = renderer.progressManager.halfSpider;
		spider = renderer.progressManager.widow;
		aimRect = new Rectangle(pos.x-87,pos.y-84,203,151);
		
		// Not added to locations 1, 3, 5 or 8.
		for (Location loc:renderer.locManager.locations) 
	    	if ((loc.id!=1)&(loc.id!=3)&(loc.id!=8)&(loc.id!=5))
	    		loc.units.add(this);
		
	}
	
	public void draw(SpriteBatch batch){
		 if (isVisible&need) 
			 drawer.draw(batch);
	}
	
	public void update(){
		if (need)
		if (inLoc) halfUpdate();
		}

	public void halfUpdate(){
			isRun = true;
			// A target 1000 above keeps dx at 0, so each frame y grows by 900 times delta, about
			// 15 at 60 frames per second.
			moveTo(pos.x,pos.y+1000,renderer.delta);
			if (pos.y>1400)
			{
				isVisible = false;
				inLoc = false;
			}
	}
	
	public void refresh ()
	{
		randomTime = 0;
		inLoc = false;
		isRun = false;
		isStay = false;
		isDown = false;
		isUp = false;
		pointed = false;
		pos.y = 2000;
		if (renderer.widow!=null)
		{
		if (!renderer.widow.inLoc) halfRefresh();
		} else halfRefresh();
	}
	
	
	public void halfRefresh()
	{
		if (halfSpider)
			if(renderer.locManager.location.id==2|renderer.locManager.location.id==4)
			{
			isStay = true;
			// A roll of 3 to 6 spawns it, four chances in six; in location 2 only a 6 picks the
			// first spot.
			random = MathUtils.random(1, 6); // появится ли паучок и где
			if (random>2) 
			{
				renderer.backMusics.spRun.play(0.5f);
				inLoc = true;
				isVisible = true;
				if (renderer.locManager.location.id==4)
				{
					setPosition(833,300);
				}	
				if (renderer.locManager.location.id==2)
				{
				if (random>5) setPosition(988,475); else setPosition(472,598);							
				}
			}
			
			}	
	}
	
	
}
