/*
 * Supplies the wrench weapon's animations and its drop-and-pick-up cycle. The constructor blocks
 * until the wrench atlas loads, builds the animations and adds a floor decor to hall2. fallDraw
 * moves the dropped wrench onto the floor as that decor. Using the decor gives the wrench back to
 * the hero.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;
import com.soltevio.bertha.Units.Decor;
import com.soltevio.bertha.WorldRenderer;

public class Wrench extends Gun {

  public Decor wrenchDec;

  public Wrench(Actor actor){
    super(actor);
    actor.renderer.assets.manager.load("Wrench.atlas", TextureAtlas.class);
    // finishLoading blocks until all queued assets are loaded, so the following get finds the
    // atlas.
    actor.renderer.assets.manager.finishLoading();
    atlas = actor.renderer.assets.manager.get("Wrench.atlas");
    go = new Anim(atlas, "wr_g", 2, 0.06f);
    at = new Anim(atlas, "wr_a", 2, 0.03f);
    stay = new Anim(atlas, "w_s", 3, 0.1f);
    stayH = new Anim(atlas, "w_sh", 3, 0.1f);
    spin = new Anim(atlas, "w_t", 3, 0.07f);
    fall = new Anim(atlas, "w_f", 1, 0.05f);
    wrenchDec = new Decor(actor.renderer) {
      // When the decor is used, it hides itself and shrinks its action rectangle to zero so it
      // cannot trigger again. It then clears both fall flags so a later drop replays, and
      // re-equips the hero.
      @Override
      public void subAction(WorldRenderer renderer){
        renderer.backMusics.pickUp.play();
        renderer.gui.equip.eqWrench.add();
        renderer.gui.equip.eqWrench.hide();
        wrenchDec.isVisible=false;
        wrenchDec.actRect.set(0f, 0f, 0f, 0f);
        wrenchDec.updatePrefs();
        renderer.wrench.isFall=false;
        renderer.wrench.setFall=false;
        renderer.hero.setWrench();
        renderer.hero.gun.isVisible = false;
        renderer.hero.gun = renderer.hero.emptyGun;
      }
      @Override
      public void subDraw(SpriteBatch batch){
        batch.draw(region, pos.x, pos.y);
      }
    };
    wrenchDec.prefName = "decWrench";
    // Uses the frame at 0.34 seconds, where the fall animation stops, so the floor sprite matches
    // the last frame of the fall.
    wrenchDec.setRegion(fall.animation.getKeyFrame(0.34f));
    wrenchDec.pos.setPosition(999f, 311f);
    wrenchDec.actRect = new Rectangle(978f, 296f, 174f, 75f);
    actor.renderer.locManager.hall2.units.add(wrenchDec);
    actor.renderer.locManager.hall2.aDecors.add(wrenchDec);
    wrenchDec.setVars();
  }

  @Override
  public void goDraw(SpriteBatch batch){
    if(isVisible){
      drawLR(batch, go, -33f, -55f, 59f, actor.drawer.animTime);
    }
  }

  @Override
  public void attackDraw(SpriteBatch batch){
    if(isVisible){
      drawLR(batch, at, -57f, -90f, 53f, actor.drawer.atTime);
    }
  }

  @Override
  public void stayDraw(SpriteBatch batch){
    if(isVisible){
      if(actor.id==1){
        drawLR(batch, stay, -27f, -26f, 80f, actor.drawer.animTime);
      }else{
        drawLR(batch, stay, -9f, -33f, 112f, actor.drawer.animTime);
      }
    }
  }

  @Override
  public void fallDraw(SpriteBatch batch){
    // setFall makes the holder's position get captured as the fall origin only once, on the first
    // fall frame.
    if(!setFall){
      isFall=true;
      setFallPosition(actor.pos.x, actor.pos.y);
      setFall=true;
    }
    if(isVisible){
      drawSelfLR(batch, fall, fallX-14f, fallX-32f, fallY-37f, fallTime);
    }
    // Example: at 0.30 with a delta of 0.05, fallTime becomes 0.35. The next check then clamps it
    // to 0.34 and drops the wrench.
    if(fallTime<0.34f)fallTime+=actor.renderer.delta;
    // once the fall animation ends, the wrench becomes a pickable decor on the floor
    if(fallTime>0.34f){
      fallTime=0.34f;
      setOnFloor();
      isVisible=false;
      actor.renderer.hero.brian.gun=new Gun(actor.renderer.hero.brian);
    }
  }

  @Override
  public void spinDraw(SpriteBatch batch){
    drawLR(batch, spin, -17f, -17f, 84f, actor.drawer.spinTime);
  }

  public void setOnFloor(){
    wrenchDec.pos.y = fallY-37f;
    // The offsets match those passed to drawSelfLR in fallDraw, so the decor appears where the
    // wrench was last drawn. Its action rectangle sits 19 pixels further left and 18 pixels lower.
    if(isRight){
      wrenchDec.pos.x = fallX-14f;
    }else{
      wrenchDec.pos.x = fallX-32f;
    }
    wrenchDec.actRect.setPosition(wrenchDec.pos.x-19f, wrenchDec.pos.y-18f);
    wrenchDec.isVisible = true;
  }

  @Override
  public void dispose(){
    actor.renderer.assets.manager.unload("Wrench.atlas");
    atlas.dispose();
  }
}
