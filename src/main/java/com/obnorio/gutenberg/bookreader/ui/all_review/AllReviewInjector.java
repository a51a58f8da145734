/*
 * Writes the adapter and view-model factory into AllReviewFragment's package-private @Inject
 * fields, so this class must share the fragment's package.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.domain.result.ReviewAdapter;

public final class AllReviewInjector {
  public static void injectAdapter(AllReviewFragment fragment, ReviewAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void injectViewModelFactory(
      AllReviewFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
