/*
 * Stand-in for com.facebook.login.LoginResult (Facebook Login, facebook-login / facebook-core), which no registry here
 * serves. Only the members the project calls.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * The result of a successful login.
 */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
