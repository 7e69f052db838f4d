/*
 * Loads, holds and plays the game's background music loops and sound effects through the
 * renderer's asset manager, scaling every volume by the sound and music levels read from
 * operateData at construction. The constructor loads the always-needed assets synchronously,
 * starts a randomly chosen theme and, depending on progress flags, also loads the shower loop and
 * the phone-call group. After that, setMusic switches the ambient loops when the location changes,
 * while randomSounds and playBrianComing are meant to be called repeatedly and count their timers
 * down by renderer.delta. The optional asset groups have their own load and unload methods, and
 * playBrianComing relies on loadBrianComing having filled the door sounds first.
 */
package com.soltevio.bertha.Sounds;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.soltevio.bertha.WorldRenderer;

public class BackMusics {
    
    public WorldRenderer renderer;
    /**
     * Volume multipliers copied by value once in the constructor; every setVolume or play call
     * multiplies a base level by one of them, so a sound level of 0.5 plays the clock at 0.08 *
     * 0.5 = 0.04.
     */
    public float sound, music;
    
    /**
     * Long or looping tracks kept as libGDX Music (streamed) rather than Sound; call and shower
     * stay null unless their conditional loads run.
     */
    public Music ghostSteps, graceSing, theme, clock, rain, lili, shower, call, wStep;
    public Sound phoneUp, phoneDown, cupboard, pickUp, spin, keyOpen, page, safeBut,
            shot, lockerFall, openCup, spJump, creak, spRun, piano, call1Brian, call1Robert,
            callEnd, widowVoice1, widowVoice2, widowVoice3, graceLaugh, quake, brianKnock,
            brianKick, brianOpen, scarySignal;
    
    /**
     * randomInt selects the theme track (2 or 3) and wVoice selects which of the three widow lines
     * plays.
     */
    public int randomInt, wVoice;
    /**
     * Countdown timers used by randomSounds; each starts at a random whole number from 0 to 120
     * and is reset to 120 after it fires.
     */
    public float creakTime, wVoiceTime, wStepsTime;
    
    /**
     * Cumulative delay before each step of Brian's arrival, measured from the first
     * playBrianComing call: knock at 1, knock again at 5, kick at 9 and open at 14.
     */
    public float firstKnock = 1, secondKnock = 5, kick = 9, open = 14;
    /**
     * needCall is true only when call() ran in the constructor, so it guards every use of the call
     * field; brianComingLoaded makes loadBrianComing load its sounds only once.
     */
    public boolean needCall, brianComingLoaded;

    public BackMusics(WorldRenderer renderer)
    {
        this.renderer = renderer;
        sound = renderer.game.operateData.sound;
        music = renderer.game.operateData.music;
        
        renderer.assets.loadBackMusics();
        // The get calls below need the assets fully loaded, so finishLoading blocks here until
        // every queued file is ready.
        renderer.assets.manager.finishLoading();
        load();
        
        ghostSteps = renderer.assets.manager.get("ghostSteps.ogg", Music.class);
        graceSing = renderer.assets.manager.get("graceSing.ogg", Music.class);
        graceSing.setVolume(0.5f*sound);
        graceSing.setLooping(true);
        
        // Same file name as ghostSteps, so this fetches the asset already loaded under that name
        // rather than a second copy.
        wStep = renderer.assets.manager.get("ghostSteps.ogg", Music.class);
        wStep.setVolume(0.5f*sound);
        
        phoneUp = renderer.assets.manager.get("phoneUp.ogg", Sound.class);
        phoneDown = renderer.assets.manager.get("phoneDown.ogg", Sound.class);
        cupboard = renderer.assets.manager.get("cupboard.ogg", Sound.class);
        pickUp = renderer.assets.manager.get("pickUp.ogg", Sound.class);
        spin = renderer.assets.manager.get("spin.ogg", Sound.class);
        keyOpen = renderer.assets.manager.get("keyOpen.ogg", Sound.class);
        page = renderer.assets.manager.get("page.ogg", Sound.class);
        safeBut = renderer.assets.manager.get("safeBut.ogg", Sound.class);
        shot = renderer.assets.manager.get("shot.ogg", Sound.class);
        lockerFall = renderer.assets.manager.get("lockerFall.ogg", Sound.class);
        openCup = renderer.assets.manager.get("openCup.ogg", Sound.class);
        spJump = renderer.assets.manager.get("spJump.ogg", Sound.class);
        creak = renderer.assets.manager.get("creak.ogg", Sound.class);
        spRun = renderer.assets.manager.get("spRun.ogg", Sound.class);
        piano = renderer.assets.manager.get("piano.ogg", Sound.class);
        widowVoice1 = renderer.assets.manager.get("widowVoice1.ogg", Sound.class);
        widowVoice2 = renderer.assets.manager.get("widowVoice2.ogg", Sound.class);
        widowVoice3 = renderer.assets.manager.get("widowVoice3.ogg", Sound.class);
        graceLaugh = renderer.assets.manager.get("graceLaugh.ogg", Sound.class);
        quake = renderer.assets.manager.get("quake.ogg", Sound.class);

        // MathUtils.random(int, int) includes both ends, so the value is 2 or 3 and one of the two
        // branches below always assigns theme before it is used.
        randomInt  = MathUtils.random(2, 3);
        creakTime = MathUtils.random(0, 120);
        wVoiceTime = MathUtils.random(0, 120);
        wStepsTime = MathUtils.random(0, 120);
        
        // Only the chosen theme is queued and loaded, so the other track never takes memory.
        if (randomInt == 2) {
            renderer.assets.manager.load("Unseen Horrors.ogg", Music.class);
            renderer.assets.manager.finishLoading();
            theme = renderer.assets.manager.get("Unseen Horrors.ogg", Music.class);
        } else {
            if (randomInt == 3) {
                renderer.assets.manager.load("Horror Mystery.ogg", Music.class);
                renderer.assets.manager.finishLoading();
                theme = renderer.assets.manager.get("Horror Mystery.ogg");
            }
        }
        
        theme.setVolume(0.15f*music);
        theme.setLooping(true);
        theme.play();
        
        clock = renderer.assets.manager.get("clock.ogg", Music.class);
        clock.setVolume(0.08f*sound);
        clock.setLooping(true);
        
        scarySignal = renderer.assets.manager.get("random1.ogg", Sound.class);
        rain = renderer.assets.manager.get("rain.ogg", Music.class);
        rain.setLooping(true);
        lili = renderer.assets.manager.get("lili.ogg", Music.class);
        lili.setLooping(true);
        
        // The shower loop is loaded only when the progress flag asks for it; setMusic checks the
        // same flag before touching shower, because the field is null otherwise. It starts muted
        // and is unmuted elsewhere.
        if (renderer.progressManager.needShower)
        {
            renderer.assets.manager.load("shower.ogg", Music.class);
            renderer.assets.manager.finishLoading();
            shower = renderer.assets.manager.get("shower.ogg", Music.class);
            shower.setVolume(0);
            shower.setLooping(true);
        }
        
        if (renderer.progressManager.needCall)
        {
            needCall = true;
            call();
        }
    }
    
