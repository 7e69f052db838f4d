/*
 * Platform-neutral ad calls: toggle a banner; load, then show, interstitial and video ads.
 */
package com.soltevio.bertha;

public interface AdsController {
    public void showBannerAd();
    public void hideBannerAd();

    public void loadInterAd();
    public void showInterAd();

    public void loadVideoAd();
    public void showVideoAd();
}
