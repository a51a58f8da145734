/*
 * Calls the module's provideViewModelFactory with the view model and throws NullPointerException
 * if it returns null, because the provider is not marked @Nullable.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class MainCategoryDetailModule_ProvideViewModelFactoryFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(
      MainCategoryDetailModule instance, MainCategoryDetailViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
