/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing Library, billing 3.x), which no
 * registry here serves. Only the members the project calls.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Told about purchases made through the purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
