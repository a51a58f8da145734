/*
 * Loads and shows one full-screen interstitial ad from Facebook or Admob, choosing the network and
 * the ad unit ids from Firebase Remote Config. init must run first, because every other public
 * method reads the preferences and remote config it stores. loadIfEnabled starts a load, and a
 * Facebook load that fails with any code other than 1000 falls back to Admob. showInterstitial
 * shows whichever ad is ready and stores the caller's callback in onAdClosed; each network's close
 * listener starts the next load and then runs that callback, while the last open time kept in the
 * preferences limits how often ads appear.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class InterstitialAdManager {
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAdManager instance;
    private Context context;
    private AppPreferences appState;
    private FirebaseRemoteConfig remoteConfig;

    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Callback from the latest showInterstitial call that reached a loaded ad, run by whichever
     * network's close listener fires; each such call overwrites it.
     */
    private Runnable onAdClosed;

    public static InterstitialAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialAdManager();
        return instance;
    }

    /**
     * Creates a new Admob interstitial for the remote id admob_inter and starts loading it; the
     * start is tracked even when the id is blank and the method returns without loading.
     */
    private void loadAdmobInterstitial() {
        AnalyticsTracker.trackStartLoadAd("Admob", "Interstitial");
        String adId = remoteConfig.getString("admob_inter");
        if (StringUtils.isBlank(adId))
            return;
        try {
            LogUtils.logInfo("Admob Interstitial loading with id = " + adId);
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            admobInterstitial.setAdUnitId(adId);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            admobInterstitial.loadAd(adRequest);
            admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LogUtils.logInfo("Admob Interstitial closed");
                    // Closing starts the next load before the caller's callback runs, so a later
                    // show can find a loaded ad.
                    loadIfEnabled();
                    if (onAdClosed != null)
                        onAdClosed.run();
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    AnalyticsTracker.trackLoadAdError("Admob", "Interstitial", adError.getCode());
                }

                @Override
                public void onAdImpression() {
                    AnalyticsTracker.trackShowAd("Admob", "Interstitial");
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    AnalyticsTracker.trackLoadAdSuccess("Admob", "Interstitial");

                    super.onAdLoaded();
                    LogUtils.logInfo("Admob Interstitial loaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    LogUtils.logInfo("Admob Interstitial opened");
                    // Opening records the current time, which showInterstitial compares with
                    // time_delay_sec to space out the next show.
                    appState.setTimeViewBefore(System.currentTimeMillis());
                }

                @Override
                public void onAdClicked() {
                    AnalyticsTracker.trackClickAd("Admob", "Interstitial");
                    super.onAdClicked();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow for Facebook with the fb_inter id; a load error may hand off to
     * loadAdmobInterstitial, so both networks can be tried in one load cycle.
     */
    private void loadFacebookInterstitial() {
        AnalyticsTracker.trackStartLoadAd("Facebook", "Interstitial");
        String adId = remoteConfig.getString("fb_inter");
        if (StringUtils.isBlank(adId))
            return;
        LogUtils.logInfo("Facebook Interstitial loading with id=" + adId);
        interstitialAd = new InterstitialAd(context, adId);

        AbstractAdListener fbListener = new AbstractAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                AnalyticsTracker.trackClickAd("Facebook", "Interstitial");
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AnalyticsTracker.trackLoadAdSuccess("Facebook", "Interstitial");
                super.onAdLoaded(ad);
                LogUtils.logInfo("Facebook Interstitial loaded");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                try {
                    AnalyticsTracker.trackLoadAdError("Facebook", "Interstitial", error.getErrorCode());

                    int errorCode = error.getErrorCode();
                    LogUtils.logInfo( "Facebook Interstitial failed to load:" + errorCode);
                    //Load admob if error
                    if (errorCode != 1000) {
                        // Every error code except 1000 triggers the Admob fallback; after a 1000
                        // error nothing is loading until the next loadIfEnabled call.
                        loadAdmobInterstitial();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                LogUtils.logInfo("Facebook Interstitial dismissed");
                loadIfEnabled();
                if (onAdClosed != null)
                    onAdClosed.run();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AnalyticsTracker.trackShowAd("Facebook", "Interstitial");
                super.onInterstitialDisplayed(ad);
                LogUtils.logInfo("Facebook Interstitial displayed");
                appState.setTimeViewBefore(System.currentTimeMillis());
            }
        };

        // The ad id is also passed as the bid value, and CacheFlag.ALL asks the SDK to cache every
        // asset type.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withBid(adId)
                .withAdListener(fbListener)
                .withCacheFlags(CacheFlag.ALL)
                .build();

        interstitialAd.loadAd(loadAdConfig);
    }

    public void init(Context context, AppPreferences appState) {
        this.context = context;
        this.appState = appState;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Does nothing when ads are removed or inters_enable is false; ads_cat equal to admob,
     * ignoring case, picks Admob, and any other value picks Facebook.
     */
    public void loadIfEnabled() {
        if (appState.isRemoveAds())
            return;
        if (remoteConfig.getBoolean("inters_enable")) {
            String adCat = remoteConfig.getString("ads_cat");
            if (adCat.equalsIgnoreCase("admob"))
                loadAdmobInterstitial();
            else
                loadFacebookInterstitial();
        }
    }

    /**
     * Only the Facebook interstitial is released; the Admob one is left as it is.
     */
    public void destroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
    }

    /**
     * Runs onClosed at once when ads are removed, the delay has not passed, or no ad is loaded;
     * otherwise it runs later from the close listener of the network that showed the ad.
     */
    public void showInterstitial(Runnable onClosed) {
        if(appState.isRemoveAds()) {
            onClosed.run();
            return;
        }

        // If the stored time cannot be read it stays 0, so the elapsed time equals the current
        // clock value and the delay check passes.
        long timeViewBefore = 0;
        try {
            timeViewBefore = appState.getTimeViewBefore();
        } catch (Exception ignored) {
        }

        LogUtils.logInfo( "Time view before: " + timeViewBefore);
        // Example: time_delay_sec of 60 gives 60000 ms; an ad opened 45000 ms ago gives 45000 <
        // 60000, so this call skips the ad and just runs onClosed.
        long delayTime = remoteConfig.getLong("time_delay_sec") * 1000;
        if (System.currentTimeMillis() - timeViewBefore < delayTime) {
            LogUtils.logInfo( "Not enough time to show Interstitial");
            onClosed.run();
            return;
        }
        // A loaded Facebook ad is preferred over a loaded Admob one.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            onAdClosed = onClosed;
            interstitialAd.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            onAdClosed = onClosed;
            admobInterstitial.show();
        } else {
            // Nothing is ready, so a load starts for a later call while the caller goes on at
            // once.
            loadIfEnabled();
            onClosed.run();
        }
    }
}
