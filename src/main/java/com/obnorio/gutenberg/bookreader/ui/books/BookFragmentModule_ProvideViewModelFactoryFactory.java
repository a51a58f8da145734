/*
 * Wraps the given ViewModel in BookFragmentModule's factory and rejects a null factory with the
 * given message before it reaches BookFragment.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class BookFragmentModule_ProvideViewModelFactoryFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(
      final BookFragmentModule module,
      final BookFragmentViewModel viewModel) {
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
