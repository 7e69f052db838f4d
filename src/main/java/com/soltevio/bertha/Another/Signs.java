/*
 * Draws up to three sign layers, but only in location 3, adding one layer for each signsLevel step
 * from the progress manager. load queues the atlas. setRegions must run after the asset manager
 * has finished loading it and before draw uses the regions. unload releases the atlas.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.WorldRenderer;

public class Signs {

  WorldRenderer renderer;
  public boolean isVisible;
  public Sprite lev2Sprite;
  public float lev2Rotation;
  TextureAtlas atlas;
  TextureRegion lev1;
  TextureRegion lev2;
  TextureRegion lev3;
  public Rectangle rect;

  public Signs(WorldRenderer renderer){
    this.renderer = renderer;
    isVisible = true;
    lev2Sprite = new Sprite();
    lev2Sprite.setBounds(437f,23f,527f,382f);
    lev2Sprite.setOriginCenter();
    rect = new Rectangle(461f,19f,490f,379f);
  }

  public void draw(SpriteBatch batch){
    if(isVisible && renderer.locManager.location.id == 3){
      // The thresholds add up: signsLevel 2 draws lev1 and lev2, and signsLevel 3 draws all three.
      if(renderer.progressManager.signsLevel>0)batch.draw(lev1, 579f, 123f);
      // lev2 is drawn at 527x382 and rotated by lev2Rotation about (264,191), which is roughly its
      // centre.
      if(renderer.progressManager.signsLevel>1)batch.draw(lev2, 437f, 23f, 264f, 191f, 527f, 382f, 1f, 1f, lev2Rotation);
      if(renderer.progressManager.signsLevel>2)batch.draw(lev3, 347f, -59f);
    }
  }

  public void load(){
    renderer.assets.manager.load("Signs.atlas", TextureAtlas.class);
  }

  public void unload(){
    renderer.assets.manager.unload("Signs.atlas");
  }

  public void setRegions(){
    atlas = renderer.assets.manager.get("Signs.atlas", TextureAtlas.class);
    lev1 = atlas.findRegion("lev1");
    lev2 = atlas.findRegion("lev2");
    lev3 = atlas.findRegion("lev3");
    lev2Sprite.setRegion(atlas.findRegion("lev2"));
  }
}
