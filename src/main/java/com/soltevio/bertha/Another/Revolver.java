/*
 * Revolver weapon with id 2 and a crosshair the player steers; the crosshair is clamped around the
 * camera and turns its holder to face it. show places the aim in front of the actor and swaps the
 * GUI to shooting controls, and hide switches them back. shot spends a bullet and checks what the
 * aim covers, either the shed lock or the hero's own body. attackDraw plays the firing animation
 * and returns the actor to standing.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.soltevio.bertha.Actors.Actor;
import com.soltevio.bertha.Library.Anim;
import com.soltevio.bertha.Units.Unit;

public class Revolver extends Gun{

    public Unit aim;
    public Anim ogonAnim;
    public boolean charged;
    public TextureRegion aimRegion;
    public int turn4;

    public Revolver(Actor a){
        super(a);
        id = 2;
        atlas = actor.drawer.atlas;

        stay = new Anim(atlas, "hero_rs", 2, 0.04f);
        at = new Anim(atlas, "hero_rf", 2, 0.04f);
        ogonAnim = new Anim(atlas, "ogon_rf", 2, 0.04f);
        aimRegion = actor.renderer.gui.atlas.findRegion("aim");

        // Anonymous Unit used as the crosshair. It updates itself as part of drawing, and only
        // while visible.
        aim = new Unit(){

            @Override
            public void draw(SpriteBatch batch) {
                if (isVisible) {
                    update();
                    batch.draw(aimRegion, pos.x, pos.y);
                }
            }

            @Override
            public void update() {
                // Keeps the crosshair within 746 units horizontally and 410 vertically of the
                // camera centre. For example, with the camera at x 1000 the aim stays between 254
                // and 1746.
                aim.pos.x = MathUtils.clamp(aim.pos.x, actor.renderer.camera.position.x - 746, actor.renderer.camera.position.x + 746);
                aim.pos.y = MathUtils.clamp(aim.pos.y, actor.renderer.camera.position.y - 410, actor.renderer.camera.position.y + 410);
                // turn4 wraps after passing 4, so facing is checked on every fifth call, not every
                // frame. The aim counts as right of the actor once it passes the actor's x plus
                // 28.
                turn4++;
                if (turn4 > 4) {
                    if (aim.pos.x > actor.pos.x + 28)
                        actor.isRight = true;
                    else
                        actor.isRight = false;
                    turn4 = 0;
                }
            }
        };

        aim.setBounds(746, 410, 55, 55);
        aim.isVisible = false;
    }

    public void update(){

    }

    @Override
    public void stayDraw(SpriteBatch batch) {

        drawLR(batch, stay, - 24, - 51, 0, actor.drawer.animTime);
    }

    @Override
    public void ogonDraw(SpriteBatch batch) {
        drawLR(batch, ogonAnim, 15, - 100, 159, actor.drawer.atTime);
    }

    @Override
    public void attackDraw(SpriteBatch batch) {

        drawLR(batch, at, - 31, - 52, 46, actor.drawer.atTime);

        // Once the fire animation time passes 0.42, the attack ends and the actor stands again,
        // whatever the bullet count.
        if (actor.drawer.atTime > 0.42) {
            if (actor.renderer.progressManager.bulletsAm == 0) {
                actor.isAttack = false;
                actor.isStay = true;
            }else {
                actor.isAttack = false;
                actor.isStay = true;
            }
        }
    }

    @Override
    public void shot() {

        // Nothing happens with no bullets left or while the previous shot is still animating.
        if (actor.renderer.progressManager.bulletsAm > 0 & !actor.isAttack) {

            if (!actor.renderer.progressManager.suicideScene) {
                actor.renderer.progressManager.bulletsAm -= 1;
                actor.renderer.backMusics.shot.play();
                actor.renderer.gui.bullets.refresh();
                actor.isAttack = true;

                // Spending the last bullet at signs level 3 reveals the bullet in yard2 if that
                // bullet's state is still 1.
                if (actor.renderer.progressManager.bulletsAm == 0 & actor.renderer.progressManager.signsLevel == 3 & actor.renderer.locManager.yard2.bullet.state == 1)
                    actor.renderer.locManager.yard2.bullet.isVisible = true;

                // In location 8, a shot whose aim covers point (234, 632) knocks off the shed
                // lock. The lock hides, the locker moves to state 2, both are saved, and hint 6 is
                // shown if it hasn't been reached yet.
                if (actor.renderer.locManager.location.id == 8 && aim.pos.contains(234, 632)) {
                    actor.renderer.backMusics.lockerFall.play();
                    actor.renderer.locManager.shed.lock.isVisible = false;
                    actor.renderer.locManager.shed.lock.updatePrefs();
                    actor.renderer.locManager.shed.locker.state = 2;
                    actor.renderer.locManager.shed.locker.updatePrefs();
                    if (actor.renderer.gui.hints.hintsNumber < 6)
                        actor.renderer.gui.hints.nextHint(6);
                }

                if (actor.renderer.hero.rectBody.overlaps(actor.renderer.revolver.aim.pos)) {
                    actor.suicide = true;
                    actor.stopMove = true;
                }
            }else if (actor.renderer.hero.rectBody.overlaps(actor.renderer.revolver.aim.pos)) {
                actor.renderer.progressManager.bulletsAm -= 1;
                actor.renderer.backMusics.shot.play();
                actor.renderer.gui.bullets.refresh();
                actor.isAttack = true;
                actor.suicide = true;
                actor.stopMove = true;
            }
        }
    }

    @Override
    public void show() {
        charged = true;
        actor.renderer.gui.revolver = true;

        // The aim starts 237 units ahead of the actor in its facing direction and 150 units above
        // it.
        if (actor.isRight)
            aim.pos.x = actor.pos.x + 237;
        else
            aim.pos.x = actor.pos.x - 237;

        aim.pos.y = actor.pos.y + 150;
        aim.isVisible = true;

        actor.renderer.gui.action.setVisible(false);
        actor.renderer.gui.lock.setVisible(false);
        actor.renderer.gui.entry.setVisible(false);

        actor.renderer.gui.shot.setVisible(true);
        actor.renderer.gui.bullets.setVisible(true);
    }

    @Override
    public void hide() {
        charged = false;
        actor.renderer.gui.revolver = false;
        aim.isVisible = false;

        actor.renderer.gui.action.setVisible(true);

        actor.renderer.gui.shot.setVisible(false);
        actor.renderer.gui.bullets.setVisible(false);
    }
}
