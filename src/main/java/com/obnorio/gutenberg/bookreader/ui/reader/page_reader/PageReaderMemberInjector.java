/*
 * Writes dependencies straight into a PageReaderFragment's fields, so an injector can fill in the
 * view-model factory and the pager adapter once the fragment exists.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.reader.adapter.EpubPagerAdapter;

public final class PageReaderMemberInjector {
  /**
   * Only static helpers are used; the class is never instantiated.
   */
  private PageReaderMemberInjector() {
  }

  public static void setViewModelFactory(PageReaderFragment pageReaderFragment,
      ViewModelProvider.Factory viewModelFactory) {
    pageReaderFragment.viewModelFactory = viewModelFactory;
  }

  public static void setAdapter(PageReaderFragment pageReaderFragment,
      EpubPagerAdapter adapter) {
    pageReaderFragment.adapter = adapter;
  }
}
