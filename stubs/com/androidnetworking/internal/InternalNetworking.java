/*
 * Stand-in for Fast Android Networking's InternalNetworking (not served by any registry): holds the
 * one OkHttp 3 client the requests go through.
 */
package com.androidnetworking.internal;

import okhttp3.OkHttpClient;

public final class InternalNetworking {

    private static OkHttpClient client;

    private InternalNetworking() {
    }

    public static synchronized boolean isInitialized() {
        return client != null;
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * The shared client; made on first use when AndroidNetworking.initialize was not called.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
