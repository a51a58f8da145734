/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In, play-services-auth), which
 * no registry here serves. Only the members the project calls.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Hands out the intent that opens the device's sign-in screen.
 */
public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /**
     * An intent for the device's Google sign-in screen; the run or test that stands for that
     * screen answers it (see GoogleSignIn).
     */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
