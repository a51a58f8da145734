/*
 * Adapts SearchContentModule.provideViewModelFactory to Dagger's Factory interface. Each get first
 * asks the SearchViewModel provider for a view model, then wraps it in a new ViewModelFactory.
 * Whether two gets share one view model depends only on that provider; a null result from the
 * module throws.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final SearchContentModule module;

  private final Provider<SearchViewModel> viewModelProvider;

  public SearchContentModule_ProvideViewModelFactoryFactory(SearchContentModule module,
      Provider<SearchViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideViewModelFactory(SearchContentModule instance,
      SearchViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
