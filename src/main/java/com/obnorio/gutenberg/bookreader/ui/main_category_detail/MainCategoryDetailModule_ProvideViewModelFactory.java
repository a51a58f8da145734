/*
 * Forwards the repository and scheduler provider to the module's provideViewModel and returns the
 * new view model; a null from the module makes Preconditions.checkNotNull throw with the message
 * about non-@Nullable provides methods instead of returning null.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class MainCategoryDetailModule_ProvideViewModelFactory {
    public static MainCategoryDetailViewModel provideViewModel(MainCategoryDetailModule mainCategoryDetailModule, Repository dataManager, SchedulerProvider detailSchedulers) {
        MainCategoryDetailViewModel provideViewModel = mainCategoryDetailModule.provideViewModel(dataManager, detailSchedulers);
        Preconditions.checkNotNull(provideViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideViewModel;
    }
}
