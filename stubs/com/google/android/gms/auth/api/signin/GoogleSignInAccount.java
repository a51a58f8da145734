/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In, play-services-auth), which
 * no registry here serves. Only the members the project calls.
 */
package com.google.android.gms.auth.api.signin;

/**
 * The signed-in account, as the result intent supplied it.
 */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
