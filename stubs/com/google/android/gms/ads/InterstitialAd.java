/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls. It never fills: every load ends in onAdFailedToLoad with a no-fill error, posted to the main thread (so a listener set right after loadAd hears it), and the ad is never loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads.
 */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, since no ad is ever loaded.
     */
    public void show() {
    }
}
