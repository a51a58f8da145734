package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;

/**
 * Writes the adapter and factory straight into package-visible fragment fields; null values are
 * stored as given.
 */
public final class MainCategoryDetailFragmentMembersInjector {
    public static void injectCategoryAdapter(MainCategoryDetailFragment mainCategoryDetailFragment, BookPagedAdapter categoryAdapter) {
        mainCategoryDetailFragment.categoryAdapter = categoryAdapter;
    }

    public static void injectViewModelFactory(MainCategoryDetailFragment mainCategoryDetailFragment, ViewModelProvider.Factory viewModelFactory) {
        mainCategoryDetailFragment.viewModelFactory = viewModelFactory;
    }
}
