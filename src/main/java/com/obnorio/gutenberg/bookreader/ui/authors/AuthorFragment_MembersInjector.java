/*
 * Writes the Dagger-provided view model factory and adapter straight into AuthorFragment's fields,
 * so those fields must stay package-visible. Both writes must happen before the fragment's
 * onCreate reads them.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.AuthorAdapter;

public final class AuthorFragment_MembersInjector {
  public static void injectViewModelFactory(AuthorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(AuthorFragment instance, AuthorAdapter adapter) {
    instance.adapter = adapter;
  }
}
