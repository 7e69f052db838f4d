/*
 * Drives an actor that chases the hero across locations and kills them after a timed attack or,
 * while the hero is hidden in its location, walks a fixed route and leaves. Each update plays
 * steps, handles the delayed arrival, clamps to the shown location's bounds, then runs either the
 * chase or the route. Finishing the route calls dispose, which halts further updates, and setWas,
 * which writes the progress flags.
 */
package com.soltevio.bertha.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.soltevio.bertha.Drawing.BrianDrawer;
import com.soltevio.bertha.Locations.Location;
import com.soltevio.bertha.WorldRenderer;

public class Brian extends Actor{
	
	public boolean isInCurLoc;
	/**
	 * Frame counter that is never reset, so from the fifth update on the facing toward the hero is
	 * recomputed every frame.
	 */
	int turn4;
	public boolean purs;
	public Sound kickDoor, knockDoor, openDoor;
	public float stepTime;
	public float stayTime;
	public boolean point1,point2;
	public boolean setLock;
	public int curLoc;
	public Sound scream;
	public float locTime;
	

	public Brian(WorldRenderer renderer) {
		super(renderer);
		this.drawer = new BrianDrawer(this);
		this.velocity = 250;
		this.isStay = false;
		this.isAttack = false;
		purs = true;
		isInCurLoc = true;
		id = 2;
		curLoc = 2;

		
		
		pos.setSize(80, 36);
		pos.x = 1380;
		pos.y = 519;
		this.gun = renderer.wrench;
		gun.setActor(this);
		changeLoc();
		for (Location loc:renderer.locManager.locations)
			{
			loc.units.add(this);
			}
		}
	
	public void update(){
		if (!disposed)
		{
		sounds();
		locManager();
		boardControl();
	// Non-short-circuit OR: the chase runs while the hero is visible or while Brian is in a
	// location other than the shown one, so only a hidden hero in Brian's own location leads to
	// the route below.
	if (renderer.hero.isVisible | curLoc!=renderer.locManager.location.id)
	{
		// Once the drawer's attack timer passes 2, the hero dies and Brian drops both attack and
		// chase.
		if (drawer.atTime > 2) 
		{
			renderer.hero.die();
			renderer.hero.isAlive = false;
			renderer.hero.stopMove = true;
			this.isAttack = false;
			this.purs = false;
			this.isStay = true;
			this.isRun = false;
		}
	turn4++; if (turn4>4){
		if ((renderer.hero.pos.x - pos.x)>0)
			isRight = true;
		else isRight = false;
		}
	if (!isAttack){
		if (purs)
			{
			moveTo(renderer.hero.pos.x,renderer.hero.pos.y,renderer.delta);
			// Contact only counts when Brian is in the displayed location; it then switches from
			// chasing to attacking, which damages the hero on every later frame.
			if (renderer.locManager.location.id==curLoc&&pos.overlaps(renderer.hero.pos))
				{
				isStay=true;
				isAttack=true;
				purs = false;
				}
			}
		} else renderer.hero.damage();
	} else {
		velocity = 150;
		isRight = true;
		if (!point1)
		{
		if (pos.y<390)
			{
			if (pos.x<425)
			isRight = true;
			else isRight = false;
			moveTo(425,395,renderer.delta);
			}
			else {
			isStay = true;
			// stayTime is not reset between route points: the first wait ends past 4, and the
			// second continues counting from there until 6, so it lasts about 2 more seconds.
			stayTime+=renderer.delta;
			if (stayTime>1&stayTime<2.5f)
				isRight=false;
			if (stayTime>2.5f)
				isRight=true;
			if (stayTime>4)
				point1=true;
			}
		} else if (!point2)
			{
			if (pos.x<1250)
				{
				moveTo(1252,390,renderer.delta);
				}
				else {
				isStay = true;
				stayTime+=renderer.delta;
				if (stayTime>6)
					point2=true;
				}
			} else {
				isRight=false;
				moveTo(255, 35, renderer.delta);
				if (pos.y < 37)
					{
					dispose();
					setWas();
					}
				}
		}
		}
	}
	
	public void draw(SpriteBatch batch){

		if (isInCurLoc) drawer.draw(batch);
		}
	
	public void boardControl()
	{
		if (pos.x>renderer.locManager.location.boardMaxX) pos.x=renderer.locManager.location.boardMaxX; 
		if (pos.x<renderer.locManager.location.boardMinX) pos.x=renderer.locManager.location.boardMinX; 
		if (pos.y>renderer.locManager.location.boardMaxY) pos.y=renderer.locManager.location.boardMaxY; 
		if (pos.y<renderer.locManager.location.boardMinY) pos.y=renderer.locManager.location.boardMinY; 
	}

	public void locManager()
	{
		if (!isInCurLoc){
			// Counts down the arrival delay; at zero Brian appears at the point the hero entered
			// through and adopts the current location's id.
			locTime-=renderer.delta;
		if (locTime<=0){
			pos.x=renderer.locManager.lastToX;
			pos.y=renderer.locManager.lastToY;
			curLoc = renderer.locManager.location.id;
			isInCurLoc = true;
		}	
		}
	}
	
	public void changeLoc()
	{
		if (renderer.locManager.location.id != curLoc)
			{
			// Adds rather than sets, so each call made while Brian is already away extends the
			// wait by another 3 seconds.
			locTime+=3;
			isInCurLoc = false;
			}
	}
	
	public void render(SpriteBatch batch){
		super.render(batch);
		
	}

	public void sounds()
	{
		if (!isStay&isRun)
		{
			if (stepTime==0)
			renderer.hero.step.play(0.3f);
			stepTime+=renderer.delta;
			if (stepTime>0.5f) stepTime = 0;
		}
	}
	
	
	 public void dispose () 
	 {
		 drawer.dispose();
		 disposed = true;
		 renderer.backMusics.unloadBrianComing();
	 }
	
	 /**
	  * Leaving unlocks the hall door, swaps the wrench for its decoration, enables the half
	  * spider, and only advances hints if fewer than 2 have been shown.
	  */
	 public void setWas(){
		 renderer.deadlyThings.rope.rope = true;
		 renderer.deadlyThings.rope.updatePrefs();
		 if (renderer.gui.hints.hintsNumber<2)
		 renderer.gui.hints.nextHint(2);
		 renderer.progressManager.isBrian = false;
		 renderer.progressManager.needBrian = false;
		 renderer.locManager.hall.door.setLock(false);
		 renderer.progressManager.loc2Door2 = false;
		 renderer.progressManager.wasBrian = true;
		 renderer.wrench.wrenchDec.isVisible = true;
		 renderer.wrench.isVisible = false;
		 renderer.wrench.wrenchDec.updatePrefs();
		 renderer.halfSpider.halfSpider = true;
		 renderer.progressManager.halfSpider = true;
	 }
	 
	 public void pointing(){
			if (Gdx.input.isTouched()){
		point.x=Gdx.input.getX();
		point.y=Gdx.input.getY();
		renderer.camera.unproject(point); 
			} // для скольжения
		
			if (Gdx.input.justTouched())
			startPur();
		}
}
