/*
 * Draws the main menu: a rainy yard scene with a half-transparent animated figure, then a scene2d
 * stage with a background image and three buttons over it, both sharing one SpriteBatch. Clicking
 * the first button starts a fade. On each frame, damp() lowers the shared alpha, which darkens
 * both the scene and the actors. When alpha reaches zero, a new GameScreen replaces this one. The
 * four atlases are loaded synchronously in the constructor and unloaded in dispose().
 */
package com.soltevio.bertha.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.soltevio.bertha.Game;
import com.soltevio.bertha.Library.Anim;
import com.soltevio.bertha.Rain.Rain;

public class MainMenu extends ScreenAdapter {

    Game game;

    SpriteBatch batch;
    public float h;
    OrthographicCamera camera;
    TextureAtlas yardAtlas;
    TextureRegion part1, part2, mail;
    public TextureAtlas rainAtlas;
    Rain rain;
    float graceX, graceY;
    float animTime;
    TextureAtlas graceAtlas;
    Anim las, bs, hs, ras;
    TextureAtlas mainMenuAtlas;

    StretchViewport viewport;
    Stage stage;

    TextureRegionDrawable backRegion;
    Image backGround;

    public float aspect;
    public float backHeight;

    TextureRegionDrawable newRegion;
    Button newBut;

    TextureRegionDrawable optionsRegion;
    ImageButton optionsBut;

    TextureRegionDrawable exitRegion;
    ImageButton exitBut;

    public float alpha;
    public float dampTime;

    public boolean isDamp;





    public MainMenu(final Game game){
        this.game = game;
        batch  = new SpriteBatch();

        // This uses the same integer height rule as the loading screen, so the world is 1536 wide
        // and h tall, for example 864 for a 1920x1080 window.
        h = Gdx.graphics.getHeight()*1536 / Gdx.graphics.getWidth();
        camera = new OrthographicCamera(1536,h);
        // Centring at x 768 shows world x 0 to 1536. With y 280 and h 864, the view covers y -152
        // to 712.
        camera.position.x = 768f;
        camera.position.y = 280;

        game.assets.manager.load("Yard1.atlas", TextureAtlas.class);
        game.assets.manager.load("Rain.atlas", TextureAtlas.class);
        game.assets.manager.load("MainMenu.atlas", TextureAtlas.class);
        game.assets.manager.load("Grace.atlas", TextureAtlas.class);
        // This blocks until all four queued atlases are loaded, so the get calls below find them
        // ready.
        game.assets.manager.finishLoading();
        yardAtlas = game.assets.manager.get("Yard1.atlas", TextureAtlas.class);
        part1 = yardAtlas.findRegion("yard1");
        part2 = yardAtlas.findRegion("yard2");
        mail = yardAtlas.findRegion("mail");

        rainAtlas = game.assets.manager.get("Rain.atlas", TextureAtlas.class);
        rain = new Rain(rainAtlas);

        graceX = 553f;
        graceY = -29f;
        graceAtlas = game.assets.manager.get("Grace.atlas", TextureAtlas.class);
        // The four animations share the atlas and the same timing arguments. graceDraw draws them
        // together at offsets from graceX and graceY.
        las = new Anim(graceAtlas, "la_s", 3, 0.15f);
        bs = new Anim(graceAtlas, "b_s", 3, 0.15f);
        hs = new Anim(graceAtlas, "h_s", 3, 0.15f);
        ras = new Anim(graceAtlas, "ra_s", 3, 0.15f);

        mainMenuAtlas = game.assets.manager.get("MainMenu.atlas", TextureAtlas.class);
        viewport = new StretchViewport(camera.viewportWidth,camera.viewportHeight);
        stage = new Stage(viewport,batch);
        // Only the stage receives input, so its buttons can be clicked while the scene drawn with
        // the batch stays passive.
        Gdx.input.setInputProcessor(stage);
        backRegion = new TextureRegionDrawable(mainMenuAtlas.findRegion("background"));
        backGround = new Image(backRegion);
        backGround.setBounds(0,0,1536,camera.viewportHeight);
        stage.addActor(backGround);

        // aspect scales button heights from a 1000-high layout: with h 864, aspect is 0.864 and
        // the first button sits at y 637*0.864, about 550. backHeight works out to h again.
        aspect = h/1000f;
        backHeight = aspect*1000f;
        newRegion = new TextureRegionDrawable(mainMenuAtlas.findRegion("new_rus"));
        newBut = new Button(newRegion);
        newBut.addListener(new ClickListener(){
            // The click only raises the flag; the fade and the screen change happen in damp() on
            // later frames.
            public void clicked(InputEvent e, float x, float y){
                isDamp = true;

            }
        });
        newBut.setPosition(409, 637f * aspect);
        stage.addActor(newBut);
        optionsRegion = new TextureRegionDrawable(mainMenuAtlas.findRegion("options_rus"));
        optionsBut = new ImageButton(optionsRegion){
            // Draws the region directly at the actor's position and natural size, tinted by the
            // shared alpha, so it follows the fade whatever the actor colour or parentAlpha.
            public void draw (Batch batch, float parentAlpha) {
                batch.setColor(alpha, alpha, alpha, 1f);
                batch.draw(optionsRegion.getRegion(),getX(),getY());
            }
        };
        optionsBut.setPosition(409, 470f * aspect);
        stage.addActor(optionsBut);
        exitRegion = new TextureRegionDrawable(mainMenuAtlas.findRegion("exit_rus"));
        exitBut = new ImageButton(exitRegion){
            public void draw (Batch batch, float parentAlpha) {
                batch.setColor(alpha, alpha, alpha, 1f);
                batch.draw(exitRegion.getRegion(),getX(),getY());
            }
        };
        exitBut.setPosition(409, 313f * aspect);
        stage.addActor(exitBut);

        alpha = 1f;
        dampTime = 1f;

    }





