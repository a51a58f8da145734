/*
 * Stand-in for com.facebook.AccessToken (Facebook Login, facebook-login / facebook-core), which no registry here
 * serves. Only the members the project calls.
 */
package com.facebook;

/**
 * The access token of a Facebook login.
 */
public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
