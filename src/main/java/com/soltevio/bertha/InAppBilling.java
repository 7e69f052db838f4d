/*
 * Registers four entitlement offers with the game's purchase manager, with this object as
 * observer, only when a manager exists and is not yet installed. Once installed it asks for a
 * restore. Restored and new transactions both pass through bought, so owning any one offer
 * switches ads off in memory and in preferences. Errors and cancels are ignored.
 */
package com.soltevio.bertha;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Sells the four "disable ads" items through the purchase manager the platform hands to the game.
 * Without one (the desktop) nothing is bought.
 */
public class InAppBilling implements PurchaseObserver {
    public Game game;

    public InAppBilling(Game game) {
        this.game = game;
        if (game.purchaseManager != null && !game.purchaseManager.installed()) {
            PurchaseManagerConfig config = new PurchaseManagerConfig();
            // i from 1 to 4 gives disable.ads.1 to disable.ads.4, all matching the prefix that
            // bought checks.
            for (int i = 1; i <= 4; i++) {
                config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("disable.ads." + i));
            }
            game.purchaseManager.install(this, config, true);
        }
    }

    public void buyItem(String id) {
        // Without an installed manager the request is dropped; a result comes back only through
        // the observer methods below.
        if (game.purchaseManager != null && game.purchaseManager.installed()) {
            game.purchaseManager.purchase(id);
        }
    }

    /**
     * A bought "disable.ads" item turns the ads off and saves that at once.
     */
    void bought(Transaction transaction) {
        if (transaction.isPurchased() && transaction.getIdentifier().startsWith("disable.ads")) {
            game.progressManager.ads = false;
            game.progressManager.prefs.putBoolean("ads", false);
            // Flushing at once keeps ads off even if the game is killed right after buying.
            game.progressManager.prefs.flush();
        }
    }

    @Override
    public void handleInstall() {
        game.purchaseManager.purchaseRestore();
    }

    @Override
    public void handleInstallError(Throwable e) {

    }

    @Override
    public void handleRestore(Transaction[] transactions) {
        for (Transaction transaction : transactions) {
            bought(transaction);
        }
    }

    @Override
    public void handleRestoreError(Throwable e) {

    }

    @Override
    public void handlePurchase(Transaction transaction) {
        bought(transaction);
    }

    @Override
    public void handlePurchaseError(Throwable e) {

    }

    @Override
    public void handlePurchaseCanceled() {

    }
}
