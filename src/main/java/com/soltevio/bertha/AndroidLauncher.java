/*
 * Android activity that hosts the game: it creates Game with itself as the ad controller, stacks
 * the game view and a bottom-aligned banner in a RelativeLayout, and attaches a Google Play
 * Billing purchase manager to the game. Each ad method posts its work with runOnUiThread, because
 * Android views and ad objects are driven from the UI thread while the game calls in from its
 * render thread. An interstitial must be loaded through loadInterAd or loadVideoAd before the
 * matching show call finds it ready. On Android 4.4 and later the window is kept in immersive
 * fullscreen, reapplied whenever focus returns.
 */
package com.soltevio.bertha;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

//implements from inApp purchaseManager
public class AndroidLauncher extends AndroidApplication implements AdsController, PurchasesUpdatedListener {
	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Created hidden by setUpAds; it becomes visible and requests an ad only in showBannerAd.
	 */
	AdView bannerAd;

	public InterstitialAd mInterstitialAd;

	public InterstitialAd videoAd;

	public int randomInt;

	/**
	 * Set on the UI thread by showInterAd: true if the last attempt found an interstitial loaded
	 * and showed it, false if none was ready.
	 */
	public boolean isInterLoaded;

	public Game game;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		game = new Game(this);
		View gameView = initializeForView(game, config);

		// Must run before the layout is built, because bannerAd is added to it below and would
		// otherwise be null.
		setUpAds();

		game.purchaseManager = new PurchaseManagerGoogleBilling(this);

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The banner sits over the bottom of the full-screen game view rather than shrinking it.
		layout.addView(bannerAd, adParams);
		setContentView(layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hideVirtualButtons();
		}

		// Both interstitials are only created here; no ad is requested until the game calls
		// loadInterAd or loadVideoAd.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		videoAd = new InterstitialAd(this);
		videoAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	}

	public void setUpAds(){
		bannerAd = new AdView(this);
		bannerAd.setVisibility(View.INVISIBLE);
		bannerAd.setBackgroundColor(Color.BLACK);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);

	}

	public void showBannerAd(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAd.setVisibility(View.VISIBLE);
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest ad = builder.build();
				bannerAd.loadAd(ad);
			}
		});
	}

	public void hideBannerAd(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAd.setVisibility(View.INVISIBLE);
			}
		});
	}
	public void loadInterAd(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest ad = builder.build();
				mInterstitialAd.loadAd(ad);
			}
		});
	}

	/**
	 * Does nothing when progressManager.ads is false; otherwise it shows only an already loaded
	 * ad, so a show without a prior load just records isInterLoaded = false.
	 */
	public void showInterAd(){
		if (game.progressManager.ads) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
						isInterLoaded = true;
					} else {
						isInterLoaded = false;
					}
				}
			});
		}
	}

	public void loadVideoAd(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest ad = builder.build();
				videoAd.loadAd(ad);
			}
		});
	}

	public void showVideoAd(){
		if (game.progressManager.ads) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (videoAd.isLoaded()) {
						videoAd.show();
					}
				}
			});
		}
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

	}


	/**
	 * The LAYOUT_* flags keep the game laid out as if the bars were absent, so it does not resize
	 * when they appear; IMMERSIVE_STICKY lets a swipe reveal them briefly before they hide again.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void hideVirtualButtons() {
		// immersive sticky fullscreen
		getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
						| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Dialogs and full-screen ads take focus and bring the system bars back, so the flags are
		// reapplied once focus returns.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hideVirtualButtons();
		}
	}
}
