/*
 * Runs an on-screen music player that cycles through ten tracks loaded in advance. The constructor
 * loads every track, adds a title label and previous/next buttons to the GUI stage, fills the
 * musics list in playback order and starts a track. Each button click switches the track through
 * next or prev, which stop the current track before playing the new one. The click then refreshes
 * the label through setName. cur and curMusic are the state those three methods share and change.
 */
package com.soltevio.bertha.Another;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.soltevio.bertha.GUI.GUI;

import java.util.ArrayList;

public class TestingMusics {

  public Music music1;
  public Music music2;
  public Music music3;
  public Music music4;
  public Music music5;
  public Music music6;
  public Music music7;
  public Music music8;
  public Music music9;
  public Music music10;
  public Music curMusic;
  public int cur;
  public ArrayList<Music> musics;
  public Button next;
  public Button prev;
  TextureRegionDrawable nextRegion;
  TextureRegionDrawable prevRegion;
  public Label name;
  public String stringName;
  public BitmapFont bitmap;
  public Label.LabelStyle labelStyle;
  public Color color;



  public TestingMusics(GUI gui){
    // load ends with finishLoading, which blocks, so every get call further down finds its track
    // already loaded.
    load(gui);
    color = new Color(1f, 1f, 1f, 1f);
    bitmap = gui.pageBitmap;
    labelStyle = new Label.LabelStyle(bitmap,  color);
    stringName = "nb";
    name = new Label(stringName, labelStyle);
    // Y positions are multiplied by gui.aspectHeight, so the player row moves with screen height
    // while its X positions stay fixed.
    name.setPosition(581f, 620f*gui.aspectHeight);
    gui.stage.addActor(name);

    prevRegion = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("prevMus.png"))));
    prev = new Button(prevRegion, prevRegion);
    prev.addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent e, float x, float y){
        prev();
        setName();
      }
    });
    prev.setPosition(459f, 616f*gui.aspectHeight);
    gui.stage.addActor(prev);

    nextRegion = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("nextMus.png"))));
    next = new Button(nextRegion);
    next.addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent e, float x, float y){
        next();
        setName();
      }
    });
    next.setPosition(847f, 616f*gui.aspectHeight);
    gui.stage.addActor(next);

    musics = new ArrayList<>();
    music1 = gui.renderer.assets.manager.get("Тема1.mp3");
    music2 = gui.renderer.assets.manager.get("Тема2.mp3");
    music3 = gui.renderer.assets.manager.get("Тема3.mp3");
    music4 = gui.renderer.assets.manager.get("Тема4.mp3");
    music5 = gui.renderer.assets.manager.get("Тема6.mp3");
    music6 = gui.renderer.assets.manager.get("Unseen Horrors.mp3");
    music7 = gui.renderer.assets.manager.get("Creepy Hallow.mp3");
    music8 = gui.renderer.assets.manager.get("Satin Danger.mp3");
    music9 = gui.renderer.assets.manager.get("Asking Questions.mp3");
    music10 = gui.renderer.assets.manager.get("Horror Suspense.mp3");
    musics.add(music1);
    musics.add(music2);
    musics.add(music3);
    musics.add(music4);
    musics.add(music5);
    musics.add(music6);
    musics.add(music7);
    musics.add(music8);
    musics.add(music9);
    musics.add(music10);
    // cur starts at 0 and next increments it before indexing, so the first track played is the
    // second entry, music2. This call also leaves curMusic non-null, which prev needs because it
    // calls stop without a null check.
    next();
    setName();
  }

  public void load(GUI gui){
    gui.renderer.assets.manager.load("Тема1.mp3", Music.class);
    gui.renderer.assets.manager.load("Тема2.mp3", Music.class);
    gui.renderer.assets.manager.load("Тема3.mp3", Music.class);
    gui.renderer.assets.manager.load("Тема4.mp3", Music.class);
    gui.renderer.assets.manager.load("Тема6.mp3", Music.class);
    gui.renderer.assets.manager.load("Unseen Horrors.mp3", Music.class);
    gui.renderer.assets.manager.load("Creepy Hallow.mp3", Music.class);
    gui.renderer.assets.manager.load("Satin Danger.mp3", Music.class);
    gui.renderer.assets.manager.load("Asking Questions.mp3", Music.class);
    gui.renderer.assets.manager.load("Horror Suspense.mp3", Music.class);
    gui.renderer.assets.manager.finishLoading();
  }
  /**
   * Wraps past the end: with ten tracks, cur 9 becomes 10 and resets to 0. Stopping the old track
   * first means only one track plays at a time.
   */
  public void next(){
    cur++;
    if(cur == musics.size()) cur = 0;
    if(curMusic!=null)curMusic.stop();
    curMusic = musics.get(cur);
    curMusic.setVolume(0.8f);
    curMusic.play();
  }
  /**
   * Wraps below zero to the last index: cur 0 becomes -1 and then 9.
   */
  public void prev(){
    cur--;
    if(cur<0) cur = musics.size()-1;
    curMusic.stop();
    curMusic = musics.get(cur);
    curMusic.setVolume(0.5f);
    curMusic.play();
  }
  /**
   * Matches curMusic by reference against each track field, so the label names whichever track is
   * now playing.
   */
  public void setName(){
    if(curMusic==music1)stringName="Тема1";
    if(curMusic==music2)stringName="Тема2";
    if(curMusic==music3)stringName="Тема3";
    if(curMusic==music4)stringName="Тема4";
    if(curMusic==music5)stringName="Тема6";
    if(curMusic==music6)stringName="Unseen Horrors";
    if(curMusic==music7)stringName="Creepy Hallow";
    if(curMusic==music8)stringName="Satin Danger";
    if(curMusic==music9)stringName="Asking Question";
    if(curMusic==music10)stringName="Horror Suspense";
    name.setText(stringName);
  }
}
