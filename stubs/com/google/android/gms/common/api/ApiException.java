/*
 * Stand-in for com.google.android.gms.common.api.ApiException (play-services-base), which no registry
 * here serves. Only the members the project and the Google Sign-In stand-in use.
 */
package com.google.android.gms.common.api;

/**
 * A failed Google Play services call; the message is "code: message", as in the real library.
 */
public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    }
}
