/*
 * Wraps a LibraryViewModel in a ViewModelProvider.Factory: get() first obtains the view model from
 * its provider, then asks LibraryModule.provideViewModelFactory to build the factory around it.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final LibraryModule module;

  private final Provider<LibraryViewModel> viewModelProvider;

  public LibraryModule_ProvideViewModelFactoryFactory(LibraryModule module,
      Provider<LibraryViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  /**
   * Guards against a null factory from the module by throwing NullPointerException with the stated
   * message.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(LibraryModule instance,
      LibraryViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
