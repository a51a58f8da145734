/*
 * Builds the write-review view model from the repository and the scheduler provider, and wraps a
 * given view model in the app's ViewModelFactory.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class WriteReviewModule {

  /**
   * Package-private; it is reached through WriteReviewViewModelFactory.
   */
  WriteReviewViewModel provideWriteReviewViewModel(
      Repository repository,
      SchedulerProvider schedulerProvider
  ) {
    return new WriteReviewViewModel(repository, schedulerProvider);
  }

  ViewModelProvider.Factory provideViewModelFactory(WriteReviewViewModel viewModel) {
    return new ViewModelFactory<>(viewModel);
  }
}
