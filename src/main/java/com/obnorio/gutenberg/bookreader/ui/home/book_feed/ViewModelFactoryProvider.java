package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import androidx.lifecycle.ViewModelProvider;

import c.b.c_2;
import c.b.f_2;

public final class ViewModelFactoryProvider implements c_2<ViewModelProvider.Factory> {

    /**
     * Delegates to the module, then passes the result through f_2.c with the non-null provider
     * message.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(FeedBookModule instance,
                                                                    FeedBookViewModel feedBookViewModel) {
        ViewModelProvider.Factory factory = instance.provideViewModelFactory(feedBookViewModel);
        f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
