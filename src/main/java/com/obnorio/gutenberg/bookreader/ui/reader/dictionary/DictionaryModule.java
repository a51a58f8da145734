/*
 * Supplies the dictionary dialog's dependencies: a view model built from the repository and
 * scheduler provider, a ViewModelProvider.Factory constructed around a given view model, and a
 * results adapter.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryResultsAdapter;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import java.util.ArrayList;

public class DictionaryModule {
    ViewModelProvider.Factory provideViewModelFactory(DictionaryViewModel dictionaryViewModel) {
        return new ViewModelFactory<>(dictionaryViewModel);
    }

    DictionaryViewModel provideDictionaryViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        // Builds a new view model on each call; nothing here caches one.
        return new DictionaryViewModel(repository, schedulerProvider);
    }

    DictionaryResultsAdapter provideAdapter() {
        // Each adapter gets its own new empty list.
        return new DictionaryResultsAdapter(new ArrayList<>());
    }
}
