package com.obnorio.gutenberg.bookreader.ui.write_review;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ui.write_review.Factory;
import dagger.internal.Preconditions;

public final class WriteReviewFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory provideViewModelFactory(
      WriteReviewModule module, WriteReviewViewModel viewModel) {
    ViewModelProvider.Factory factory = module.provideViewModelFactory(viewModel);
    // Same null guard: a null factory throws NullPointerException here rather than when the
    // fragment builds its view model.
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
