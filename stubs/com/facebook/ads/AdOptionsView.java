/*
 * Stand-in for com.facebook.ads.AdOptionsView (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls. It shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The AdChoices view of a native ad.
 */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
