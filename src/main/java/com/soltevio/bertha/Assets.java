/*
 * Wraps one libGDX AssetManager that queues the game's atlases, textures and sounds by file name.
 * load and loadBackMusics only queue files; callers must run manager.finishLoading, as Game.create
 * does, before fetching them with manager.get. Each unload method releases a subset by the same
 * names, and dispose frees everything the manager still holds.
 */
package com.soltevio.bertha;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
    public Game game;
    public AssetManager manager;
    public TextureLoader.TextureParameter linear;

    public Assets(Game game) {
        this.game = game;
        linear = new TextureLoader.TextureParameter();
        linear.minFilter = Texture.TextureFilter.Linear;
        manager = new AssetManager();
    }

    public void load(){
        manager.load("Hero.atlas", TextureAtlas.class);
        manager.load("Wrench.atlas", TextureAtlas.class);
        manager.load("Rain.atlas", TextureAtlas.class);
        manager.load("GUI.atlas", TextureAtlas.class);
        manager.load("Spider.atlas", TextureAtlas.class);
        manager.load("zagruzka.png", Texture.class);
        manager.load("loading.png", Texture.class);
        manager.load("step.ogg", Sound.class);
        manager.load("scream.ogg", Sound.class);
        manager.load("safeBut.ogg", Sound.class);
        manager.load("MenuPause.atlas", TextureAtlas.class);
        manager.load("light.png", Texture.class);
    }

    /**
     * Releases five of the twelve core files; Wrench.atlas, Spider.atlas, MenuPause.atlas, the two
     * loading textures and the other two sounds stay loaded until dispose or clear.
     */
    public void unload(){
        manager.unload("GUI.atlas");
        manager.unload("Hero.atlas");
        manager.unload("Rain.atlas");
        manager.unload("light.png");
        manager.unload("step.ogg");
    }

    //game location musics
    public void loadBackMusics(){
        manager.load("rain.ogg", Music.class);
        manager.load("lili.ogg", Music.class);
        manager.load("clock.ogg", Music.class);

        // Loaded as Sound, not Music, so it is decoded fully into memory rather than streamed like
        // the three tracks above.
        manager.load("random1.ogg", Sound.class);
    }

    public void unloadBackMusics(){
        manager.unload("rain.ogg");
        manager.unload("lili.ogg");
        manager.unload("clock.ogg");
        manager.unload("random1.ogg");
    }

    public void loadHall2Words(){
    }

    public void unloadHall2Words(){

    }

    public void dispose(){
        manager.dispose();
    }
}
