/*
 * Supplies the ViewModelProvider.Factory for the library tab. On each get it first pulls a
 * TabLibraryViewModel from the held provider, then hands that view model to TabLibraryModule to
 * wrap.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to TabLibraryModule.provideViewModelFactory. The factory goes through Preconditions.checkNotNull with the
 * non-null message before it is returned.
 */
public final class TabLibraryViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final TabLibraryModule module;

  private final Provider<TabLibraryViewModel> viewModelProvider;

  public TabLibraryViewModelFactoryProvider(TabLibraryModule module,
      Provider<TabLibraryViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is fetched before the module runs, so one get makes one view model request.
    // Whether that instance is new or shared depends on the provider passed to the constructor.
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  /**
   * Being static, this accepts a view model already in hand. A null factory from the module makes
   * checkNotNull throw.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(TabLibraryModule instance,
      TabLibraryViewModel viewModel) {
    ViewModelProvider.Factory factory = instance.provideViewModelFactory(viewModel);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
