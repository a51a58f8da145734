package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import androidx.lifecycle.ViewModelProvider;

import c.b.c_2;
import dagger.internal.Preconditions;

public final class MainCategoryDetailModule_ProvideViewModelFactoryFactory implements c_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(
      MainCategoryDetailModule instance, MainCategoryDetailViewModel viewModel) {
    // A null factory from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
