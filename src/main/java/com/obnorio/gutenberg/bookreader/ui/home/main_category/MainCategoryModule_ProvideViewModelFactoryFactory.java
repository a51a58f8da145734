/*
 * Builds a ViewModelProvider.Factory for the main category screen: get() first pulls a
 * MainCategoryViewModel from the injected provider, then passes it to
 * MainCategoryModule.provideViewModelFactory.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainCategoryModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final MainCategoryModule module;

  /**
   * Resolved again on every get(); whether that yields a shared or a fresh view model depends on
   * how this provider is bound.
   */
  private final Provider<MainCategoryViewModel> viewModelProvider;

  public MainCategoryModule_ProvideViewModelFactoryFactory(MainCategoryModule module,
      Provider<MainCategoryViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideViewModelFactory(module, viewModelProvider.get());
  }

  /**
   * Turns a null result from the module into a NullPointerException.
   */
  public static ViewModelProvider.Factory proxyProvideViewModelFactory(MainCategoryModule instance,
      MainCategoryViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
