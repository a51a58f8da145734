/*
 * Dagger factory for the screen's ViewModelProvider.Factory; each get obtains a view model from
 * the injected provider and passes it through the module's provideViewModelFactory.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubCategoryDetailModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final SubCategoryDetailModule module;

  private final Provider<SubCategoryDetailViewModel> viewModelProvider;

  public SubCategoryDetailModule_ProvideViewModelFactoryFactory(SubCategoryDetailModule module,
      Provider<SubCategoryDetailViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved from its provider on each call rather than once at construction.
    return proxyProvideViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      SubCategoryDetailModule instance, SubCategoryDetailViewModel viewModel) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
