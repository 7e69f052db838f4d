/*
 * Shows one loading texture centred on screen and, after about 0.1 seconds of frames, builds a
 * fresh GameScreen and switches the game to it. The camera is 1536 units wide, takes its height
 * from the window's aspect ratio and sits at the origin. set() fetches the texture again,
 * recentres it and makes this screen current again.
 */
package com.soltevio.bertha.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.soltevio.bertha.Game;

public class LoadScreen extends ScreenAdapter {
    Game game;
    Texture load;
    public float time;
    public float h;
    public float aspectHeight;
    public OrthographicCamera camera;
    float posX;
    float posY;
    public boolean setGame;

    public LoadScreen(Game game) {
        this.game = game;
        load = game.res.getLoading();
        time = 0.1f;
        // The arithmetic is integer before the float store, so the result truncates: a 1920x1080
        // window gives 1080*1536/1920 = 864, and aspectHeight is then 1.
        h = Gdx.graphics.getHeight()*1536 / Gdx.graphics.getWidth();
        aspectHeight = h/864f;
        camera = new OrthographicCamera(1536,h);
        camera.position.set(0,0,0);
        camera.update();
        posX = camera.position.x - load.getWidth()/2;
        posY = camera.position.y - load.getHeight()/2;
    }

    @Override
    public void render(float delta) {
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(load, posX, posY);
        game.batch.end();
        time -= Gdx.graphics.getDeltaTime();
        if(time <= 0f){
            time = 0.1f;
            game.gameScreen = new GameScreen(game);
            game.setScreen(game.gameScreen);
        }
    }
    public void set(){
        load = game.res.getLoading();
        posX = camera.position.x - load.getWidth()/2;
        posY = camera.position.y - load.getHeight()/2;
        game.setScreen(this);
    }
}
