/*
 * Stand-in for com.facebook.CallbackManager (Facebook Login, facebook-login / facebook-core), which no registry here
 * serves. Only the members the project calls. Results reach the callbacks only when the screen forwards them to onActivityResult.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Routes activity results to the Facebook callbacks registered with it.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
