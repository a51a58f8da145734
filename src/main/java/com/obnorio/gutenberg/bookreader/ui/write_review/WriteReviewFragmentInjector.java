/*
 * Assigns the view model factory to the fragment's package-private field, which the fragment reads
 * in createViewModel.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import androidx.lifecycle.ViewModelProvider;

public final class WriteReviewFragmentInjector {
  public static void injectViewModelFactory(
      WriteReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
