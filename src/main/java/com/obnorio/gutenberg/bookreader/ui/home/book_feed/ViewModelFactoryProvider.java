package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider {

    /**
     * Delegates to the module, then passes the result through Preconditions.checkNotNull with the non-null provider
     * message.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(FeedBookModule instance,
                                                                    FeedBookViewModel feedBookViewModel) {
        ViewModelProvider.Factory factory = instance.provideViewModelFactory(feedBookViewModel);
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
