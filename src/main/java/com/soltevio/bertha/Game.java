/*
 * Root libGDX application object that owns the services shared by every screen: sprite batch,
 * assets, saved progress, localized strings, ads and billing. create builds them in dependency
 * order, loading all core assets synchronously before Res and the screens use them, then shows
 * Menu2Main. render clears to black and hands the frame to the active screen; dispose releases
 * what was created.
 */
package com.soltevio.bertha;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.pay.PurchaseManager;
import com.soltevio.bertha.Helpers.OperateData;
import com.soltevio.bertha.Helpers.ProgressManager;
import com.soltevio.bertha.Helpers.Res;
import com.soltevio.bertha.Res.Strings;
import com.soltevio.bertha.Res.StringsEn;
import com.soltevio.bertha.Res.StringsRus;
import com.soltevio.bertha.Screens.GameScreen;
import com.soltevio.bertha.Screens.LoadScreen;
import com.soltevio.bertha.Screens.MainMenu;
import com.soltevio.bertha.Screens.Menu2Main;

public class Game extends com.badlogic.gdx.Game {
	public PurchaseManager purchaseManager;
	public InAppBilling inAppBilling;
	public AdsController adsController;

	public SpriteBatch batch;
	public Assets assets;
	public Res res;
	public MainMenu mainMenu;
	public Menu2Main menu2Main;
	public LoadScreen loadScreen;
	public GameScreen gameScreen;

	public ProgressManager progressManager;
	public OperateData operateData = new OperateData();

	public Strings strings;
	public StringsEn stringsEn;
	public StringsRus stringsRus;

	public boolean  newGame;

	public int adsInt;

	/**
	 * Used where no platform ad controller is supplied; every ad call becomes a no-op.
	 */
	public Game(){
		adsController = new AdsController() {
			@Override
			public void showBannerAd() {

			}

			@Override
			public void hideBannerAd() {

			}

			@Override
			public void loadInterAd() {

			}

			@Override
			public void showInterAd() {

			}

			@Override
			public void loadVideoAd() {

			}

			@Override
			public void showVideoAd() {

			}
		};
	}
	public Game(AdsController adsController){
		this.adsController = adsController;
	}

	@Override
	public void create () {
		batch = new SpriteBatch();

		progressManager = new ProgressManager(this);
		assets = new Assets(this);
		assets.load();
		// Blocks until every queued file is loaded, so Res and the screens can fetch them
		// immediately.
		assets.manager.finishLoading();
		res = new Res(this);

		stringsEn = new StringsEn();
		stringsRus = new StringsRus();
		// Needs progressManager, which supplies the saved language.
		setStrings();

		loadScreen = new LoadScreen(this);
		menu2Main = new Menu2Main(this);
		setScreen(menu2Main);

		inAppBilling = new InAppBilling(this);
	}

	@Override
	public void render () {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}
	
	/**
	 * lang 1 selects English and 2 Russian; any other value leaves strings unchanged, which is
	 * still null on the first call from create.
	 */
	public void setStrings(){
		if (progressManager.lang == 1){
			strings = stringsEn;
		}		if (progressManager.lang == 2){
			strings = stringsRus;
		}
	}
	
	@Override
	public void dispose () {
		batch.dispose();
		// These screens may never have been created, hence the null checks.
		if (mainMenu != null){
			mainMenu.dispose();
		}
		if (gameScreen != null){
			gameScreen.dispose();
		}

		assets.manager.dispose();
		if (purchaseManager != null) {
			purchaseManager.dispose();
		}
	}
}
