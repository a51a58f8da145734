/*
 * Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad (see NativeAdBase: it never loads).
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Nothing to register, since the ad never loads.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
    }
}
