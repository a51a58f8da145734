/*
 * Wraps FeedBookModule.provideCategoryAdapter as a Factory. Each get calls the module again and so
 * yields a new CategoryAdapter, and a null result is rejected with a NullPointerException carrying
 * the given message.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.CategoryAdapter;

public final class FeedBookModule_ProvideCategoryAdapterFactory implements Factory<CategoryAdapter> {
  private final FeedBookModule module;

  public FeedBookModule_ProvideCategoryAdapterFactory(FeedBookModule module) {
    this.module = module;
  }

  @Override
  public CategoryAdapter get() {
    return provideCategoryAdapter(module);
  }

  public static CategoryAdapter provideCategoryAdapter(FeedBookModule module) {
    return Preconditions.checkNotNull(module.provideCategoryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
