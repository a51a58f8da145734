/*
 * Decides whether a full-screen interstitial is shown before a caller's action, or whether the
 * action runs at once. initialize must be called first to store the context, settings and remote
 * config. loadIfEnabled checks the ad-free flag and the inters_enable key, then loadAd builds a
 * fresh InterstitialAd with a listener. showOrRun checks ad-free, the time since the last shown ad
 * and the ad's b() result; when it shows the ad it saves the action, and the listener's z override
 * starts the next load and then runs that action. The Z override records the time that showOrRun's
 * delay check reads.
 */
package com.obnorio.gutenberg.bookreader.utils.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.obnorio.gutenberg.bookreader.Analytics;
import com.obnorio.gutenberg.bookreader.data.local.prefs.AppSettings;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;
import com.obnorio.gutenberg.bookreader.utils.DebugLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class InterstitialAdManager {
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;

    private AppSettings settings;
    private Context context;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * Set only when an ad is shown, and run by the z override after it starts the next load; it is
     * not cleared afterwards.
     */
    private Runnable pendingAction;

    /**
     * Counts failed loads for the retry limit; the T override resets it to 0.
     */
    private int loadAttempts = 0;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }


    private void loadAd() {
        String adsId = remoteConfig.l("mediation_inter");

        if (StringUtils.isEmpty(adsId)) {
            return;
        }

        try {

            Analytics.logAdRequest("admob_mediation", "interstitial");
            DebugLog.log("Admob Interstitial loading with id = " + adsId);

            // Each load replaces the previous InterstitialAd object, so only the newest object has
            // the listener set below.
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adsId);
            AdRequest adRequest =
                new AdRequest.Builder().d();

            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {

                private void retryLoad() {
                    loadIfEnabled();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    try {
                        Analytics.logAdFailedToLoad("admob_mediation", "interstitial", i);
                        super.onAdFailedToLoad(i);
                        DebugLog.log("Admob Interstitial failed to load");
                        loadAttempts++;
                        // Retry once after a short delay
                        if (loadAttempts < 2) {
                            new Handler().postDelayed(() -> retryLoad(), 5000);
                        }
                    } catch (Exception e) {
                        Analytics.logException(e);
                    }
                }

                @Override
                public void I() {
                    Analytics.logAdImpression("admob_mediation", "interstitial");
                    super.I();
                }

                @Override
                public void T() {
                    Analytics.logAdLoaded("admob_mediation", "interstitial");
                    super.T();
                    DebugLog.log("Admob Interstitial loaded");
                    loadAttempts = 0;
                }

                @Override
                public void Z() {
                    super.Z();
                    DebugLog.log("Admob Interstitial opened");
                    // This timestamp is the value showOrRun compares with time_delay_sec.
                    settings.setLastInterstitialShownTime(System.currentTimeMillis());
                }

                @Override
                public void x() {
                    Analytics.logAdClicked("admob_mediation", "interstitial");
                    super.x();
                }

                @Override
                public void z() {
                    super.z();
                    DebugLog.log("Admob Interstitial closed");
                    // The reload is requested before the stored action runs, so the next showOrRun
                    // may find an ad ready.
                    loadIfEnabled();

                    if (pendingAction != null) {
                        pendingAction.run();
                    }
                }
            });
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    public void initialize(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
        remoteConfig = FirebaseRemoteConfig.i();
    }

    public void loadIfEnabled() {
        if (!settings.isAdFree() && remoteConfig.g("inters_enable")) {
            loadAd();
        }
    }

    public void showOrRun(Runnable action) {
        if (settings.isAdFree()) {
            action.run();
            return;
        }
        // If reading the stored time throws, last stays 0, so the delay check passes and an ad may
        // be shown.
        long last = 0;
        try {
            last = settings.getLastInterstitialShownTime();
        } catch (Exception e) {}
        // Skip the ad while the configured delay since the last one has not passed
        if (System.currentTimeMillis() - last < remoteConfig.k("time_delay_sec") * 1000) {
            // Example: with a time_delay_sec value of 60 the gap must reach 60000 ms, so for an ad
            // shown 30000 ms ago the action runs with no ad.
            action.run();
            return;
        }

        // When there is no ad object or b() returns false, a load is requested and the action runs
        // at once instead of waiting for the ad.
        if (interstitialAd != null && interstitialAd.b()) {
            pendingAction = action;
            interstitialAd.i();
        }
        else {
            loadIfEnabled();
            action.run();
        }
    }
}
