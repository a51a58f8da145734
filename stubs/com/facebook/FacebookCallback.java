/*
 * Stand-in for com.facebook.FacebookCallback (Facebook Login, facebook-login / facebook-core), which no registry here
 * serves. Only the members the project calls.
 */
package com.facebook;

/**
 * Told how a Facebook call ended.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
