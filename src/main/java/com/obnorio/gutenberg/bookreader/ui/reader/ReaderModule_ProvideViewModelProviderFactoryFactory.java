/*
 * Wraps a ReaderViewModel into a ViewModelProvider.Factory through
 * ReaderModule.provideViewModelFactory, and fails fast through Preconditions.checkNotNull on a
 * null factory.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class ReaderModule_ProvideViewModelProviderFactoryFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(ReaderModule instance, ReaderViewModel viewModel) {
    ViewModelProvider.Factory factory = instance.provideViewModelFactory(viewModel);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
