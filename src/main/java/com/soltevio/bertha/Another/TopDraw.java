/*
 * Draws the revolver's aim over the scene, but only while the hero holds a gun whose id is 2.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.soltevio.bertha.WorldRenderer;

public class TopDraw {

  WorldRenderer renderer;

  public TopDraw(WorldRenderer renderer){
    this.renderer = renderer;
  }

  public void draw(SpriteBatch batch){
    if(renderer.hero.gun != null){
      if(renderer.hero.gun.id == 2){
        renderer.revolver.aim.draw(batch);
      }
    }
  }
}
