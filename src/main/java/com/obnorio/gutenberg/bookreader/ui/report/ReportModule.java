/*
 * Builds a ReportViewModel from the repository and scheduler provider, and wraps one in a
 * ViewModelFactory; ReportViewModelFactory and ReportFactoryProvider call these methods.
 */
package com.obnorio.gutenberg.bookreader.ui.report;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class ReportModule {
    ReportViewModel createViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new ReportViewModel(repository, schedulerProvider);
    }

    ViewModelProvider.Factory createViewModelFactory(ReportViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
