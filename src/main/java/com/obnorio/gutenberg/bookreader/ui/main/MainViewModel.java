/*
 * Holds the remove_ads SkuDetails for MainActivity and forwards the price text and the ads-removed
 * flag to the repository returned by getDataManager().
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import com.android.billingclient.api.SkuDetails;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class MainViewModel extends BaseViewModel<Object> {
    private SkuDetails skuDetails;

    MainViewModel(Repository repository,
                  SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * Saves the price as the price and currency code joined by a space. For example, a price of
     * "$2.99" with code "USD" is saved as "$2.99 USD".
     */
    void updateSkuDetails(SkuDetails skuDetail) {
        this.skuDetails = skuDetail;
        getDataManager().setSkuUpgrade(skuDetail.getPrice() + " " + skuDetail.getPriceCurrencyCode());
    }

    void setAdsRemoved(boolean removed) {
        getDataManager().setRemoveAds(removed);
    }

    /**
     * Null until updateSkuDetails runs; launchPurchaseFlow checks for that before starting a
     * purchase.
     */
    SkuDetails getSkuDetails() {
        return skuDetails;
    }
}
