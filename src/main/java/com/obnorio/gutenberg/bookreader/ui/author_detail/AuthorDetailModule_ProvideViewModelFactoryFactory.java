/*
 * Asks the module to wrap an already built AuthorDetailViewModel in a ViewModelProvider.Factory.
 * It throws a NullPointerException with the given message if the module returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class AuthorDetailModule_ProvideViewModelFactoryFactory {

  public static ViewModelProvider.Factory provideViewModelFactory(
      AuthorDetailModule instance, AuthorDetailViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
