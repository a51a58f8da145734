/*
 * Writes the library tab fragment's dependencies straight into its package-visible adapter and
 * viewModelFactory fields. The two methods each set one field and can run in either order.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class TabLibraryFragmentMembersInjector {
  public static void injectAdapter(TabLibraryFragment instance, BookAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(TabLibraryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
