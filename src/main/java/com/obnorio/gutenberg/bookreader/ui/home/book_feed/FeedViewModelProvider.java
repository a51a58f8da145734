/*
 * Builds a FeedBookViewModel by handing the repository and scheduler provider to the given
 * FeedBookModule. Dagger's Preconditions.checkNotNull then throws a NullPointerException with the
 * provider message if the module returned null.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class FeedViewModelProvider {

    public static FeedBookViewModel provideFeedViewModel(FeedBookModule instance,
                                                         Repository repository,
                                                         SchedulerProvider schedulerProvider) {
        FeedBookViewModel viewModel = instance.provideFeedViewModel(repository, schedulerProvider);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
