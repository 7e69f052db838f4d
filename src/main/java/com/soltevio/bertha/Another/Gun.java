/*
 * Base for weapons held by an Actor. draw picks one drawing hook from the actor's flags, and
 * subclasses fill in the hooks, shot, show and hide, which are empty here. Positions are either
 * offsets from the actor, flipped by its facing, or coordinates the caller passes, with facing
 * latched once. The fall state overrides the actor's flags and uses the point stored by
 * setFallPosition.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;
import com.soltevio.bertha.Units.Unit;

public class Gun extends Unit{

    public int id;
    public Actor actor;
    public TextureAtlas atlas;

    public boolean isRight;
    public boolean setRight;
    public boolean isFall;
    public boolean setFall;
    public float fallTime, fallX, fallY;
    Anim go, stay, spin, fall, at, stayH;

    public Gun(Actor a){
        actor = a;
    }

    @Override
    public void draw(SpriteBatch batch) {

        // Falling wins over everything, then attacking wins over standing. The else branches pair
        // so that go is drawn only when the actor is neither attacking nor standing.
        if (!isFall) {
            if (!actor.isAttack)
                    if (!actor.isStay)
                            goDraw(batch);
                        else
                            stayDraw(batch);
                    else
                        attackDraw(batch);
        }else
            fallDraw(batch);
    }

    public void stayDraw(SpriteBatch batch){

    }

    public void goDraw(SpriteBatch batch){

    }

    public void attackDraw(SpriteBatch batch){

    }

    public void fallDraw(SpriteBatch batch){

    }
    public void spinDraw(SpriteBatch batch){

    }

    public void setFallPosition(float x, float y){
        fallX = x;
        fallY = y;
    }

    /**
     * rx or lx is added to the actor's x, depending on which way it faces, and y is added to its
     * y.
     */
    public void drawLR(SpriteBatch batch, Anim anim, float rx, float lx, float y, float time){
        if (actor.isRight)
        anim.draw(batch,  actor.pos.x + rx, actor.pos.y + y, time, actor);
        else
        anim.draw(batch,  actor.pos.x + lx, actor.pos.y + y, time, actor);
    }
    public void drawSelfLR(SpriteBatch batch, Anim anim, float rx, float lx, float y, float time){

        // Facing is copied from the actor only while setRight is false. After the first call,
        // isRight stays fixed until setRight is set false again, so this drawing does not follow
        // later turns of the actor.
        if (!setRight)
        if (actor.isRight) {
            isRight = true;
            setRight = true;
        }else {
            isRight = false;
            setRight = true;
        }

        if (isRight)
            anim.draw(batch,  rx, y, time, isRight);
        else
            anim.draw(batch,  lx, y, time, isRight);
    }

    public void ogonDraw(SpriteBatch batch){

    }

    public void setActor(Actor a){
        actor = a;
    }

    public void shot(){

    }
    public void show(){

    }
    public void hide(){

    }

    public void dispose(){

    }
}
