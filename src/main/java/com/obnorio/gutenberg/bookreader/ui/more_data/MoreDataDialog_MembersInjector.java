/*
 * Static setters that write the view-model factory, view model and adapter straight into
 * MoreDataDialog's fields. Each one replaces whatever the field held, and none checks its argument
 * for null.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.TextAdapter;

public final class MoreDataDialog_MembersInjector {
    public static void injectViewModelFactory(MoreDataDialog instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectViewModel(MoreDataDialog instance, MoreDataViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectAdapter(MoreDataDialog instance, TextAdapter adapter) {
        instance.adapter = adapter;
    }
}
