package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;
import com.obnorio.gutenberg.bookreader.view.adapter.CategoryDetailAdapter;

public class MainCategoryDetailModule {
    /**
     * Each call builds a new adapter, always with true as its constructor argument.
     */
    CategoryDetailAdapter provideCategoryAdapter() {
        return new CategoryDetailAdapter(true);
    }

    CategoryDetailViewModel provideViewModel(DataManager dataManager, DetailSchedulers detailSchedulers) {
        return new CategoryDetailViewModel(dataManager, detailSchedulers);
    }

    /**
     * The factory wraps the one view model instance it is given.
     */
    ViewModelProvider.Factory provideViewModelFactory(CategoryDetailViewModel categoryDetailViewModel) {
        return new ViewModelFactory<>(categoryDetailViewModel);
    }
}
