/*
 * Writes the adapter and the ViewModel factory into BookFragment's package-private fields; both
 * must be set before onCreate and createViewModel use them.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;

public final class BookFragment_MembersInjector {
  public static void injectAdapter(final BookFragment instance,
      final BookPagedAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(final BookFragment instance,
      final ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
