/*
 * Writes the book adapter and view-model factory into AuthorDetailFragment's package-private
 * @Inject fields, so this class must share the fragment's package.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class AuthorDetailInjector {
  public static void injectAdapter(AuthorDetailFragment fragment, BookAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void injectViewModelFactory(AuthorDetailFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
