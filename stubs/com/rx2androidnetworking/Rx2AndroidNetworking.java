/*
 * Stand-in for Fast Android Networking's Rx2AndroidNetworking (com.amitshekhar.android:rx2-android-networking),
 * which no registry serves: the GET and POST entry points the app calls.
 */
package com.rx2androidnetworking;

public class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder get(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }

    public static Rx2ANRequest.PostRequestBuilder post(String url) {
        return new Rx2ANRequest.PostRequestBuilder(url);
    }
}
