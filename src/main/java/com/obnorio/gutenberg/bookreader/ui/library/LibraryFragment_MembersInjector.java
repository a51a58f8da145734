/*
 * Static setters that place a LibraryPagerAdapter and a ViewModelProvider.Factory into
 * LibraryFragment's fields; each writes one field, independent of call order.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;

public final class LibraryFragment_MembersInjector {
  public static void injectAdapter(LibraryFragment instance, LibraryPagerAdapter adapter) {
    instance.pagerAdapter = adapter;
  }

  public static void injectViewModelFactory(LibraryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
