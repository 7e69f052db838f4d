/*
 * Controls an apparition that, on each refresh, may appear at a random spot in the current
 * location with one of three behaviours: fleeing, crying then fleeing, or standing still. When the
 * hero comes within 300 on both axes, it turns away and runs, or in the standing case only fades.
 * Fading and running are paused while the yard's brianDisapp flag is set.
 */
package com.soltevio.bertha.Actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.soltevio.bertha.Drawing.GraceDrawer;
import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class Grace extends Actor{
	
	public boolean escapePerf; //сбежать
	public boolean cryPerf; // поплакать
	public boolean stayPerf; // по-исчезать

	public boolean escape;
	public int random;
	
	public boolean need;
	
	public boolean vanish;
	
	public boolean setEscapeVector;
	public int laughRandom;
	
	public int singsRandom;
	public boolean sings;

	public Grace(WorldRenderer renderer) {
		super(renderer);
		this.drawer =  new GraceDrawer(this);
		need=true;
		velocity = 180;
		alpha = 0.7f;
		pos.x = 400;
		pos.y = 400;
		renderer.locManager.hall2.words.setVisible(true);
	     // Added to every location's units except ids 1, 3 and 8.
	     for (Location loc:renderer.locManager.locations) 
	    	if ((loc.id!=1)&(loc.id!=3)&(loc.id!=8))
	    		loc.units.add(this);
	     refresh();
	}

	
	 public void update(){
		 // Nothing happens while Grace is hidden or the hero is dead.
		 if (need)
		 if (isVisible) 
		 if (renderer.hero.isAlive)
		 {
			 if (cryPerf) 
				 cryPerf();
			 if (stayPerf) 
				 stayPerf();
			 if (escapePerf) 
				 escapePerf();
		 }
	}
	 
	public void draw (SpriteBatch batch) {
	 	if (isVisible) 
	 		drawer.draw(batch);
	}
	
	public void escapePerf(){
		if (!escape)
		{
			isStay = true;
			setIsRight();
			setEscape();
		}
		else {
			escape();
			vanish();
		}
	}
	
	public void cryPerf(){
		if (!escape)
		{
			cry = true;
			setIsRight();
			setEscape();
		}
		else {
			cry = false;
			escape();
			vanish();
		}
	}
	
	
	public void stayPerf(){	
		isStay = true;
		setIsRight();
		if (!escape)
			setEscape();
		if (vanish) vanish();
		
	}
	
	public void vanish(){	
		if (!renderer.locManager.yard2.brianDisapp)
		{
		// Fades by half an alpha unit per second, so from 0.7 it is hidden after about 1.4 seconds
		// and the song is stopped.
		alpha -=renderer.delta/2;
		if (alpha<0) 
		{
			setVisible(false);
			renderer.backMusics.graceSing.stop();
		}
		}
	}

	public void escape(){		
		if (!renderer.locManager.yard2.brianDisapp)
		{
			if (!setEscapeVector)
				{
				// The first call flips the facing that setIsRight pointed at the hero, so Grace
				// runs away from them.
				if (isRight) isRight = false;
				else isRight = true;
				setEscapeVector = true;
				isRun = true;
				}
		    isRun = true;	
			// The point 10 ahead only gives the direction; moveTo normalises it, so the step is
			// velocity times delta, 180 per second.
			if (isRight)
				moveTo(pos.x+10,pos.y,renderer.delta);
			else moveTo(pos.x-10,pos.y,renderer.delta);
		}
	}
	
	public void setEscape(){		
		if (!escape) 
		if (Math.abs((int) (pos.x - renderer.hero.pos.x)) < 300 & Math.abs((int) (pos.y - renderer.hero.pos.y)) < 300)
		{
			if (!stayPerf)
			{
			escape = true;
			laughRandom = MathUtils.random(1, 2);
			if (laughRandom == 2)
			renderer.backMusics.graceLaugh.play(0.5f*renderer.backMusics.sound);
			}
			vanish = true;
		}
	}
	
		public void refresh(){	
		if (need)
		{
			escapePerf = false;
			cryPerf = false;
			stayPerf = false;
			setVisible(false);
			pos.x = 400;
			pos.y = 400;
			setEscapeVector = false;
			alpha = 0.7f;
			escape = false;
			isRun = false;
			vanish = false;
			newPos();
			// Rolls of 1 to 3, half of the range 1 to 6, show Grace and pick the behaviour, while
			// 4 to 6 leave her hidden; a singsRandom of 3, one chance in three, starts the song.
			random = MathUtils.random(1, 6);
				if (random<4) 
				{
					singsRandom = MathUtils.random(1, 3);
					if (singsRandom==3)
						renderer.backMusics.graceSing.play();
					setVisible(true);
					if (random==1) escapePerf = true;
					if (random==2) cryPerf = true;
					if (random==3) stayPerf = true; 	
				}
		}
		}
	
	public void setIsRight ()
	{
		if ((pos.x-renderer.hero.pos.x)>0)
			isRight = false; 
		else isRight = true;
	}

	public void newPos ()
	{
		pos.x = MathUtils.random(renderer.locManager.location.boardMinX,renderer.locManager.location.boardMaxX);
		pos.y = MathUtils.random(renderer.locManager.location.boardMinY,renderer.locManager.location.boardMaxY);
	}
	
	public void setVisible(boolean visible)
	{
		isVisible = visible;
	}
	 

}