    @Override
    public void render(float delta) {
        // This runs first so that this frame's scene and actors use the updated alpha.
        damp();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Only RGB is tinted and the alpha channel stays 1, so the scene fades to black rather
        // than turning transparent.
        batch.setColor(alpha,alpha,alpha,1);
        // Draws follow painter's order, so later draws cover earlier ones and the mail region ends
        // up on top of the figure and the rain.
        batch.draw(part2,0,-622);
        batch.draw(part1,0,240);
        graceDraw(batch);
        rain.update2();
        rain.drawSplashes2(batch);
        rain.drawDrops2(batch);
        batch.draw(mail,932,135);
        batch.end();

        // The stage is drawn after batch.end() because it begins the same shared batch itself, and
        // a SpriteBatch cannot begin while it is already drawing.
        stage.act();
        stage.draw();
    }
    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public void damp(){
        if(isDamp){
            // Halving the frame time makes the fade take about two seconds; at 60 fps each frame
            // removes about 0.0083.
            alpha -= Gdx.graphics.getDeltaTime()/2f;

            // The background Image and the plain Button take their tint from the actor colour, so
            // they are darkened here as well as through the batch.
            newBut.setColor(alpha,alpha,alpha,1f);
            optionsBut.setColor(alpha,alpha,alpha,1f);
            exitBut.setColor(alpha,alpha,alpha,1f);
            backGround.setColor(alpha,alpha,alpha,1f);



            // At zero the fade ends: alpha returns to 1, a new GameScreen becomes current, and
            // clearing isDamp stops the fade from running again.
            if(alpha <= 0f ){
                alpha = 1f;
                game.gameScreen = new GameScreen(game);
                game.setScreen(game.gameScreen);
                newBut.setVisible(false);
                isDamp = false;

            }
        }
    }

    public void graceDraw(SpriteBatch batch){
        // Accumulated real time drives the animation frames, and it is never reset.
        animTime += Gdx.graphics.getDeltaTime();
        batch.setColor(alpha,alpha,alpha,0.5f);
        las.draw(batch, 49 + graceX, 88 + graceY, animTime, true);
        bs.draw(batch, graceX - 19, 20 + graceY, animTime, true);
        hs.draw(batch, 12 + graceX, 149 + graceY, animTime, true);
        ras.draw(batch, graceX - 3, 90 + graceY, animTime, true);
        // Restores the opaque tint so that the rain and mail drawn afterwards in render are not
        // half transparent.
        batch.setColor(alpha,alpha,alpha,1);
    }


    @Override
    public void dispose() {
        // Releases the atlases queued in the constructor, along with the batch shared with the
        // stage.
        game.assets.manager.unload("Yard1.atlas");
        game.assets.manager.unload("Rain.atlas");
        game.assets.manager.unload("MainMenu.atlas");
        game.assets.manager.unload("Grace.atlas");
        batch.dispose();
    }
}
