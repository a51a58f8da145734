/*
 * Builds the category-detail screen's adapter, view model and view-model factory; the factory is
 * constructed around the view model that provideViewModel built.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;
import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;

public class MainCategoryDetailModule {
    BookPagedAdapter provideCategoryAdapter() {
        return new BookPagedAdapter(true);
    }

    MainCategoryDetailViewModel provideViewModel(Repository dataManager, SchedulerProvider detailSchedulers) {
        // A new view model is built on every call from the repository and scheduler provider
        // given.
        return new MainCategoryDetailViewModel(dataManager, detailSchedulers);
    }

    ViewModelProvider.Factory provideViewModelFactory(MainCategoryDetailViewModel mainCategoryDetailViewModel) {
        return new ViewModelFactory<>(mainCategoryDetailViewModel);
    }
}
