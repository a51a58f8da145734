package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class BookAdapterProvider implements c_2<BookAdapter> {

    /**
     * Returns a new, empty adapter from the module on every call.
     */
    public static BookAdapter provideBookAdapter(FeedBookModule instance) {
        BookAdapter adapter = instance.provideBookAdapter();
        f_2.c(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
