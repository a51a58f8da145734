/*
 * Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library, billing 3.x), which no
 * registry here serves. Only the members the project calls.
 */
package com.android.billingclient.api;

/**
 * The response code of a billing call.
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
