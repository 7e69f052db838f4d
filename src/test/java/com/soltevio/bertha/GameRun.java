package com.soltevio.bertha;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.File;
import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

/**
 * Plays the desktop start, new Game() in an Lwjgl3Application, under a test's control: the steps
 * run one after another on the render thread, after the game has drawn its frame. The window
 * closes when the last step is done; an error in the game or a step fails the test.
 */
public class GameRun {
    public final Game game = new Game();
    public final File prefs;
    final ArrayDeque<BooleanSupplier> steps = new ArrayDeque<>();
    int frames;

    /** A first launch: the preferences start empty. */
    public GameRun() {
        this(newPrefs());
    }

    /** A later launch on the preferences an earlier run left. */
    public GameRun(File prefs) {
        this.prefs = prefs;
    }

    static File newPrefs() {
        try {
            return java.nio.file.Files.createTempDirectory("prefs").toFile();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public GameRun then(Runnable step) {
        steps.add(() -> {
            step.run();
            return true;
        });
        return this;
    }

    /** Lets frames pass until the condition holds; fails after about ten seconds of frames. */
    public GameRun until(BooleanSupplier condition) {
        steps.add(() -> {
            if (condition.getAsBoolean()) {
                frames = 0;
                return true;
            }
            if (++frames > 600) throw new AssertionError("the game never got there");
            return false;
        });
        return this;
    }

    public GameRun frames(int n) {
        for (int i = 0; i < n; i++) steps.add(() -> true);
        return this;
    }

    public void play() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 720);
        // As vsync does on a screen; Xvfb has none, and untimed frames would make until() wait by frames, not time.
        config.setForegroundFPS(60);
        config.setPreferencesConfig(prefs.getAbsolutePath(), Files.FileType.Absolute);
        new Lwjgl3Application(new ApplicationListener() {
            public void create() {
                game.create();
            }

            public void resize(int width, int height) {
                game.resize(width, height);
            }

            public void render() {
                game.render();
                if (steps.isEmpty()) Gdx.app.exit();
                else if (steps.peek().getAsBoolean()) steps.poll();
            }

            public void pause() {
                game.pause();
            }

            public void resume() {
                game.resume();
            }

            public void dispose() {
                game.dispose();
            }
        }, config);
    }

    /** A mouse click on the middle of the actor, through whatever takes the input. */
    public static void click(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    /** Presses the mouse on the middle of the actor and drags it by (dx, dy) stage units, holding it there. */
    public static void drag(Actor actor, float dx, float dy) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Vector2 q = actor.getStage().stageToScreenCoordinates(new Vector2(p.x + dx, p.y + dy));
        actor.getStage().stageToScreenCoordinates(p);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchDragged((int) q.x, (int) q.y, 0);
    }

    /** Lets go of the mouse after drag. */
    public static void release() {
        Gdx.input.getInputProcessor().touchUp(0, 0, 0, Input.Buttons.LEFT);
    }
}
