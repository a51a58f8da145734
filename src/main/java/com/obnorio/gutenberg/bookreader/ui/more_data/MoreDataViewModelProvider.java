package com.obnorio.gutenberg.bookreader.ui.more_data;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies.SchedulerProvider;

/**
 * Static helper that builds MoreDataViewModel through MoreDataModule with the given repository and
 * schedulers. The result is passed to c.b.f_2.c first.
 */
public final class MoreDataViewModelProvider implements c.b.c_2<MoreDataViewModel> {
    public static MoreDataViewModel provideViewModel(MoreDataModule instance, Repository dataManager, SchedulerProvider schedulerProvider) {
        MoreDataViewModel viewModel = instance.provideViewModel(dataManager, schedulerProvider);
        c.b.f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
