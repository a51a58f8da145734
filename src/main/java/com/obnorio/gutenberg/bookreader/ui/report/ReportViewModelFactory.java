package com.obnorio.gutenberg.bookreader.ui.report;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class ReportViewModelFactory implements c.b.c_2<ReportViewModel> {
  public static ReportViewModel provideViewModel(ReportModule instance, Repository repository,
      SchedulerProvider schedulerProvider) {
    // createViewModel always constructs a new instance, so viewModel is never null here.
    ReportViewModel viewModel = instance.createViewModel(repository, schedulerProvider);
    c.b.f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
