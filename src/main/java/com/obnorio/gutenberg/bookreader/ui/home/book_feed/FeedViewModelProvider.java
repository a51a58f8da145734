package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.AppDependencies.SchedulerProvider;

public final class FeedViewModelProvider implements c_2<FeedBookViewModel> {

    /**
     * Builds a fresh view model on each call. After recreation, ViewModelProvider returns the
     * stored one instead.
     */
    public static FeedBookViewModel provideFeedViewModel(FeedBookModule instance,
                                                         Repository repository,
                                                         SchedulerProvider schedulerProvider) {
        FeedBookViewModel viewModel = instance.provideFeedViewModel(repository, schedulerProvider);
        f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
