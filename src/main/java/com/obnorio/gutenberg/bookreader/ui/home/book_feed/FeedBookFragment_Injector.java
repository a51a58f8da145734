/*
 * Static setters that fill FeedBookFragment's @Inject fields one at a time, supplying the view
 * model factory and the four adapters before the fragment uses them in onCreate. Each method
 * writes the field directly, which is why those fields are package-private rather than private.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class FeedBookFragment_Injector {
  public static void injectViewModelFactory(FeedBookFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTopYesterdayAdapter(FeedBookFragment instance,
      BookAdapter topYesterdayAdapter) {
    instance.topYesterdayAdapter = topYesterdayAdapter;
  }

  public static void injectLatestAdapter(FeedBookFragment instance, BookAdapter latestAdapter) {
    instance.latestAdapter = latestAdapter;
  }

  public static void injectRecommendAdapter(FeedBookFragment instance, BookAdapter recommendAdapter) {
    instance.recommendAdapter = recommendAdapter;
  }

  public static void injectCategoryAdapter(FeedBookFragment instance,
      CategoryAdapter categoryAdapter) {
    instance.categoryAdapter = categoryAdapter;
  }
}
