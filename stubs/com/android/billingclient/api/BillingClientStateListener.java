/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing Library, billing 3.x), which no
 * registry here serves. Only the members the project calls.
 */
package com.android.billingclient.api;

/**
 * Told when the connection to the billing service is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
