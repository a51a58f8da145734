/*
 * Assigns the four injected dependencies directly to BookDetailFragment's package-private fields,
 * with one static method per field. Each must run before the fragment reads that field:
 * viewModelFactory before createViewModel, and the adapters before onCreate and onViewCreated.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;

public final class BookDetailFragmentMembersInjector {

    public static void injectBookSameAuthorAdapter(BookDetailFragment instance,
                                                   BookAdapter bookSameAuthorAdapter) {
        // The same-author and same-category adapters are injected separately, so they can be
        // distinct instances.
        instance.bookSameAuthorAdapter = bookSameAuthorAdapter;
    }

    public static void injectBookSameCategoryAdapter(BookDetailFragment instance,
                                                     BookAdapter bookSameCategoryAdapter) {
        instance.bookSameCategoryAdapter = bookSameCategoryAdapter;
    }

    public static void injectViewModelFactory(BookDetailFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectReviewAdapter(BookDetailFragment instance,
                                           ReviewAdapter reviewAdapter) {
        instance.reviewAdapter = reviewAdapter;
    }
}
