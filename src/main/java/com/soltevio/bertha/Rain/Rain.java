/*
 * Holds the shared rain effect: 132 drops and 8 splashes that share one splash animation. The
 * renderer constructor pairs with update, drawDrops and drawSplashes, which act only while the
 * progress flag rain is set. The atlas constructor pairs with update2, drawDrops2 and
 * drawSplashes2, which run unconditionally and use fixed coordinates.
 */
package com.soltevio.bertha.Rain;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.Library.Anim;
import com.soltevio.bertha.WorldRenderer;

public class Rain {

	/**
	 * drop and splash just hold the most recently created instance while the constructors fill the
	 * arrays.
	 */
	public Drop drop;
	public Splash splash;
	public Array <Drop> drops;
	public Array <Splash> splashes;

	public Anim splashAnim;
	
	WorldRenderer renderer;
	
	public Rain(WorldRenderer renderer) {
		this.renderer = renderer;
		
		drops = new Array<Drop>();
		// The mix is 12 fast large drops, 48 medium drops and 72 slow small drops, for 132 in all.
		for(int i = 0; i < 12; i++) {
			drop = new Drop(1, renderer);
			drops.add(drop); 
		}
		for(int i = 0; i < 48; i++) {
			drop = new Drop(2, renderer);
			drops.add(drop); 
		}
		for(int i = 0; i < 72; i++) {
			drop = new Drop(3, renderer);
			drops.add(drop);
		}
		
		// The splash frames come from the same atlas with 0.08 s per frame.
		splashAnim = new Anim(renderer.rainAtlas, "splash", 1, 0.08f);
		// The array starts with capacity 6 and grows to hold the eight splashes.
		splashes = new Array<Splash>(6);
		for(int i = 0; i < 8; i++) {
			splash = new Splash(renderer);
			splashes.add(splash);
		}
	}
	
	public Rain(TextureAtlas atlas) {
		drops = new Array<Drop>();
		for(int i = 0; i < 12; i++) {
			drop = new Drop(1, atlas);
			drops.add(drop); 
		}
		for(int i = 0; i < 48; i++) {
			drop = new Drop(2, atlas);
			drops.add(drop); 
		}
		for(int i = 0; i < 72; i++) {
			drop = new Drop(3, atlas);
			drops.add(drop);
		}
		
		splashAnim = new Anim(atlas, "splash", 1, 0.08f);
		splashes = new Array<Splash>(6);
		for(int i = 0; i < 8; i++) {
			splash = new Splash(atlas);
			splashes.add(splash);
		}
	}
	
	public void update() {
		// When the rain flag is off, drops and splashes freeze in place rather than reset, so they
		// resume from the same positions.
		if(renderer.progressManager.rain) {
			for(int i = 0; i < drops.size; i++)
				drops.get(i).update();
			for(int i = 0; i < splashes.size; i++)
				splashes.get(i).update();
		}
	}
	
	public void update2() {
		for(int i = 0; i < drops.size; i++)
			drops.get(i).update2();
		for(int i = 0; i < splashes.size; i++)
			splashes.get(i).update();
	}

	public void drawDrops(SpriteBatch batch) {
		if(renderer.progressManager.rain) {
			for(int i = 0; i < drops.size; i++)
				drops.get(i).draw(batch);
		}
	}
	
	public void drawDrops2(SpriteBatch batch) {
		for(int i = 0; i < drops.size; i++)
			drops.get(i).draw(batch);
	}
	
	public void drawSplashes(SpriteBatch batch) {
		if(renderer.progressManager.rain) {
			for(int i = 0; i < splashes.size; i++)
				splashes.get(i).draw(batch);
		}		
	}
	
	public void drawSplashes2(SpriteBatch batch) {
		for(int i = 0; i < splashes.size; i++)
			splashes.get(i).draw2(batch, splashAnim);		
	}
}
