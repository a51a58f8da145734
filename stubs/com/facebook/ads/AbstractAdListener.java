/*
 * Stand-in for com.facebook.ads.AbstractAdListener (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls.
 */
package com.facebook.ads;

/**
 * An interstitial listener whose callbacks do nothing, for subclasses to override.
 */
public abstract class AbstractAdListener implements InterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
