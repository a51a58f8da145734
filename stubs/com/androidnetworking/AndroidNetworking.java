/*
 * Stand-in for Fast Android Networking's AndroidNetworking (com.amitshekhar.android:android-networking),
 * which no registry serves: only initialize(Context), which sets up the shared OkHttp client.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.internal.InternalNetworking;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /**
     * Prepares the shared client; calling it again keeps the client already made.
     */
    public static void initialize(Context context) {
        if (!InternalNetworking.isInitialized()) {
            InternalNetworking.setClient(new OkHttpClient());
        }
    }
}
