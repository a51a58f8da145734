/*
 * Static setters that put a BookPagedAdapter and a ViewModelProvider.Factory into the matching
 * package-visible fields of a MainCategoryDetailFragment, each assigning one field, both needed
 * before the fragment's onCreate runs.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;

public final class MainCategoryDetailFragmentMembersInjector {
    public static void injectBookAdapter(MainCategoryDetailFragment mainCategoryDetailFragment, BookPagedAdapter bookAdapter) {
        mainCategoryDetailFragment.bookAdapter = bookAdapter;
    }

    public static void injectViewModelFactory(MainCategoryDetailFragment mainCategoryDetailFragment, ViewModelProvider.Factory viewModelFactory) {
        mainCategoryDetailFragment.viewModelFactory = viewModelFactory;
    }
}
