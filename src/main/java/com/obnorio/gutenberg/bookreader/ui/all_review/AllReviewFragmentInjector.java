package com.obnorio.gutenberg.bookreader.ui.all_review;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.ReviewPagedAdapter;

/**
 * Sets the fragment's package-private fields. createViewModel, onCreate and onViewCreated read them, so
 * both must be set first.
 */
public final class AllReviewFragmentInjector {

    public static void injectViewModelFactory(AllReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectReviewAdapter(AllReviewFragment instance, ReviewPagedAdapter reviewAdapter) {
        instance.adapter = reviewAdapter;
    }
}
