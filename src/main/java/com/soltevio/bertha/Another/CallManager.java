/*
 * Rings the hall phone after the decree is read: when a call is wanted and game time passes
 * callTime, the phone rings for 12 seconds of frame time and then goes back to idle. After the
 * second call ends, needCall is cleared and needBrian is set.
 */
package com.soltevio.bertha.Another;

import com.soltevio.bertha.WorldRenderer;

public class CallManager {

    public WorldRenderer renderer;
    public boolean isCalling;
    public float callingTime;

    public CallManager(WorldRenderer r){
        renderer = r;
    }

    public void update(){

        if (renderer.progressManager.decreeRead) {
            // Phone state 1 is idle and the ring sets state 2, so this is false while ringing and
            // a ring cannot retrigger itself.
            boolean call = renderer.progressManager.needCall & renderer.locManager.hall.phone.state == 1;

            if (renderer.progressManager.time > renderer.progressManager.callTime & call) {
                renderer.locManager.hall.phone.state = 2;
                // For example, a ring starting at time 30 makes 50 the earliest time for the next
                // ring.
                renderer.progressManager.callTime = renderer.progressManager.time + 20;
                renderer.progressManager.callNumber++;
                renderer.backMusics.call.play();
                isCalling = true;
            }
        }
        if (isCalling) {
            callingTime += renderer.delta;
            if (callingTime > 12) {
                isCalling = false;
                renderer.locManager.hall.phone.state = 1;
                renderer.backMusics.call.stop();
                callingTime = 0;
                if (renderer.progressManager.callNumber == 2) {
                    renderer.progressManager.needCall = false;
                    renderer.progressManager.needBrian = true;
                }
            }
        }
    }
}
