/*
 * Stand-in for com.facebook.FacebookException (Facebook Login, facebook-login / facebook-core), which no registry here
 * serves. Only the members the project calls.
 */
package com.facebook;

/**
 * A failed Facebook call.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
