package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import androidx.lifecycle.ViewModelProvider;

import c.b.c_2;
import c.b.f_2;

/**
 * Delegates to TabLibraryModule.provideViewModelFactory. The factory goes through f_2.c with the
 * non-null message before it is returned.
 */
public final class TabLibraryViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(TabLibraryModule instance,
      TabLibraryViewModel viewModel) {
    ViewModelProvider.Factory factory = instance.provideViewModelFactory(viewModel);
    f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
