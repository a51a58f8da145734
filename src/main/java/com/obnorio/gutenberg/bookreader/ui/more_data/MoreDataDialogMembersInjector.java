/*
 * Static setters that store the adapter, view model and factory in MoreDataDialog's
 * package-visible fields; each sets one field and nothing else, and the adapter and view model
 * must be set before the dialog's onCreate uses them.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.TextAdapter;

public final class MoreDataDialogMembersInjector {
    public static void injectAdapter(MoreDataDialog moreDataDialog, TextAdapter adapter) {
        moreDataDialog.adapter = adapter;
    }

    public static void injectViewModel(MoreDataDialog moreDataDialog, MoreDataViewModel moreDataViewModel) {
        moreDataDialog.viewModel = moreDataViewModel;
    }

    public static void injectViewModelFactory(MoreDataDialog moreDataDialog, ViewModelProvider.Factory viewModelFactory) {
        moreDataDialog.viewModelFactory = viewModelFactory;
    }
}
