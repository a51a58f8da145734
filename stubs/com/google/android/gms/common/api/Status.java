/*
 * Stand-in for com.google.android.gms.common.api.Status (play-services-base), which no registry here
 * serves. Only the members the Google Sign-In stand-in uses.
 */
package com.google.android.gms.common.api;

/**
 * The outcome of a Google Play services call.
 */
public final class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
