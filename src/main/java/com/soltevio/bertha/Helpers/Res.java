/*
 * Picks language-specific images and text offsets based on ProgressManager.lang, where 1 selects
 * English regions and 2 selects Russian ones. Each getter or loader looks up an atlas region or
 * asset by name, caches it in a public field and returns it. For any other lang value nothing is
 * assigned, and the field keeps its previous value, which is null at first. loadMainMenu and
 * loadPause build new drawables, while reLang swaps the regions inside the existing menu drawables
 * so that widgets holding them update in place.
 */
package com.soltevio.bertha.Helpers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.soltevio.bertha.Game;

public class Res {

    Game game;
    public Texture load, load1, load2;
    public TextureRegionDrawable newReg, resReg, langReg;
    public TextureRegionDrawable res1Reg, res2Reg, menu1Reg, menu2Reg;
    public TextureRegion paper, decree, clueText, purchText;
    /**
     * clueTextY is never assigned in this class; the other three fields cache the last computed
     * positions.
     */
    public float clueTextX, clueTextY, purchX, purchY;

    Texture titles;

    public Res(final Game g){
        game = g;
    }

    public void loadMainMenu(TextureAtlas atlas){
        if (game.progressManager.lang == 1){
            newReg = new TextureRegionDrawable(atlas.findRegion("new_eng"));
            resReg = new TextureRegionDrawable(atlas.findRegion("res_eng"));
            langReg = new TextureRegionDrawable(atlas.findRegion("lang1"));
        }
        if (game.progressManager.lang == 2){
            newReg = new TextureRegionDrawable(atlas.findRegion("new_rus"));
            resReg = new TextureRegionDrawable(atlas.findRegion("res_rus"));
            langReg = new TextureRegionDrawable(atlas.findRegion("lang2"));
        }
    }

    /**
     * loadMainMenu must have run first, because this calls setRegion on the drawables it created.
     */
    public void reLang(TextureAtlas atlas){
        if (game.progressManager.lang == 1){
            newReg.setRegion(atlas.findRegion("new_eng"));
            resReg.setRegion(atlas.findRegion("res_eng"));
            langReg.setRegion(atlas.findRegion("lang1"));
        }
        if (game.progressManager.lang == 2){
            newReg.setRegion(atlas.findRegion("new_rus"));
            resReg.setRegion(atlas.findRegion("res_rus"));
            langReg.setRegion(atlas.findRegion("lang2"));
        }
    }

    /**
     * Fetches both loading textures from the asset manager, which must already have them loaded,
     * and returns the one that matches the language.
     */
    public Texture getLoading(){
        load1 = game.assets.manager.get("loading.png", Texture.class);
        load2 = game.assets.manager.get("zagruzka.png", Texture.class);

        if (game.progressManager.lang == 1){
            load = load1;
        }
        if (game.progressManager.lang == 2){
            load = load2;
        }
        return load;
    }

    public void loadPause(TextureAtlas atlas){
        if (game.progressManager.lang == 1){
            res1Reg = new TextureRegionDrawable(atlas.findRegion("res1_eng"));
            res2Reg = new TextureRegionDrawable(atlas.findRegion("res2_eng"));
            menu1Reg = new TextureRegionDrawable(atlas.findRegion("menu1_eng"));
            menu2Reg = new TextureRegionDrawable(atlas.findRegion("menu2_eng"));
        }
        if (game.progressManager.lang == 2){
            res1Reg = new TextureRegionDrawable(atlas.findRegion("res1_rus"));
            res2Reg = new TextureRegionDrawable(atlas.findRegion("res2_rus"));
            menu1Reg = new TextureRegionDrawable(atlas.findRegion("menu1_rus"));
            menu2Reg = new TextureRegionDrawable(atlas.findRegion("menu2_rus"));
        }
    }

    /**
     * Only Russian loads a title here. The image is queued, and finishLoading blocks until every
     * queued asset is ready. For other languages, the method returns whatever titles already
     * holds.
     */
    public Texture getTitles() {
        if (game.progressManager.lang == 2){
            game.assets.manager.load("title_rus.png", Texture.class, game.assets.linear);
            game.assets.manager.finishLoading();
            titles = game.assets.manager.get("title_rus.png", Texture.class);
        }
        return titles;
    }

    public TextureRegion getPaper(TextureAtlas atlas) {
        if (game.progressManager.lang == 1){
            paper = atlas.findRegion("page_eng");
        }
        if (game.progressManager.lang == 2){
            paper = atlas.findRegion("page_rus");
        }
        return paper;
    }

    public TextureRegion getDecree(TextureAtlas atlas) {
        if (game.progressManager.lang == 1){
            decree = atlas.findRegion("decree_eng");
        }
        if (game.progressManager.lang == 2){
            decree = atlas.findRegion("decree");
        }
        return decree;
    }
    
    public TextureRegion getClueText(TextureAtlas atlas) {
        if (game.progressManager.lang == 1){
            clueText = atlas.findRegion("clueTextEn");
        }
        if (game.progressManager.lang == 2){
            clueText = atlas.findRegion("clueTextRu");
        }
        return clueText;
    }

    /**
     * Adds a per-language offset to the image position, so an imageX of 100 gives 182 in English
     * and 191 in Russian.
     */
    public float getClueX(float imageX) {
        if (game.progressManager.lang == 1){
            clueTextX = 82 + imageX;
        }
        if (game.progressManager.lang == 2){
            clueTextX = 91 + imageX;
        }
        return clueTextX;
    }

    public TextureRegion getPurchText(TextureAtlas atlas) {
        if (game.progressManager.lang == 1){
            purchText = atlas.findRegion("purchText_eng");
        }
        if (game.progressManager.lang == 2){
            purchText = atlas.findRegion("purchText_rus");
        }
        return purchText;
    }

    /**
     * Offsets the purchase text by 61 in English or 69 in Russian, so an x of 200 gives 261 or
     * 269.
     */
    public float getPurchX(float x) {
        if (game.progressManager.lang == 1){
            purchX = 61 + x;
        }
        if (game.progressManager.lang == 2){
            purchX = 69 + x;
        }
        return purchX;
    }

    /**
     * The vertical offset is 296 in English and 278 in Russian, so a y of 100 gives 396 or 378.
     */
    public float getPurchY(float y) {
        if (game.progressManager.lang == 1){
            purchY = 296 + y;
        }
        if (game.progressManager.lang == 2){
            purchY = 278 + y;
        }
        return purchY;
    }
}
