/*
 * Writes the view model and factory directly into ReportDialogFragment's package-private fields;
 * ReportDialogFragment.onCreate uses viewModel right after inject, so it must be set by then.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class ReportInjector {
    public static void injectViewModel(ReportDialogFragment target, ReportViewModel viewModel) {
        target.viewModel = viewModel;
    }

    public static void injectViewModelFactory(ReportDialogFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
