/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing Library, billing 3.x), which no
 * registry here serves. Only the members the project calls.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Told about the details of the SKUs asked for.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
