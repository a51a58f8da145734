package com.obnorio.gutenberg.bookreader.ui.write_review;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies.SchedulerProvider;

import com.obnorio.gutenberg.bookreader.ui.write_review.Factory;
import dagger.internal.Preconditions;

public final class WriteReviewViewModelFactory implements Factory<WriteReviewViewModel> {

  public static WriteReviewViewModel provideWriteReviewViewModel(
      WriteReviewModule module,
      Repository repository,
      SchedulerProvider schedulerProvider) {
    WriteReviewViewModel viewModel = module.provideWriteReviewViewModel(repository, schedulerProvider);
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of later in the fragment.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
