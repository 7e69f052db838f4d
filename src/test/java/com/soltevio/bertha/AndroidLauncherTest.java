/*
 * Builds AndroidLauncher through Robolectric's create() and checks three things: what onCreate set
 * up, that the interstitial is shown only while progressManager.ads is true, and what InAppBilling
 * does with the launcher's purchase manager and with PaidStore. Each test gets its own launcher
 * and ProgressManager from launch, so a flag set in one test does not carry into the next.
 */
package com.soltevio.bertha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.soltevio.bertha.Helpers.ProgressManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Android start as the system runs it: the launcher activity from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    AndroidLauncher launcher;
    Game game;

    @Before
    public void launch() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        game = launcher.game;
        game.progressManager = new ProgressManager(game);
    }

    @Test
    public void onCreateLaysTheBannerOverTheGameAndHandsOnAPurchaseManager() {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // Children of a RelativeLayout draw in index order, so the banner at index 1 is drawn over
        // the view at index 0.
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertSame(launcher.bannerAd, layout.getChildAt(1));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams();
        // The banner is pinned to the bottom edge and is only as tall as its content.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
        assertTrue(game.purchaseManager instanceof PurchaseManagerGoogleBilling);
        assertSame(game.adsController, launcher);
        // The flag is tested as one bit, since other UI flags may be set alongside it.
        assertTrue((launcher.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void interstitialShowsOnlyWhileAdsAreOn() {
        game.progressManager.ads = true;
        launcher.loadInterAd();
        // idleMainLooper runs what the calls queued on the main looper, so their effects show
        // before the next call and the asserts.
        ShadowLooper.idleMainLooper();
        launcher.showInterAd();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isInterLoaded);
        // With ads on, showing the interstitial uses up the loaded ad, so it no longer reports
        // loaded.
        assertFalse(launcher.mInterstitialAd.isLoaded());

        game.progressManager.ads = false;
        launcher.loadInterAd();
        ShadowLooper.idleMainLooper();
        launcher.showInterAd();
        ShadowLooper.idleMainLooper();
        // With ads off the loaded ad is not shown and stays loaded.
        assertTrue(launcher.mInterstitialAd.isLoaded());
    }

    @Test
    public void theStoreStandInSellsNothing() {
        game.progressManager.ads = true;
        InAppBilling billing = new InAppBilling(game);
        // The manager set up by onCreate stays in place here, and buying through it changes
        // nothing.
        billing.buyItem("disable.ads.1");
        assertTrue(game.progressManager.ads);
        // The Prefs preferences still hold ads as true, so the attempt wrote nothing.
        assertTrue(Gdx.app.getPreferences("Prefs").getBoolean("ads"));
    }

    @Test
    public void aPaidPurchaseTurnsAdsOffAndSavesIt() {
        // The store is swapped in before InAppBilling is built, so its constructor installs
        // PaidStore with the billing as observer.
        game.purchaseManager = new PaidStore();
        new InAppBilling(game).buyItem("disable.ads.2");
        assertFalse(game.progressManager.ads);
        // A fresh ProgressManager reads the saved value, which shows that the flush reached the
        // preferences.
        assertFalse(new ProgressManager(game).ads);
    }

    /**
     * A store whose every purchase is paid; it lives among the tests alone.
     */
    static class PaidStore implements PurchaseManager {
        /**
         * installed() turns true once install has stored an observer.
         */
        PurchaseObserver observer;

        public String storeName() {
            return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
        }

        public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
            this.observer = observer;
        }

        public boolean installed() {
            return observer != null;
        }

        public void dispose() {
        }

        /**
         * The purchase reports back synchronously, so buyItem has switched ads off before it
         * returns; the Transaction carries only its identifier.
         */
        public void purchase(String identifier) {
            Transaction transaction = new Transaction();
            transaction.setIdentifier(identifier);
            observer.handlePurchase(transaction);
        }

        public void purchaseRestore() {
        }

        public Information getInformation(String identifier) {
            return Information.UNAVAILABLE;
        }
    }
}
