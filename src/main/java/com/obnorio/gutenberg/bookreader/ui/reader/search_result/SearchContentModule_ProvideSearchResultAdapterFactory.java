/*
 * Adapts SearchContentModule.provideSearchResultAdapter to Dagger's Factory interface. get calls
 * the module each time, so every request yields a new adapter. A null return is rejected by
 * Preconditions.checkNotNull with a NullPointerException.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideSearchResultAdapterFactory implements Factory<SearchResultAdapter> {
  private final SearchContentModule module;

  public SearchContentModule_ProvideSearchResultAdapterFactory(SearchContentModule module) {
    this.module = module;
  }

  @Override
  public SearchResultAdapter get() {
    return provideSearchResultAdapter(module);
  }

  public static SearchResultAdapter provideSearchResultAdapter(SearchContentModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchResultAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
