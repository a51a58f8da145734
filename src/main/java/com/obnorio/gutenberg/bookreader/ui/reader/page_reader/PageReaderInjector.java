/*
 * Writes the view-model factory and the pager adapter straight into a PageReaderFragment, which
 * reads them in createViewModel and onViewCreated respectively.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.view.adapter.pager.EpubPagerAdapter;

public final class PageReaderInjector {

  public static void injectViewModelFactory(
      PageReaderFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectAdapter(
      PageReaderFragment instance, EpubPagerAdapter adapter) {
    instance.adapter = adapter;
  }

}
