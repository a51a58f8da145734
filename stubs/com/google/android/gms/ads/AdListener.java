/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls.
 */
package com.google.android.gms.ads;

/**
 * Ad events; every callback does nothing until overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
