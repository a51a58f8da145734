/*
 * Gets a CategoryAdapter from FeedBookModule.provideRecommendAdapter and passes it to f_2.c with
 * the non-null provider message before returning it; the class implements c_2 of CategoryAdapter.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class RecommendAdapterProvider implements c_2<CategoryAdapter> {

    public static CategoryAdapter provideRecommendAdapter(FeedBookModule instance) {
        CategoryAdapter adapter = instance.provideRecommendAdapter();
        f_2.c(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
