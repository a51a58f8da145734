/*
 * Wraps the PageReaderViewModel in a ViewModelProvider.Factory. get() resolves the view model from
 * presenterProvider and passes it to the module's provideViewModelFactory. The result has the type
 * that PageReaderMemberInjector.setViewModelFactory assigns to the fragment.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageReaderModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final PageReaderModule module;

  private final Provider<PageReaderViewModel> presenterProvider;

  public PageReaderModule_ProvideViewModelFactoryFactory(PageReaderModule module,
      Provider<PageReaderViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, presenterProvider.get());
  }

  public static ViewModelProvider.Factory provideViewModelFactory(PageReaderModule instance,
      PageReaderViewModel presenter) {
    // If the module returns null, this throws a NullPointerException rather than letting a null
    // factory reach the fragment.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
