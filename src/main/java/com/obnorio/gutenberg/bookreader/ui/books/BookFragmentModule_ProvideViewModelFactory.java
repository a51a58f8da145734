/*
 * Gets a BookFragmentViewModel from BookFragmentModule, passing on the repository and scheduler
 * provider, and rejects a null result with the given message, so callers always receive an
 * instance.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class BookFragmentModule_ProvideViewModelFactory {
  public static BookFragmentViewModel provideViewModel(
      final BookFragmentModule module, final Repository repository,
      final SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(module.provideViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
