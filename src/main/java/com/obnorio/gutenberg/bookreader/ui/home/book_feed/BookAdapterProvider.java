/*
 * Supplies a BookAdapter by asking the given FeedBookModule for one; Preconditions.checkNotNull
 * throws a NullPointerException with the provider message if the module returned null.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class BookAdapterProvider {

    public static BookAdapter provideBookAdapter(FeedBookModule instance) {
        BookAdapter adapter = instance.provideBookAdapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
