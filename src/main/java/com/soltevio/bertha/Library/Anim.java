/*
 * Wraps a libGDX Animation built from every atlas region with the given name and draws its frames
 * through one reused TextureRegion, curReg. Each draw overload copies the frame for the caller's
 * time into curReg, mirrors it to face the requested direction in most overloads, and draws it at
 * the given spot.
 */
package com.soltevio.bertha.Library;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.WorldRenderer;

public class Anim {
	
	TextureAtlas atlas;
	WorldRenderer renderer;
	float eltime = 0;
	public TextureRegion curReg;
	public Animation<TextureRegion> animation;
	
	/**
	 * type 1, 2 and 3 select NORMAL, LOOP and LOOP_PINGPONG; any other value keeps the Animation
	 * default, NORMAL.
	 */
	public Anim(TextureAtlas atlas, String name, int type, float frameTime){
		this.atlas = atlas;
		this.eltime=frameTime;
		
		animation = new Animation<TextureRegion>(frameTime, atlas.findRegions(name));
		
		if(type ==1) animation.setPlayMode(Animation.PlayMode.NORMAL);
		if(type ==2) animation.setPlayMode(Animation.PlayMode.LOOP);
		if(type ==3) animation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		curReg = new TextureRegion();
	}

	public void draw(SpriteBatch batch, float x, float y, float time, Actor actor){
		eltime+=Gdx.graphics.getDeltaTime();
		
		// The frame comes from the time argument, not from eltime.
		curReg.setRegion(animation.getKeyFrame(time));
		
		flip(actor, curReg);
		
		batch.draw(curReg, x, y);
	}
	
	public void draw(SpriteBatch batch, float x, float y, float time, boolean isRight){
		eltime+=Gdx.graphics.getDeltaTime();
		
		curReg.setRegion(animation.getKeyFrame(time));
		
		flip(isRight, curReg);
		
		batch.draw(curReg, x, y);
	}
	public void draw(SpriteBatch batch, float x, float y, float time){
		eltime+=Gdx.graphics.getDeltaTime();
		
		curReg.setRegion(animation.getKeyFrame(time));
		
		batch.draw(curReg, x, y);
	}
	
	public void draw(SpriteBatch batch, float x, float y,  float width, float height, float time, Actor actor){
		eltime+=Gdx.graphics.getDeltaTime();
		
		curReg.setRegion(animation.getKeyFrame(time));
		
		flip(actor, curReg);
		
		batch.draw(curReg, x, y, width, height);
	}
	
	/**
	 * Facing right means unflipped and facing left means flipped on X. Each check toggles only
	 * when the current state disagrees, so repeated calls never flip back and forth.
	 */
	public void flip(Actor actor, TextureRegion flipRegion){
		if(actor.isRight && flipRegion.isFlipX()) flipRegion.flip(true, false);		
		if(!actor.isRight && !flipRegion.isFlipX()) flipRegion.flip(true, false);
	}
	
	public void flip(boolean isRight, TextureRegion flipRegion){
		if(isRight){
			if(flipRegion.isFlipX()) flipRegion.flip(true, false);
		} else{
			if(!flipRegion.isFlipX()) flipRegion.flip(true, false);
		}
	}
}
