/*
 * Stand-in for com.facebook.ads.InterstitialAdListener (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls.
 */
package com.facebook.ads;

/**
 * Callbacks of an interstitial ad.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
