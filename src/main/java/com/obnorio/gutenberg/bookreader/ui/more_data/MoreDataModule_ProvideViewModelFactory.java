/*
 * Passes the data manager and schedulers to MoreDataModule.provideViewModel and returns that view
 * model, first handing it to f_2.c with the message about null returns from non-@Nullable provides
 * methods.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

public final class MoreDataModule_ProvideViewModelFactory implements c_2<MoreDataViewModel> {
    public static MoreDataViewModel provideViewModel(MoreDataModule moreDataModule, DataManager dataManager, DetailSchedulers detailSchedulers) {
        MoreDataViewModel provideViewModel = moreDataModule.provideViewModel(dataManager, detailSchedulers);
        f_2.c(provideViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideViewModel;
    }
}
