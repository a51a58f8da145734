/*
 * Static setters that assign each injectable field of a SearchContentFragment: the adapter, the
 * view model factory and the view model. They must sit in the fragment's package because those
 * fields are package-private.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultAdapter;

public final class SearchContentFragment_MembersInjector {
  public static void injectSearchResultAdapter(SearchContentFragment instance,
      SearchResultAdapter searchResultAdapter) {
    instance.searchResultAdapter = searchResultAdapter;
  }

  public static void injectViewModelFactory(SearchContentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(SearchContentFragment instance, SearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
