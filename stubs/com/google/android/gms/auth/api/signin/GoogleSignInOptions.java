/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In, play-services-auth), which
 * no registry here serves. Only the members the project calls.
 */
package com.google.android.gms.auth.api.signin;

/**
 * What the sign-in asks for; the stand-in checks none of it.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
