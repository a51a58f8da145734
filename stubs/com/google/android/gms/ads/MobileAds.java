/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, play-services-ads), which no registry
 * here serves. Only the members the project calls. Nothing is set up; the settings are logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Global set-up of the ads SDK.
 */
public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized");
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        Log.i("MobileAds", "test devices " + requestConfiguration.getTestDeviceIds());
    }
}
