/*
 * Keeps one loaded native ad and renders it into a caller's FrameLayout using the admob_native
 * layout. initialize must run first, and both loadAd and show return early when the user is
 * ad-free or native_enable is off. show stores the container, renders the held ad if there is one,
 * and then starts a new load. The loader passes its result to onNativeLoaded, which only stores
 * it, so a newly loaded ad is displayed on the next show call rather than at once. destroy clears
 * the container and the held ad reference.
 */
package com.obnorio.gutenberg.bookreader.utils.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.Analytics;
import com.obnorio.gutenberg.bookreader.data.local.prefs.AppSettings;
import com.obnorio.gutenberg.bookreader.utils.DebugLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class NativeAdManager {
    @SuppressLint("StaticFieldLeak")
    private static NativeAdManager instance;
    private Context context;
    private AppSettings settings;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Holds the container from the latest show call; renderAd writes into it, and destroy sets it
     * to null.
     */
    private FrameLayout container;

    /**
     * At most one ad is held; onNativeLoaded replaces it and destroy clears it.
     */
    private UnifiedNativeAd nativeAd;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    private void onNativeLoaded(UnifiedNativeAd nativeAd) {
        DebugLog.log("Admob native loaded");
        // The previous ad gets its a() call only when it is a different object, so receiving the
        // same ad again leaves the kept ad untouched.
        if (this.nativeAd != null && this.nativeAd != nativeAd) {
            this.nativeAd.a();
        }
        this.nativeAd = nativeAd;
    }

    /**
     * Registers each asset view from the inflated layout by id, then fills it from the ad. When a
     * getter returns null, its view is hidden: body, call-to-action, price, store, rating and
     * advertiser use INVISIBLE, which keeps their space, while the icon uses GONE, which removes
     * its space from the layout.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        if (nativeAd.c() == null) {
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
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAd.f().a());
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

        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    private void renderAd() {
        try {
            container.setVisibility(View.VISIBLE);
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied before addView places it in the container.
            final UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native, null);
            // Earlier ad views are removed first, so the container holds only the newest one.
            container.removeAllViews();
            container.addView(adView);
            populateAdView(nativeAd, adView);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    public void initialize(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
        remoteConfig = FirebaseRemoteConfig.i();
    }

    public void loadAd() {
        if (settings.isAdFree() == true || !remoteConfig.g("native_enable")) {
            return;
        }

        Analytics.logAdRequest("admob_mediation", "native");

        AdLoader.Builder adLoaderBuilder =
            new AdLoader.Builder(context, remoteConfig.l("mediation_native"));
        // The loaded ad is only stored here and nothing renders it; it appears on the next call to
        // show.
        adLoaderBuilder.e(ad -> onNativeLoaded(ad));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .a();

        adLoaderBuilder.withNativeAdOptions(adOptions);

        // Failures are only logged, so there is no retry and the container is not hidden.
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Analytics.logAdFailedToLoad("admob_mediation", "native", i);
                DebugLog.log("Admob native load error");
            }

            @Override
            public void I() {
                Analytics.logAdImpression("admob_mediation", "native");
                super.I();
            }

            @Override
            public void T() {
                Analytics.logAdLoaded("admob_mediation", "native");
                super.T();
            }

            @Override
            public void x() {
                Analytics.logAdClicked("admob_mediation", "native");
                super.x();
            }
        });

        AdLoader adLoader = adLoaderBuilder.a();
        // Each call starts a separate load; if several finish, each one replaces the stored ad
        // through onNativeLoaded.
        adLoader.loadAd(new AdRequest.Builder().d());
    }

    public void destroy() {
        // A later render needs a new show call to supply a container, because renderAd uses this
        // field directly.
        container = null;
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }
    }

    public void show(FrameLayout container) {
        if (settings.isAdFree() || !remoteConfig.g("native_enable")) {
            return;
        }

        this.container = container;
        // Show the already loaded ad right away and fetch a fresh one
        if (nativeAd != null) {
            // The ad rendered here comes from an earlier load; the load started below only
            // replaces it for the next show call.
            renderAd();
        }
        loadAd();
    }
}
