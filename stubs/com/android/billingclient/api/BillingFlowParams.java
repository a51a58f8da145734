/*
 * Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing Library, billing 3.x), which no
 * registry here serves. Only the members the project calls.
 */
package com.android.billingclient.api;

/**
 * What the purchase flow is to buy.
 */
public class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
