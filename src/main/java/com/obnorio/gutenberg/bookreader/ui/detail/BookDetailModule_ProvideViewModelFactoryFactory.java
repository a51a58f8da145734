/*
 * Turns a BookDetailPresenter into a ViewModelProvider.Factory through
 * BookDetailModule.provideViewModelFactory. On each get(), the presenter is first fetched from
 * viewModelProvider and then handed to the module. A null factory from the module throws through
 * Preconditions.checkNotNull.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookDetailModule_ProvideViewModelFactoryFactory
    implements Factory<ViewModelProvider.Factory> {
  private final BookDetailModule module;

  private final Provider<BookDetailPresenter> viewModelProvider;

  public BookDetailModule_ProvideViewModelFactoryFactory(
      BookDetailModule module, Provider<BookDetailPresenter> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideViewModelFactory(
      BookDetailModule instance, BookDetailPresenter viewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
