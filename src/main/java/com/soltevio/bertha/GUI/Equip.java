/*
 * Draws a bar region and the items it holds, and applies each item's effect on the game. Every Eq
 * reads its presence and slot from preferences in setVars(), and each present one joins eqs and
 * bumps the shared count number. add() places an item in the next of four fixed slots. action()
 * runs an item's act() when the hero overlaps that item's bounds in its location, then drops the
 * item, rebuilds the slots through reposition() and saves preferences. show() and hide() equip or
 * unequip an item on the hero and are overridden per item.
 */
package com.soltevio.bertha.GUI;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class Equip extends Actor{
    /**
     * Count of taken slots; add() uses it to pick the next slot, and setVars() bumps it for each
     * item restored from preferences.
     */
    public int number;
    public GUI gui;
    TextureRegion region;
    /**
     * Scratch list used only inside reposition() to carry kept items across the clearing of eqs.
     */
    public Array<Eq> repEqs;
    public Array<Eq> eqs;

    public Eq key;
    public Eq eqWrench;
    public Eq eqRev;
    public Eq eqRing;

    public Equip(GUI gui) {
        this.gui = gui;
        region = gui.atlas.findRegion("equip");

        repEqs = new Array<Eq>();
        eqs = new Array<Eq>();

        key = new Eq(this) {
            @Override
            public void act() {
                gui.renderer.backMusics.keyOpen.play();

                gui.renderer.locManager.hall.door2.setLock(false);
                gui.renderer.progressManager.loc2Door3 = false;
                gui.renderer.hero.doorSet = false;
            }

            @Override
            public void show() {
                gui.renderer.hero.doorSet = true;
                gui.setEntry(false,1);
            }

            @Override
            public void hide() {
                gui.renderer.hero.doorSet = false;
                gui.setEntry(false,1);

                active = false;
            }
        };
        key.id = 1;
        key.prefName = "eqKey";
        // setVars must come after prefName is set, because it builds the preference keys from it.
        key.setVars();
        key.locId = 2;
        key.region = gui.atlas.findRegion("key1");
        key.setActBounds(0,203,92,167);

        eqWrench = new Eq(this) {
            @Override
            public void act() {
                // The effect happens only when the shed ventile is in state 1, moving it to 2;
                // action() removes the wrench after act() returns whether or not this branch ran.
                if (gui.renderer.locManager.shed.ventile.state == 1) {
                    gui.renderer.progressManager.halfWidow = true;
                    gui.renderer.hero.spin = true;
                    gui.renderer.progressManager.curGun = 0;
                    gui.renderer.locManager.shed.ventile.state = 2;

                    gui.renderer.progressManager.needShower = false;
                    gui.renderer.progressManager.wrench = false;

                    gui.renderer.locManager.hall2.door.setLock(false);
                    gui.renderer.progressManager.loc4Door2 = false;

                    // signsLevel is capped at 3, and hints advance only while hintsNumber is below
                    // 3.
                    if (gui.renderer.progressManager.signsLevel < 3)
                        gui.renderer.progressManager.signsLevel++;
                    if(gui.hints.hintsNumber<3)
                        gui.hints.nextHint(3);
                }
            }

            @Override
            public void show() {
                gui.renderer.hero.gun = gui.renderer.wrench;
                gui.renderer.hero.gun.isVisible = true;
            }

            @Override
            public void hide() {
                // While the hero is spinning, hiding is skipped, so the wrench stays on the hero
                // and active stays true.
                if (!gui.renderer.hero.spin) {
                    gui.renderer.hero.gun.isVisible = false;
                    gui.renderer.hero.gun = gui.renderer.hero.emptyGun;
                    active = false;
                }
            }
        };
        eqWrench.id=2;
        eqWrench.prefName="eqWrench";
        eqWrench.region=gui.atlas.findRegion("wrench");
        eqWrench.setVars();
        eqWrench.locId=8;
        eqWrench.setActBounds(606, 483, 214, 72);

        // Overrides action() rather than act(), so the revolver skips the location and bounds
        // check, is never removed by use, and fires only while active.
        eqRev = new Eq(this) {
            @Override
            public void action() {
                if(eqRev.active)
                    gui.renderer.revolver.shot();
            }

            @Override
            public void show() {
                gui.renderer.hero.gun = gui.renderer.revolver;
                gui.renderer.hero.gun.isVisible = true;
                gui.renderer.revolver.show();
                gui.renderer.hero.stopMove=true;
            }

            @Override
            public void hide() {
                gui.renderer.hero.gun.isVisible = false;
                gui.renderer.hero.isAttack = false;
                gui.renderer.hero.gun = gui.renderer.hero.emptyGun;
                gui.renderer.revolver.hide();
                active=false;
                gui.renderer.hero.stopMove=false;
            }
        };
        eqRev.id=3;
        eqRev.prefName="eqRev";
        eqRev.setVars();
        eqRev.region=gui.atlas.findRegion("rev");
        eqRev.locId=8;

        // Plain Eq with the no-op act, show and hide, and no location or action bounds set.
        eqRing = new Eq(this);
        eqRing.id=4;
        eqRing.prefName="ring";
        eqRing.setVars();
        eqRing.region=gui.atlas.findRegion("ring");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region,getX(),getY());
        // Items draw at their own slot coordinates, not relative to this actor's position.
        for(int i=0; i<eqs.size; i++)
            eqs.get(i).draw(batch);
    }

    /**
     * Rebuilds eqs from the items still marked is, reassigning slots from slot 1 in their current
     * order; an item cleared by action() falls out here. Each add() also writes the item's new
     * position to preferences.
     */
    public void reposition() {
        number = 0;
        for(Eq eq : eqs)
            if(eq.is)
                repEqs.add(eq);

        eqs.clear();

        for(Eq eq : repEqs)
            eq.add();

        repEqs.clear();
    }

    public void dispose() {
        for(Eq eq : eqs)
            eq.updatePrefs();
    }

    public class Eq {
        public TextureRegion region;
        public TextureRegion backGround;

        public int id;
        public int position;
        public float x, y;
        public int locId;
        public int actX, actY, actWidth, actHeight;
        public String prefName;

        public boolean is;
        public boolean active;


        /**
         * As an inner class, Eq reaches gui and eqs through the enclosing Equip; every item sits
         * at y 50 and gets its x from setUP().
         */
        public Eq(Equip equip) {
            backGround = gui.atlas.findRegion("eqBack");
            y=50;
        }

        public void draw(Batch batch) {
            if(active)
                batch.draw(backGround,x,y);
            batch.draw(region,x,y);
        }

        public void action() {
            if (gui.renderer.locManager.location.id == locId) {
                // Copies this item's action bounds into the hero's shared eqRect before testing it
                // against the hero's pos rectangle.
                setHeroEq(gui.renderer.hero.eqRect);

                if (gui.renderer.hero.eqRect.overlaps(gui.renderer.hero.pos)) {
                    act();
                    is = false;
                    number--;
                    reposition();
                    updatePrefs();
                }
            }
        }
        public void act() {

        }

        public void setHeroEq(Rectangle rect) {
            rect.x=actX;
            rect.y=actY;
            rect.width=actWidth;
            rect.height=actHeight;
        }

        public void setActBounds(int x, int y, int width, int height){
            actX = x;
            actY = y;
            actWidth = width;
            actHeight = height;
        }

        public void add() {
            is = true;
            eqs.add(this);
            // A fifth item gets no slot and keeps its previous position and x.
            if(number==0) {
                setUP(1);
                number++;
            } else
            if(number==1) {
                setUP(2);
                number++;
            } else
            if(number==2) {
                setUP(3);
                number++;
            } else
            if(number==3) {
                setUP(4);
                number++;
            }
            updatePrefs();
        }
        public void show() {

        }

        public void hide() {

        }

        /**
         * Maps slots 1 to 4 onto x 420, 479, 537 and 596; any other position leaves x unchanged.
         */
        public void setUP(int position) {
            this.position=position;

            if(position==1) {
                x = 420;
            }
            if(position==2) {
                x = 479;
            }
            if(position==3) {
                x = 537;
            }
            if(position==4) {
                x = 596;
            }
        }

        /**
         * Stores presence and slot under prefName plus Is and prefName plus Pos and flushes at
         * once, so each call writes to storage.
         */
        public void updatePrefs() {
            gui.renderer.progressManager.prefs.putBoolean(prefName+"Is",is);
            gui.renderer.progressManager.prefs.putInteger(prefName+"Pos",position);
            gui.renderer.progressManager.prefs.flush();
        }

        public void setVars() {
            is = gui.renderer.progressManager.prefs.getBoolean(prefName+"Is");
            position = gui.renderer.progressManager.prefs.getInteger(prefName + "Pos");

            // Only items saved as present join eqs here, each at its saved slot rather than the
            // next free one.
            if(is) {
                eqs.add(this);
                number++;
                setUP(position);
            }
        }
    }
}
