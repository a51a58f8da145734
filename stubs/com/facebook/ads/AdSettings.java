/*
 * Stand-in for com.facebook.ads.AdSettings (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls. Test devices are only logged.
 */
package com.facebook.ads;

import android.util.Log;

import java.util.Collection;

/**
 * Global ad settings.
 */
public class AdSettings {
    public static void addTestDevices(Collection<String> deviceIdHashes) {
        Log.i("AdSettings", "test devices " + deviceIdHashes);
    }
}