    /**
     * Pauses the rain, lili and clock loops (and mutes the shower) first, so only the loops for
     * the new location play; an id with no branch below leaves them all silent.
     */
    public void setMusic(int lockId)
    {
        lili.pause();
        rain.pause();
        clock.pause();
        
        if (renderer.progressManager.needShower)
        {
            shower.pause();
            shower.setVolume(0);
        }
        
        if (lockId == 1)
        {
            rain.setVolume(0.2f*sound);
            rain.play();
        }
        
        // Location 2 is the only one where the phone ring is loud (0.3); every other id, including
        // 1 and 3, drops it to 0.1.
        if (lockId == 2)
        {
            rain.setVolume(0.05f*sound);
            rain.play();
            if (needCall) call.setVolume(0.3f*sound);
        }
        else
        {
            if (needCall) call.setVolume(0.1f*sound);
        }
        
        if (lockId == 3)
        {
            rain.setVolume(0.2f*sound);
            rain.play();
        }
        
        if (lockId == 4)
        {
            lili.setVolume(0.1f*sound);
            clock.play();
            if (renderer.progressManager.needShower) shower.play();
            
            // The lili volume is set whatever the radio's state, but the track only starts when
            // the bedroom radio is in state 1.
            if (renderer.locManager.bedroom.radio.state == 1) lili.play();
        }
        
        if (lockId == 5)
        {
            lili.setVolume(0.4f*sound);
            if (renderer.locManager.bedroom.radio.state == 1) lili.play();
        }
        
        if (lockId == 8)
        {
            rain.setVolume(0.05f*sound);
            rain.play();
        }
        
        
    }
    
    /**
     * Queues and synchronously loads the phone-call assets (a looping ring plus three one-shot
     * lines) and stores them in their fields.
     */
    public void call()
    {
        renderer.assets.manager.load("call1_Robert.ogg", Sound.class);
        renderer.assets.manager.load("call1_Brian.ogg", Sound.class);
        renderer.assets.manager.load("cell.ogg", Music.class);
        renderer.assets.manager.load("call_End.ogg", Sound.class);
        renderer.assets.manager.finishLoading();
        call = renderer.assets.manager.get("cell.ogg", Music.class);
        call.setLooping(true);
        call1Brian = renderer.assets.manager.get("call1_Brian.ogg", Sound.class);
        call1Robert = renderer.assets.manager.get("call1_Robert.ogg", Sound.class);
        callEnd = renderer.assets.manager.get("call_End.ogg", Sound.class);
    }
    
    public void unloadCall()
    {
        renderer.assets.manager.unload("call1_Robert.ogg");
        renderer.assets.manager.unload("call1_Brian.ogg");
        renderer.assets.manager.unload("cell.ogg");
        renderer.assets.manager.unload("call_End.ogg");
    }
    
