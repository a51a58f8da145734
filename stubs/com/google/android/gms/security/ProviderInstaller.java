/*
 * Stand-in for com.google.android.gms.security.ProviderInstaller (play-services-basement), which no
 * registry here serves. Only the members the project calls. The JVM's security provider is already
 * current, so the install succeeds at once.
 */
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;

/**
 * Updates the device's security provider.
 */
public class ProviderInstaller {

    /**
     * Tells the listener at once that the provider is installed.
     */
    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        listener.onProviderInstalled();
    }

    /**
     * Told whether the install succeeded.
     */
    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }
}
