/*
 * Loads one native ad from Facebook or Admob, as chosen by Firebase Remote Config, and renders it
 * into the FrameLayout passed to showNative. init must run first, because the other public methods
 * read the preferences and remote config it stores. A load only fills facebookNativeAd or
 * admobNativeAd and draws nothing; showNative renders whichever ad is ready and then starts the
 * next load, so each show displays an ad fetched by an earlier call. A Facebook load error other
 * than AdError.NETWORK_ERROR falls back to Admob, and destroy releases the ads the manager still
 * holds.
 */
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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {

    @SuppressLint("StaticFieldLeak")
    private static NativeAdManager instance;
    private Context context;
    private AppPreferences appState;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Latest Facebook ad requested by loadFacebookNative; it may still be loading or may already
     * be on screen.
     */
    private NativeAd facebookNativeAd;
    /**
     * Facebook ad currently bound to the container, kept apart from facebookNativeAd because a new
     * load replaces that field while this ad is still displayed.
     */
    private NativeAd shownFacebookNativeAd;
    /**
     * Latest Admob ad delivered by the loader; a newer one destroys it in onAdmobNativeLoaded.
     */
    private UnifiedNativeAd admobNativeAd;

    /**
     * Container from the last showNative call; destroy sets it to null.
     */
    private FrameLayout adContainer;

    /**
     * Builds a listener that only logs the video events of the Facebook media view and tracks
     * nothing.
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
     * Fills the views of the inflated facebook_native layout with the ad's texts and registers the
     * ad with the SDK; adView must contain every id looked up here, or the setters throw
     * NullPointerException.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the icon, the media and the button react to clicks; the title and body are not in
        // the list given to registerViewForInteraction below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Registering the ad view for interaction and impression tracking
        nativeAd.registerViewForInteraction(
                adContainer, nativeAdMedia, nativeAdIcon, clickableViews);

        // Optional: tagging UI (Facebook)
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        // Tags link each view to its ad component for the SDK; they change no text or visibility.
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }


    /**
     * Called by the AdLoader for each loaded ad; the previous ad is destroyed first so only one
     * Admob ad is held, even if the old one is the ad currently displayed.
     */
    private void onAdmobNativeLoaded(UnifiedNativeAd nativeAd) {
        LogUtils.logInfo("Admob native loaded");
        if (this.admobNativeAd != null)
            this.admobNativeAd.destroy();
        this.admobNativeAd = nativeAd;
    }

    /**
     * Builds an AdLoader for the admob_native id with default video options; results arrive
     * through onAdmobNativeLoaded and the listener below, not as a return value.
     */
    private void loadAdmobNative() {
        AnalyticsTracker.trackStartLoadAd("Admob", "native");
        AdLoader.Builder builder = new AdLoader.Builder(context, remoteConfig.getString("admob_native"));

        builder.forUnifiedNativeAd(this::onAdmobNativeLoaded);
        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder()
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                AnalyticsTracker.trackLoadAdError("Admob", "native", loadAdError.getCode());
                // A failed Admob load is only tracked and logged; there is no further fallback,
                // and admobNativeAd keeps any earlier ad.
                LogUtils.logInfo( "Admob native load error  " + loadAdError.getCode());
            }

            @Override
            public void onAdImpression() {
                AnalyticsTracker.trackShowAd("Admob", "native");
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                AnalyticsTracker.trackLoadAdSuccess("Admob", "native");
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                AnalyticsTracker.trackClickAd("Admob", "native");
                super.onAdClicked();
            }
        });
        AdLoader adLoader = builder.build();

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        LogUtils.logInfo("Admob native start load");
        adLoader.loadAd(adRequestBuilder.build());
    }

    /**
     * Replaces facebookNativeAd with a new ad for the fb_native id without destroying the old one;
     * an old ad that is on screen stays referenced by shownFacebookNativeAd.
     */
    private void loadFacebookNative() {
        AnalyticsTracker.trackStartLoadAd("Facebook", "native");

        facebookNativeAd = new NativeAd(context, remoteConfig.getString("fb_native"));

        // Set a listener to get notified on changes or when the native ad loads.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                AnalyticsTracker.trackLoadAdSuccess("Facebook", "native");
                // Loads for an ad other than the current facebookNativeAd are ignored after being
                // tracked, so a stale request cannot touch the newer ad.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;
                }

                LogUtils.logInfo("Facebook native loaded");
                // Clears any view binding the ad holds before showFacebookNative binds it to new
                // views.
                facebookNativeAd.unregisterView();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                AnalyticsTracker.trackLoadAdError("Facebook", "native", error.getErrorCode());

                LogUtils.logInfo("Facebook native load error:" + error.getErrorCode() + "---" + error.getErrorMessage());

                //Load admob if error
                if (error != AdError.NETWORK_ERROR) {
                    // Falls back to Admob unless the error is the AdError.NETWORK_ERROR object, so
                    // both networks may be tried in one load cycle.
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
                // Only the current ad's media download is logged; callbacks from a replaced ad are
                // ignored.
                if (facebookNativeAd == ad) {
                    LogUtils.logInfo("Facebook Native onMediaDownloaded");
                }
            }
        };

        // Request an ad
        NativeAdBase.NativeLoadAdConfig loadAdConfig = facebookNativeAd.buildLoadAdConfig()
                .withBid(remoteConfig.getString("fb_native"))
                .withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build();

        LogUtils.logInfo( "Facebook native start load");
        // The result arrives through nativeAdListener; showNative treats the ad as ready only once
        // isAdLoaded returns true.
        facebookNativeAd.loadAd(loadAdConfig);
    }

    /**
     * Binds each asset view of the admob_native layout and then fills it from the ad; a null ad
     * returns before any binding, leaving the inflated layout empty.
     */
    private void populateAdmobView(UnifiedNativeAd nativeAd,
                                   UnifiedNativeAdView adView) {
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

        if (nativeAd.getHeadline() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // Missing optional assets are hidden with INVISIBLE so their space stays and the
            // layout keeps its shape; each visible branch also sets the value.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // The icon drawable is set as the background, so the icon view need not be an
            // ImageView.
            adView.getIconView().setBackground(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Replaces the container's content with a fresh admob_native layout; any exception from
     * inflating or binding goes to analytics instead of being thrown, which can leave the
     * container visible but empty or partly filled.
     */
    private void showAdmobNative() {
        try {
            adContainer.setVisibility(View.VISIBLE);
            // Inflated with no parent, so addView below gives it the container's default layout
            // params.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native, null);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            populateAdmobView(admobNativeAd, adView);
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex);
        }
    }

    /**
     * Inflates facebook_native, adds the AdChoices view, swaps the layout into the container and
     * binds facebookNativeAd; unlike showAdmobNative it catches no exceptions.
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

        adContainer.removeAllViews();
        // The previously shown ad is destroyed only when a different ad takes its place, so
        // showing the same ad again does not destroy it.
        if (shownFacebookNativeAd != null && shownFacebookNativeAd != facebookNativeAd)
            shownFacebookNativeAd.destroy();
        shownFacebookNativeAd = facebookNativeAd;
        adContainer.addView(nativeAdLayout);

        // Binding runs after the layout is attached and registers the ad against adContainer
        // itself.
        bindFacebookAdView(facebookNativeAd, nativeAdLayout, adContainer);
    }

    public void init(Context context, AppPreferences appState) {
        this.context = context;
        this.appState = appState;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Starts a load on the network named by ads_cat (admob ignoring case, otherwise Facebook)
     * unless ads are removed or native_enable is false.
     */
    public void loadNative() {
        if (appState.isRemoveAds())
            return;
        if (remoteConfig.getBoolean("native_enable")) {
            String adCat = remoteConfig.getString("ads_cat");
            if (adCat.equalsIgnoreCase("admob"))
                loadAdmobNative();
            else
                loadFacebookNative();
        }
    }

    /**
     * Releases the held ads and drops the container; the identity check keeps the same Facebook ad
     * from being destroyed twice when it is both current and shown.
     */
    public void destroy() {
        adContainer = null;
        if (admobNativeAd != null)
            admobNativeAd.destroy();
        admobNativeAd = null;

        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (shownFacebookNativeAd != null && shownFacebookNativeAd != facebookNativeAd)
            shownFacebookNativeAd.destroy();
        shownFacebookNativeAd = null;
    }

    /**
     * Prefers a loaded Facebook ad, then any Admob ad held, otherwise shows nothing; past the
     * early returns it always calls loadNative, so a first call usually renders nothing and only
     * starts the fetch for the next one.
     */
    public void showNative(FrameLayout adContainer) {
        if (appState.isRemoveAds())
            return;
        if (!remoteConfig.getBoolean("native_enable"))
            return;
        this.adContainer = adContainer;
        if (facebookNativeAd != null && facebookNativeAd.isAdLoaded()) {
            showFacebookNative();
        } else if (admobNativeAd != null) {
            showAdmobNative();
        }
        loadNative();
    }
}