    /**
     * Called once per frame; the creak and widow timers only run down while their progress flag
     * holds, so a timer at 37 waits as long as the flag is false and fires only after 37 units of
     * delta with the flag set.
     */
    public void randomSounds()
    {
        if (renderer.progressManager.needGrace)
        {
            creakTime -= renderer.delta;
            if (creakTime <= 0)
            {
                creak.play(1*sound);
                creakTime = 120;
            }
        }
        
        if (renderer.progressManager.halfWidow)
        {
            wVoiceTime -= renderer.delta;
            if (wVoiceTime <= 0)
            {
                // Picks one of the three widow recordings, each equally likely, then restarts the
                // 120-unit wait.
                wVoice = MathUtils.random(1, 3);
                if (wVoice == 1) widowVoice1.play(1*sound);
                else if (wVoice == 2) widowVoice2.play(1*sound);
                else if (wVoice == 3) widowVoice3.play(1*sound);
                wVoiceTime = 120; 
            }
        }
    
        wStepsTime -= renderer.delta;
        if (wStepsTime <= 0)
        {
            wStepsTime = 120;
        }
    }
    
    /**
     * Blocks until the three door sounds are loaded; the flag makes later calls do nothing, so the
     * timers in playBrianComing always have non-null sounds once this has run.
     */
    public void loadBrianComing()
    {
        if (!brianComingLoaded)
        {
            renderer.assets.manager.load("knockDoor.ogg", Sound.class);
            renderer.assets.manager.load("kickDoor.ogg", Sound.class);
            renderer.assets.manager.load("openDoor.ogg", Sound.class);
            renderer.assets.manager.finishLoading();

            brianKnock = renderer.assets.manager.get("knockDoor.ogg", Sound.class);
            brianKick = renderer.assets.manager.get("kickDoor.ogg", Sound.class);
            brianOpen = renderer.assets.manager.get("openDoor.ogg", Sound.class);
            brianComingLoaded = true;
        }
    }
    
    public void unloadBrianComing()
    {
        renderer.assets.manager.unload("knockDoor.ogg");
        renderer.assets.manager.unload("kickDoor.ogg");
        renderer.assets.manager.unload("openDoor.ogg");
    }
    
    /**
     * Each call subtracts the same delta from all four timers, so the sounds follow the fixed
     * schedule of the field defaults; nothing here resets the timers, so the sequence plays once
     * per instance.
     */
    public void playBrianComing()
    {
        firstKnock -= renderer.delta;
        secondKnock -= renderer.delta;
        kick -= renderer.delta;
        open -= renderer.delta;
    
        // each timer is pushed far ahead after firing so its sound plays once
        if (firstKnock <= 0)
        {
            brianKnock.play(0.5f*sound);
            firstKnock = 2048;
        }
    
        if (secondKnock <= 0)
        {
            brianKnock.play(0.5f*sound);
            secondKnock = 2048;
        }
    
        if (kick <= 0)
        {
            brianKick.play(0.5f*sound);
            kick = 2048;
        }
    
        if (open <= 0)
        {
            brianOpen.play(0.5f*sound);
            open = 2048;
        }
    }
    
    /**
     * Queues the shared effect and loop files and blocks until they are loaded; the constructor's
     * get calls depend on this finishing first.
     */
    public void load()
    {
        renderer.assets.manager.load("ghostSteps.ogg", Music.class);
        renderer.assets.manager.load("graceSing.ogg", Music.class);
        renderer.assets.manager.load("ghostSteps.ogg", Music.class);
        renderer.assets.manager.load("phoneUp.ogg", Sound.class);
        renderer.assets.manager.load("phoneDown.ogg", Sound.class);
        renderer.assets.manager.load("cupboard.ogg", Sound.class);
        renderer.assets.manager.load("pickUp.ogg", Sound.class);
        renderer.assets.manager.load("spin.ogg", Sound.class);
        renderer.assets.manager.load("keyOpen.ogg", Sound.class);
        renderer.assets.manager.load("page.ogg", Sound.class);
        renderer.assets.manager.load("shot.ogg", Sound.class);
        renderer.assets.manager.load("lockerFall.ogg", Sound.class);
        renderer.assets.manager.load("openCup.ogg", Sound.class);
        renderer.assets.manager.load("spJump.ogg", Sound.class);
        renderer.assets.manager.load("spRun.ogg", Sound.class);
        renderer.assets.manager.load("creak.ogg", Sound.class);
        renderer.assets.manager.load("piano.ogg", Sound.class);
        renderer.assets.manager.load("widowVoice1.ogg", Sound.class);
        renderer.assets.manager.load("widowVoice2.ogg", Sound.class);
        renderer.assets.manager.load("widowVoice3.ogg", Sound.class);
        renderer.assets.manager.load("graceLaugh.ogg", Sound.class);
        renderer.assets.manager.load("quake.ogg", Sound.class);
        renderer.assets.manager.finishLoading();
    }
    
    /**
     * Releases the assets through the assets helper and then stops the loops that may still be
     * playing; the ring is stopped only if call() created it.
     */
    public void dispose()
    {
        renderer.assets.unloadBackMusics();
        rain.stop();
        theme.stop();
        clock.stop();
        if (call != null) call.stop();
    }
}
