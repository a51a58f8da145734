/*
 * Static setters that write injected values straight into DictionaryFragment's package-private
 * fields: the view model, the results adapter and the view model factory. Each is a plain
 * assignment with no null check, and none depends on another.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryResultsAdapter;

public final class DictionaryFragment_MembersInjector {

    public static void injectViewModel(DictionaryFragment instance, DictionaryViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectAdapter(DictionaryFragment instance, DictionaryResultsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectViewModelFactory(DictionaryFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
