/*
 * Supplies the search screen's dependencies: a SearchViewModel built from the repository and
 * scheduler provider, a ViewModelFactory wrapping a given view model, and a SearchResultAdapter
 * that starts with an empty list. Each method builds a new instance on every call.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

public class SearchContentModule {

    ViewModelProvider.Factory provideViewModelFactory(SearchViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    SearchViewModel provideSearchViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new SearchViewModel(repository, schedulerProvider);
    }

    SearchResultAdapter provideSearchResultAdapter() {
        return new SearchResultAdapter(new ArrayList<>());
    }

}
