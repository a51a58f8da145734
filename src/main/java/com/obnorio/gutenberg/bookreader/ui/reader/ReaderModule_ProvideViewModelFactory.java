/*
 * Builds a ReaderViewModel through ReaderModule.provideViewModel from the given repository and
 * scheduler provider.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Preconditions;

public final class ReaderModule_ProvideViewModelFactory {
  public static ReaderViewModel provideViewModel(ReaderModule instance, Repository repository, SchedulerProvider schedulerProvider) {
    ReaderViewModel viewModel = instance.provideViewModel(repository, schedulerProvider);
    // The module method is not marked @Nullable, so a null view model fails here with this message
    // instead of being injected.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
