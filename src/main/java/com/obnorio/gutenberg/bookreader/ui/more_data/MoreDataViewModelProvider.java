package com.obnorio.gutenberg.bookreader.ui.more_data;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * Static helper that builds MoreDataViewModel through MoreDataModule with the given repository and
 * schedulers. The result is passed to Preconditions.checkNotNull first.
 */
public final class MoreDataViewModelProvider {
    public static MoreDataViewModel provideViewModel(MoreDataModule instance, Repository dataManager, SchedulerProvider schedulerProvider) {
        MoreDataViewModel viewModel = instance.provideViewModel(dataManager, schedulerProvider);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
