package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

public final class MainCategoryDetailModule_ProvideViewModelFactory implements c_2<CategoryDetailViewModel> {
    public static CategoryDetailViewModel provideViewModel(MainCategoryDetailModule mainCategoryDetailModule, DataManager dataManager, DetailSchedulers detailSchedulers) {
        // A null view model from the module fails here with the given message, so callers never
        // receive null.
        CategoryDetailViewModel provideViewModel = mainCategoryDetailModule.provideViewModel(dataManager, detailSchedulers);
        f_2.c(provideViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideViewModel;
    }
}
