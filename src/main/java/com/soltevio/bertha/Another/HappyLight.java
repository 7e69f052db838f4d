/*
 * Full-screen fade overlay pinned to the camera's lower-left corner. The constructor loads the
 * texture synchronously and calls set, which freezes the hero and starts the fade-in. render,
 * called each frame, waits two seconds, fades in over about three seconds and then calls
 * renderer.setHappyEnd. Setting low fades it back out, after which it clears
 * progressManager.happyLight and frees the texture.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.soltevio.bertha.WorldRenderer;

public class HappyLight{

    WorldRenderer renderer;
    Texture light;
    public float x, y;
    public boolean disposed;
    public boolean high, low;
    float alpha;
    public float startTime;
    public HappyLight(WorldRenderer r){
        renderer = r;

        renderer.assets.manager.load("HappyLight.png", Texture.class);
        renderer.assets.manager.finishLoading();
        light = renderer.assets.manager.get("HappyLight.png", Texture.class);

        x = renderer.camera.position.x - renderer.camera.viewportWidth/2;
        y = renderer.camera.position.y - renderer.camera.viewportHeight/2;
        startTime = 2;
        set();
    }

    public void render(SpriteBatch batch){

        startTime -= renderer.delta;

        if (startTime < 0){
            if (high){
                if (alpha < 1){
                    // Alpha rises by delta/3 each frame, so full opacity takes about three
                    // seconds, for example 180 frames at 60 fps.
                    alpha += renderer.delta/3;
                } else {
                    alpha = 1;
                    renderer.setHappyEnd();
                    high = false;
                }
            }
            if (low){
                if (alpha > 0){
                    alpha -= renderer.delta/3;
                }
                if (alpha <= 0){
                    alpha = 0;
                    low = false;
                    renderer.progressManager.happyLight = false;
                    dispose();
                }
            }

            // This is recomputed every frame so the overlay follows the camera as it moves.
            x = renderer.camera.position.x - renderer.camera.viewportWidth/2;
            y = renderer.camera.position.y - renderer.camera.viewportHeight/2;

            batch.setColor(1, 1, 1, alpha);
            batch.draw(light, x, y);
            // Restoring the renderer's colour keeps the fade alpha from tinting later draws on the
            // same batch.
            batch.setColor(renderer.color);
        }
    }

    public void dispose(){
        renderer.assets.manager.unload("HappyLight.png");
        light.dispose();
        disposed = true;
    }

    public void set(){
        high = true;
        renderer.hero.stopMove = true;
        renderer.hero.setRun(false);
    }
}
