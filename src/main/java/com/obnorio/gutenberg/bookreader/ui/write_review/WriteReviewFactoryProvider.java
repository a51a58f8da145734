/*
 * Supplies the ViewModelProvider.Factory for the write-review screen through Dagger's Factory
 * interface. Each get call asks the injected provider for a view model and hands it to the module,
 * which wraps it in a factory. A null from the module is rejected with a NullPointerException, so
 * callers never receive a null factory.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WriteReviewFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final WriteReviewModule module;

  private final Provider<WriteReviewViewModel> viewModelProvider;

  public WriteReviewFactoryProvider(WriteReviewModule module,
      Provider<WriteReviewViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideFactory(
      WriteReviewModule module, WriteReviewViewModel viewModel) {
    ViewModelProvider.Factory factory = module.provideViewModelFactory(viewModel);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
