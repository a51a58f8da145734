package com.obnorio.gutenberg.bookreader.utils.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Connects to the Play billing service for the in-app SKUs the app sells, and reports to its
 * listener: the SKU details once loaded, the purchases already owned, and each purchase made
 * through the purchase flow. Verifying a purchase is left to the listener.
 */
public class BillingClientManager implements PurchasesUpdatedListener {

    /**
     * Receives the results; all calls come on the main thread.
     */
    public interface BillingListener {
        /**
         * The details of the requested SKUs that the store knows, keyed by SKU id.
         */
        void onSkuDetailsLoaded(HashMap<String, SkuDetails> skuDetailsHashMap);

        /**
         * The purchases owned now; an empty list when there are none.
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        /**
         * A purchase just completed in the purchase flow.
         */
        void onPurchaseVerified(Purchase purchase);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final List<String> skuList;
    private final BillingClient billingClient;

    public BillingClientManager(Activity activity, BillingListener listener, List<String> skuList) {
        this.activity = activity;
        this.listener = listener;
        this.skuList = skuList;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        startConnection();
    }

    private void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    queryPurchases();
                } else {
                    LogUtils.logWarning("Billing setup failed: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.logWarning("Billing service disconnected");
            }
        });
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    skuDetailsHashMap.put(skuDetails.getSku(), skuDetails);
                }
            }
            listener.onSkuDetailsLoaded(skuDetailsHashMap);
        });
    }

    private void queryPurchases() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    /**
     * Opens the store's purchase flow for the SKU; the outcome arrives in onPurchasesUpdated.
     */
    public void launchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(activity, params);
    }

    /**
     * Only completed purchases go to the listener; pending ones, cancels and errors are logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            LogUtils.logInfo("Purchase flow ended with code " + billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                listener.onPurchaseVerified(purchase);
            }
        }
    }

    public void destroy() {
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }
}
