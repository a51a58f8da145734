/*
 * Builds the EpubPagerAdapter for the page reader. get() pulls a PageReaderFragment from its
 * provider and passes it to the module's provideAdapter method.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.obnorio.gutenberg.bookreader.reader.adapter.EpubPagerAdapter;

public final class PageReaderModule_ProvideAdapterFactory implements Factory<EpubPagerAdapter> {
  private final PageReaderModule module;

  private final Provider<PageReaderFragment> pageReaderFragmentProvider;

  public PageReaderModule_ProvideAdapterFactory(PageReaderModule module,
      Provider<PageReaderFragment> pageReaderFragmentProvider) {
    this.module = module;
    this.pageReaderFragmentProvider = pageReaderFragmentProvider;
  }

  @Override
  public EpubPagerAdapter get() {
    // Nothing is cached, so each call fetches the fragment again and builds a new adapter through
    // the module.
    return provideAdapter(module, pageReaderFragmentProvider.get());
  }

  public static EpubPagerAdapter provideAdapter(PageReaderModule instance,
      PageReaderFragment pageReaderFragment) {
    // If the module returns null, this throws a NullPointerException carrying the message, instead
    // of handing null to the fragment.
    return Preconditions.checkNotNull(instance.provideAdapter(pageReaderFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
