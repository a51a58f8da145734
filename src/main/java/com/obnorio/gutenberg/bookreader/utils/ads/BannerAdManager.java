/*
 * Places one reusable banner view into a caller's FrameLayout, gated by the banner_enable remote
 * config key and the ad-free setting. initialize must run before showBanner, because showBanner
 * and loadBanner read the context, settings and remote config that it stores; getInstance alone
 * leaves them null. showBanner sets the layout's visibility and then calls loadBanner. loadBanner
 * builds the AdView or reuses it, moves it into the given layout, and attaches a listener that
 * hides the layout on either failure override and shows it in the T override unless the user is
 * ad-free.
 */
package com.obnorio.gutenberg.bookreader.utils.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.Analytics;
import com.obnorio.gutenberg.bookreader.data.local.prefs.AppSettings;
import com.obnorio.gutenberg.bookreader.utils.StringUtils;
import com.obnorio.gutenberg.bookreader.utils.DebugLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BannerAdManager {

    /**
     * The single shared instance is created lazily and never reset, so every screen that calls
     * showBanner works with the same AdView.
     */
    @SuppressLint("StaticFieldLeak")
    private static BannerAdManager instance;
    private Context context;
    private AppSettings settings;
    /**
     * The view is kept across calls, so its size and ad unit id are fixed by the first call that
     * sets them, and later calls reuse them.
     */
    private AdView adView = null;


    private FirebaseRemoteConfig remoteConfig;


    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }




    private void loadBanner(final FrameLayout layout) {

        // When the string obtained for mediation_banner is empty, the method returns before any
        // view is created, and the layout keeps the visibility that showBanner gave it.
        final String adsID = remoteConfig.l("mediation_banner");
        DebugLog.log("Banner adsID:::  " + adsID);
        if (StringUtils.isEmpty(adsID)) {
            return;
        }


        try {

            AdRequest adRequest = new AdRequest.Builder().d();
            if (adView == null) {
                adView = new AdView(context);
                // The width is widthPixels divided by density; for example 1080 px at density 3.0
                // gives 360 dp, so a phone gets a 360x50 banner and a tablet a 360x90 one.
                boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
                // Full screen width in dp; taller banner on tablets
                adView.setAdSize(new AdSize((int)(context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density), isTablet ? 90 : 50));
            }


            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A view can have only one parent, so the reused AdView is detached from the layout it
            // last sat in; without this, addView would throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            layout.addView(adView, lp);

            try {
                // The unit id is set only while it is still empty, so the reused view keeps the id
                // from its first call.
                if (StringUtils.isEmpty(adView.getAdUnitId())) {
                    adView.setAdUnitId(adsID);
                }
                // A new listener replaces the previous one on each call, so its callbacks act on
                // the layout passed in this call.
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {

                        Analytics.logAdFailedToLoad("admob_mediation", "banner", i);
                        DebugLog.log("Admob Banner failed to Load " + i);
                        layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        Analytics.logAdFailedToLoad("admob_mediation", "banner", loadAdError.a());
                        DebugLog.log("Admob Banner failed to Load " + loadAdError.a());
                        layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void T() {

                        Analytics.logAdLoaded("admob_mediation", "banner");
                        DebugLog.log("Admob Banner loaded");

                        // Ad-free may have been switched on after showBanner checked it, so the
                        // flag is read again before the layout is revealed.
                        if (settings.isAdFree() == false) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void Z() {
                        super.Z();

                    }
                });

                adView.loadAd(adRequest);
            }
            catch (Exception e) {
                Analytics.logException(e);
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    public void initialize(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
        remoteConfig = FirebaseRemoteConfig.i();
    }

    public void showBanner(FrameLayout adLayout) {
        // The layout is shown before loading starts, and either failure override in loadBanner
        // hides it again.
        if (remoteConfig.g("banner_enable") && settings.isAdFree() == false) {
            adLayout.setVisibility(View.VISIBLE);
            loadBanner(adLayout);
        }
        else {
            adLayout.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.a();
        }
    }
}
