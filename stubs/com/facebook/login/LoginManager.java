/*
 * Stand-in for com.facebook.login.LoginManager (Facebook Login, facebook-login / facebook-core), which no registry here
 * serves. Only the members the project calls. It checks nothing: the login screen is an activity started for a result, and the run or test that stands for the device's Facebook screen answers it. RESULT_OK with the String extra "access_token" is a login with that token; RESULT_CANCELED is a cancel; anything else is an error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Starts the Facebook login and hands its result to the registered callback.
 */
public class LoginManager {
    /** The request code of the login screen, as in the real SDK. */
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data != null ? data.getStringExtra("access_token") : null;
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Login failed: no access token in the result"));
            }
            return true;
        });
    }

    /**
     * Opens the login screen from the fragment; its result comes back to the fragment's
     * onActivityResult.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.login.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
