package com.obnorio.gutenberg.bookreader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.i_2;
import com.google.firebase.remoteconfig.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the last loaded Facebook and Admob native ads and the container they are
 * shown in. init must run before loadNative or showNative.
 */
public class NativeAdManager {

    @SuppressLint("StaticFieldLeak")
    private static NativeAdManager instance;
    private Context context;
    private AppPreferences appState;
    private h_2 remoteConfig;

    private NativeAd facebookNativeAd;
    private i_2 admobNativeAd;

    private FrameLayout adContainer;

    /**
     * These callbacks only log.
     */
    private static MediaViewListener createMediaViewListener() {
        return new MediaViewListener() {
            @Override
            public void onComplete(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: Completed");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onPause(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                LogUtils.logInfo("MediaViewEvent: Play");
            }

            @Override
            public void onVolumeChange(MediaView mediaView, float v) {
                LogUtils.logInfo("MediaViewEvent: Volume " + v);
            }
        };
    }

    public static NativeAdManager getInstance() {
        if (instance == null)
            instance = new NativeAdManager();
        return instance;
    }

    /**
     * The layout must contain every id looked up here. A missing one gives a NullPointerException
     * at its first use below.
     */
    private void bindFacebookAdView(NativeAd nativeAd, View adView, FrameLayout adContainer) {
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        nativeAdMedia.setListener(createMediaViewListener());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the icon, media and button accept clicks; the title, body and labels do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Registering the ad view for interaction and impression tracking
        nativeAd.registerViewForInteraction(
                adContainer, nativeAdMedia, nativeAdIcon, clickableViews);

        // Optional: tagging UI (Facebook)
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }


    /**
     * Replaces any earlier Admob ad. It is shown on a later showNative, not here.
     */
    private void onAdmobNativeLoaded(i_2 nativeAd) {
        LogUtils.logInfo("Admob native loaded");
        this.admobNativeAd = nativeAd;
    }

    private void loadAdmobNative() {
        AnalyticsTracker.trackStartLoadAd("Admob", "native");
        d_2.a_2 builder = new d_2.a_2(context, remoteConfig.l("admob_native"));

        builder.e(this::onAdmobNativeLoaded);
        com.google.android.gms.ads.u videoOptions = new com.google.android.gms.ads.u.a_2()
                .a();

        com.google.android.gms.ads.formats.c_2.a_2 adOptions = new com.google.android.gms.ads.formats.c_2.a_2()
                .f(videoOptions);

        builder.g(adOptions.a());
        builder.f(new com.google.android.gms.ads.c_2() {
            @Override
            public void I(com.google.android.gms.ads.m loadAdError) {
                // Errors are only logged and do not fall back to Facebook, so one load chain goes
                // at most from Facebook to Admob.
                AnalyticsTracker.trackLoadAdError("Admob", "native", loadAdError.a());
                LogUtils.logInfo( "Admob native load error  " + loadAdError.a());
            }

            @Override
            public void J() {
                AnalyticsTracker.trackShowAd("Admob", "native");
                super.J();
            }

            @Override
            public void M() {
                AnalyticsTracker.trackLoadAdSuccess("Admob", "native");
                super.M();
            }

            @Override
            public void P() {
                super.P();
            }

            @Override
            public void u() {
                AnalyticsTracker.trackClickAd("Admob", "native");
                super.u();
            }
        });
        d_2 adLoader = builder.a();

        e_2.a_2 adRequestBuilder = new e_2.a_2();
        LogUtils.logInfo("Admob native start load");
        adLoader.a(adRequestBuilder.d());
    }

    private void loadFacebookNative() {
        AnalyticsTracker.trackStartLoadAd("Facebook", "native");

        // Each call replaces the field with a new ad, so callbacks from an older request can still
        // arrive; they are filtered below.
        facebookNativeAd = new NativeAd(context, remoteConfig.l("fb_native"));

        // Set a listener to get notified on changes or when the native ad loads.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                AnalyticsTracker.trackLoadAdSuccess("Facebook", "native");
                // Success is counted before this check, so stale loads still reach analytics; only
                // the current ad goes on.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;
                }

