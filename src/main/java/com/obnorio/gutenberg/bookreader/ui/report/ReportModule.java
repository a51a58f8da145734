package com.obnorio.gutenberg.bookreader.ui.report;

import androidx.lifecycle.z;

import com.obnorio.gutenberg.bookreader.SingleViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * createViewModel builds a new ReportViewModel per call, and createViewModelFactory wraps the
 * single instance passed in.
 */
public class ReportModule {
    ReportViewModel createViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new ReportViewModel(repository, schedulerProvider);
    }

    z.a_2 createViewModelFactory(ReportViewModel viewModel) {
        return new SingleViewModelFactory<>(viewModel);
    }
}
