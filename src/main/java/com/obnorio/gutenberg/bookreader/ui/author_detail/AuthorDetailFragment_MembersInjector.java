/*
 * Static setters that write the fragment's adapter and view-model factory fields directly, one
 * field per call. The fields are package-visible, which is why this class sits in the fragment's
 * package.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class AuthorDetailFragment_MembersInjector {

  public static void injectAdapter(AuthorDetailFragment instance, BookAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(
      AuthorDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