                LogUtils.logInfo("Facebook native loaded");
                // Clears any earlier view registration so showFacebookNative can register the ad
                // afresh.
                facebookNativeAd.unregisterView();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                AnalyticsTracker.trackLoadAdError("Facebook", "native", error.getErrorCode());

                LogUtils.logInfo("Facebook native load error:" + error.getErrorCode() + "---" + error.getErrorMessage());

                //Load admob if error
                if (error != AdError.NETWORK_ERROR) {
                    // The check is by reference, so only the NETWORK_ERROR constant itself skips
                    // the Admob fallback.
                    loadAdmobNative();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                AnalyticsTracker.trackClickAd("Facebook", "native");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AnalyticsTracker.trackShowAd("Facebook", "native");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                if (facebookNativeAd == ad) {
                    LogUtils.logInfo("Facebook Native onMediaDownloaded");
                }
            }
        };

        // Request an ad
        facebookNativeAd.buildLoadAdConfig()
                .withBid(remoteConfig.l("fb_native"))
                .withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build();

        LogUtils.logInfo( "Facebook native start load");
        facebookNativeAd.loadAd();
    }

    private void populateAdmobView(i_2 nativeAd,
                                   UnifiedNativeAdView adView) {
        // A null ad leaves the inflated, empty view in the container, because showAdmobNative adds
        // it before calling here.
        if (nativeAd == null)
            return;
        // Set the media view.
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // There is no else branch, so without a headline the layout's own text and visibility
        // stay.
        if (nativeAd.e() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.c() == null) {
            // INVISIBLE keeps each asset's space, so the card keeps its size whichever assets are
            // present.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            adView.getIconView().setBackground(nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }

        if (nativeAd.j() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.j());
        }

        if (nativeAd.i() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    private void showAdmobNative() {
        try {
            // The container is cleared before adding, so repeated calls hold one Admob view.
            // Errors such as a layout root that is not a UnifiedNativeAdView are only logged.
            adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native, null);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            populateAdmobView(admobNativeAd, adView);
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex);
        }
    }

    /**
     * There is no try block, so exceptions from inflation or binding reach the caller.
     */
    private void showFacebookNative() {
        adContainer.setVisibility(View.VISIBLE);
        NativeAdLayout nativeAdLayout = (NativeAdLayout)
                LayoutInflater.from(context).inflate(R.layout.facebook_native, null);

        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, facebookNativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);

        adContainer.addView(nativeAdLayout);

        bindFacebookAdView(facebookNativeAd, nativeAdLayout, adContainer);
    }

    public void init(Context context, AppPreferences appState) {
        this.context = context;
        this.appState = appState;
        this.remoteConfig = h_2.i();
    }

    public void loadNative() {
        if (appState.isRemoveAds())
            return;
        if (remoteConfig.g("native_enable")) {
            String adCat = remoteConfig.l("ads_cat");
            // Any value other than "admob", in any letter case, loads Facebook.
            if (adCat.equalsIgnoreCase("admob"))
                loadAdmobNative();
            else
                loadFacebookNative();
        }
    }

    public void destroy() {
        // Drops the container reference; showNative sets it again.
        adContainer = null;
        if (admobNativeAd != null)
            admobNativeAd.a();

        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
    }

    public void showNative(FrameLayout adContainer) {
        if (appState.isRemoveAds())
            return;
        if (!remoteConfig.g("native_enable"))
            return;
        this.adContainer = adContainer;
        // Facebook wins when both are loaded. If neither has loaded, nothing is shown and the load
        // below only serves a later call.
        if (facebookNativeAd != null && facebookNativeAd.isAdLoaded()) {
            showFacebookNative();
        } else if (admobNativeAd != null) {
            showAdmobNative();
        }
        // Always starts a new load after showing. A Facebook load replaces facebookNativeAd at
        // once, so the ad just bound is no longer held by that field.
        loadNative();
    }
}
