/*
 * View model that keeps the SkuDetails last shown and forwards loading and price updates to the
 * shared data manager.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import com.android.billingclient.api.SkuDetails;
import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

public class SkuViewModel extends BaseViewModel<Object> {
    private SkuDetails skuDetails;

    SkuViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        super(dataManager, detailSchedulers);
    }

    SkuDetails getSkuDetails() {
        return this.skuDetails;
    }

    void setLoading(boolean value) {
        getDataManager().setLoading(value);
    }

    void showSkuDetails(SkuDetails skuDetails) {
        // The details are stored first so getSkuDetails returns them afterwards; the price string
        // passed on is the results of b() and c() joined by one space.
        this.skuDetails = skuDetails;
        getDataManager().setSkuPrice(skuDetails.b() + " " + skuDetails.c());
    }
}
