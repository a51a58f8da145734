/*
 * Static helpers that write dependencies straight into the fields of a FeedBookFragment, one field
 * per method, with no null checks and no required call order.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class FeedBookMembersInjector {

    public static void injectViewModelFactory(FeedBookFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectBookAdapter(FeedBookFragment instance, BookAdapter bookAdapter) {
        instance.bookAdapter = bookAdapter;
    }

    /**
     * recommendAdapter and authorAdapter have the same BookAdapter type as bookAdapter, so which
     * fragment field an instance lands in depends only on which of these methods receives it.
     */
    public static void injectRecommendAdapter(FeedBookFragment instance,
                                              BookAdapter recommendAdapter) {
        instance.recommendAdapter = recommendAdapter;
    }

    public static void injectCategoryAdapter(FeedBookFragment instance, CategoryAdapter categoryAdapter) {
        instance.categoryAdapter = categoryAdapter;
    }

    public static void injectAuthorAdapter(FeedBookFragment instance, BookAdapter authorAdapter) {
        instance.authorAdapter = authorAdapter;
    }
}
