/*
 * Owns every room location, tracks the current one and switches between them. At construction it
 * restores the saved location and hero coordinates. A switch moves the hero, unloads the old
 * location's assets, loads the new one's, plays the door sound and then runs locChanges.
 * locChanges refreshes music, hints and the brian, grace, widow and spider objects when present,
 * updates progress tied to location ids 3 and 6, saves a checkpoint and counts changes to show an
 * interstitial ad. The renderer's hero, camera, asset manager and progress manager must exist
 * before construction.
 */
package com.soltevio.bertha.Locations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.soltevio.bertha.WorldRenderer;

public class LocManager {

    public WorldRenderer renderer;

    public Array<Location> locations;
    public Location location;

    public Bedroom bedroom;
    public Bathroom bathroom;
    public NullLoc nullLoc;
    public Kitchen kitchen;
    public Shed shed;
    public Hall hall;
    public Yard1 yard1;
    public Yard2 yard2;
    public Hall2 hall2;

    public Sound closeDoor;

    public int lastToX;
    public int lastToY;

    public boolean firstLoc;
    public int radioRandom;
    public int changeNumb;

    public LocManager(WorldRenderer renderer) {
        this.renderer = renderer;

        locations = new Array<Location>();

        nullLoc = new NullLoc(renderer);
        // nullLoc is never added to locations, so setLoc can never switch to it; its unload does
        // nothing, so the first switch releases no assets.
        location = nullLoc;

        hall = new Hall(renderer);
        locations.add(hall);

        yard2 = new Yard2(renderer);
        locations.add(yard2);

        yard1 = new Yard1(renderer);
        locations.add(yard1);

        hall2 = new Hall2(renderer);
        locations.add(hall2);

        bedroom = new Bedroom(renderer);
        locations.add(bedroom);

        bathroom = new Bathroom(renderer);
        locations.add(bathroom);

        kitchen = new Kitchen(renderer);
        locations.add(kitchen);

        shed = new Shed(renderer);
        locations.add(shed);

        renderer.assets.manager.load("closeDoor.ogg", Sound.class);
        // finishLoading blocks until the sound is ready, so get can fetch it on the next line.
        renderer.assets.manager.finishLoading();
        closeDoor = renderer.assets.manager.get("closeDoor.ogg", Sound.class);

        // firstLoc makes the first locChanges skip the widow and spider refresh.
        firstLoc = true;

        // On a fresh install getInteger returns 0 for each missing key, so id 0 at position (0, 0)
        // is requested.
        setLoc(renderer.progressManager.prefs.getInteger("heroLoc"), renderer.progressManager.prefs.getInteger("heroX"), renderer.progressManager.prefs.getInteger("heroY"));
    }

    public void setLoc(int id, int toX, int toY) {
        // The hero is moved before the id lookup, so he moves even when no location has the given
        // id and the current location stays.
        renderer.hero.pos.x = toX;
        renderer.hero.pos.y = toY;

        for(int i = 0; i < locations.size; i++) {
            if(locations.get(i).id == id) {
                // The old location's assets are released before the new ones are loaded.
                location.unload();
                locations.get(i).load();
                location = locations.get(i);
                closeDoor.play(0.1f * renderer.sound);
                locChanges();
                break;
            }
        }

        lastToX = toX;
        lastToY = toY;
    }

    public void locChanges() {
        // Nothing here runs once renderer.end is set.
        if(!renderer.end){
            if(renderer.backMusics != null) {
                renderer.backMusics.setMusic(location.id);
                renderer.gui.hints.updatePrefs();
            }
            if(renderer.progressManager.isBrian) renderer.hero.brian.changeLoc();
            if(renderer.progressManager.needGrace && renderer.hero.grace != null) {
                renderer.backMusics.graceSing.stop();
                renderer.hero.grace.refresh();
            }
            // The non-short-circuit & evaluates all three tests; the yard2 bullet appears on
            // entering id 3 when signsLevel is 3 and bulletsAm is 0.
            if(location.id == 3 & renderer.progressManager.signsLevel == 3 & renderer.progressManager.bulletsAm == 0) yard2.bullet.setVisible(true);
            if(location.id == 6) {
                // signsLevel rises by one only on the first entry into id 6, because inBathroom is
                // then set and saved; a decSafeState pref of 3 overrides the level to 3.
                if(!renderer.hero.inBathroom) renderer.progressManager.signsLevel++;
                if(renderer.progressManager.prefs.getInteger("decSafeState") == 3) renderer.progressManager.signsLevel = 3;
                if(!renderer.hero.inBathroom) {
                    renderer.hero.inBathroom = true;
                    renderer.hero.updatePrefs();
                }
            }
            if(!firstLoc){
                if(renderer.progressManager.halfWidow && renderer.widow != null) {
                    renderer.widow.refresh();
                }
                if(renderer.spider != null) {
                    renderer.spider.refresh();
                    renderer.halfSpider.refresh();
                }
            }
            renderer.hero.setDamage(false);
            renderer.hero.locId = location.id;
            renderer.checkPoint();
            if(renderer.hero.bringBrian) {
                renderer.hero.velDel = 125;
                renderer.hero.velDia = 80;
            }
            if(renderer.deadlyThings != null) renderer.deadlyThings.refresh();
            // random(1, 10) includes both ends, so the radio state is set to 1 on about one change
            // in ten.
            radioRandom = MathUtils.random(1, 10);
            if(radioRandom == 10) bedroom.radio.state = 1;
            firstLoc = false;
            changeNumb++;
            // Show an interstitial ad every fifth location change
            if(changeNumb > 4) {
                changeNumb = 0;
                // The ad is shown, then the next one is requested.
                renderer.game.adsController.showInterAd();
                renderer.game.adsController.loadInterAd();
            }
        }
    }
}
