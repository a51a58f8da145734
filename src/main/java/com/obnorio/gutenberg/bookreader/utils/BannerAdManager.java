/*
 * Loads one banner ad into a FrameLayout supplied by the caller, with Firebase Remote Config
 * deciding whether banners appear, which network is tried and which ad unit IDs are used. A single
 * shared instance must receive a Context and AppPreferences through init before showBanner, since
 * showBanner and both loaders read those fields and the Remote Config handle that only init sets.
 * showBanner sends the container to the Facebook banner when "ads_cat" equals "fb" in any letter
 * case, and to the AdMob banner otherwise. A Facebook load error other than code 1000 falls
 * through to AdMob for the same container. Each network's view is kept in a field until destroy
 * releases it.
 */
package com.obnorio.gutenberg.bookreader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BannerAdManager {

    /**
     * Lint is silenced because the static instance keeps the Context passed to init.
     */
    @SuppressLint("StaticFieldLeak")
    private static BannerAdManager instance;
    private Context context;
    private AppPreferences premiumState;
    private FirebaseRemoteConfig remoteConfig;
    private AdView facebookBanner;
    private com.google.android.gms.ads.AdView admobBanner = null;

    /**
     * Created on first call without locking; its fields stay null until init runs.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void init(Context context, AppPreferences premiumState) {
        this.context = context;
        this.premiumState = premiumState;

        remoteConfig = FirebaseRemoteConfig.getInstance();

    }

    /**
     * Either banner may still be null if its network was never tried. The AdMob field is cleared
     * after release.
     */
    public void destroy() {
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
    }

    private void loadFacebookBanner(final FrameLayout container) {
        LogUtils.logInfo("Facebook banner");

        // A blank ID returns without adding a view, leaving the container in whatever visibility
        // showBanner gave it, which is visible.
        final String fbBannerId = remoteConfig.getString("fb_banner");

        if (StringUtils.isBlank(fbBannerId)) {
            return;
        }

        try {
            // Releases the previous Facebook view before the field points to a new one.
            if (facebookBanner != null) {
                facebookBanner.destroy();
            }
            facebookBanner = new AdView(context, fbBannerId, AdSize.BANNER_HEIGHT_50);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            container.addView(facebookBanner, lp);

            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LogUtils.logInfo("Facebook Banner Failed to Load, error Code=" + adError.getErrorCode());
                    // The container is hidden first; the AdMob fallback, skipped for ad-free users
                    // and for code 1000, shows it again only when its own banner loads.
                    container.setVisibility(View.GONE);

                    // Fall back to the AdMob banner
                    if (!premiumState.isRemoveAds() && adError.getErrorCode() != 1000) {
                        loadAdMobBanner(container);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LogUtils.logInfo("Facebook Banner loaded");
                    // Ad-free status is read again here because it can change between the request
                    // and the load.
                    if (!premiumState.isRemoveAds()) {
                        container.setVisibility(View.VISIBLE);
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // The placement ID is passed both as the view's ID and as the bid, and the listener is
            // attached through this config rather than to the view.
            AdView.AdViewLoadConfig loadAdConfig = facebookBanner.buildLoadAdConfig()
                    .withBid(fbBannerId)
                    .withAdListener(listener)
                    .build();

            facebookBanner.loadAd(loadAdConfig);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The AdMob view is created again for a new container or after destroy. Later calls for the
     * same container reuse it and only attach a new listener and send a new request.
     */
    private void loadAdMobBanner(final FrameLayout container) {
        LogUtils.logInfo("Admob banner");

        final String admobIdBanner = remoteConfig.getString("admob_banner");

        if (StringUtils.isBlank(admobIdBanner)) {
            return;
        }

        try {
            if (admobBanner == null || admobBanner.getParent() != container) {
                if (admobBanner != null) {
                    admobBanner.destroy();
                }
                admobBanner = new com.google.android.gms.ads.AdView(context);

                if (StringUtils.isBlank(admobBanner.getAdUnitId())) {
                    admobBanner.setAdUnitId(admobIdBanner);
                }

                admobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // Clearing the container also removes a Facebook banner left there when this runs
                // as the fallback from its onError.
                container.removeAllViews();
                container.addView(admobBanner, lp);
            }

            LogUtils.logInfo("Set Ads Id Banner:" + admobIdBanner);

            try {
                // A new listener replaces the previous one on each call, so callbacks act on the
                // container of the latest call.
                admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError m) {
                        LogUtils.logInfo("Admob Banner failed to Load");
                        // No further fallback exists after AdMob fails; the container just stays
                        // hidden.
                        container.setVisibility(View.GONE);
                        super.onAdFailedToLoad(m);
                    }

                    @Override
                    public void onAdLoaded() {
                        LogUtils.logInfo("Admob Banner loaded");

                        // Unlike the Facebook path, an ad-free user leaves the container as it is
                        // rather than hidden.
                        if (!premiumState.isRemoveAds()) {
                            container.setVisibility(View.VISIBLE);
                        }
                    }
                });

                AdRequest adRequest = new AdRequest.Builder().build();

                admobBanner.loadAd(adRequest);
            } catch (Exception e) {
                LogUtils.logInfo(e.toString());
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBanner(FrameLayout container) {
        // Banners need both the "banner_enable" flag and a user who has not removed ads; otherwise
        // the container is hidden and nothing loads.
        boolean showBanner = remoteConfig.getBoolean("banner_enable");

        if (showBanner && !premiumState.isRemoveAds()) {
            container.setVisibility(View.VISIBLE);

            final String adsCat = remoteConfig.getString("ads_cat");

            // Any value other than "fb", including an empty string, selects AdMob; "FB" also
            // counts as fb.
            if (adsCat.equalsIgnoreCase("fb")) {
                loadFacebookBanner(container);
            } else {
                loadAdMobBanner(container);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
