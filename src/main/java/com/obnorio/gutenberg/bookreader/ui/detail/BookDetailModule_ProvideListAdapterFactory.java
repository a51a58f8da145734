/*
 * Exposes BookDetailModule.provideReviewAdapter as a Factory<ReviewAdapter>. Both get() and the
 * static provideListAdapter end in that module call, and a null result throws through
 * Preconditions.checkNotNull.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.ReviewAdapter;

/**
 * Supplies a ReviewAdapter from provideReviewAdapter, starting from an empty list.
 */
public final class BookDetailModule_ProvideListAdapterFactory implements Factory<ReviewAdapter> {
  private final BookDetailModule module;

  public BookDetailModule_ProvideListAdapterFactory(BookDetailModule module) {
    this.module = module;
  }

  @Override
  public ReviewAdapter get() {
    return provideListAdapter(module);
  }

  public static ReviewAdapter provideListAdapter(BookDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideReviewAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
