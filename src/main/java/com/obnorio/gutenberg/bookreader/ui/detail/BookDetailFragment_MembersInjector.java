/*
 * Assigns the dependencies of a BookDetailFragment by writing straight into its fields: two
 * BookAdapter instances, a ReviewAdapter and a ViewModelProvider.Factory. Each static method sets
 * one field with no null check and touches no other field. Call order therefore does not matter,
 * but all of them must run before the fragment reads those fields.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;
import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;

public final class BookDetailFragment_MembersInjector {
  public static void injectBookSameAuthorAdapter(BookDetailFragment instance,
      BookAdapter authorBooksAdapter) {
    instance.bookSameAuthorAdapter = authorBooksAdapter;
  }

  /**
   * This fills bookSameCategoryAdapter, the second BookAdapter field.
   */
  public static void injectBookSameCategoryAdapter(BookDetailFragment instance,
      BookAdapter categoryBooksAdapter) {
    instance.bookSameCategoryAdapter = categoryBooksAdapter;
  }

  public static void injectViewModelFactory(BookDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectReviewAdapter(BookDetailFragment instance,
      ReviewAdapter reviewAdapter) {
    instance.reviewAdapter = reviewAdapter;
  }
}
