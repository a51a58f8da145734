/*
 * Wraps FeedBookModule.provideBookAdapter as a Factory. get delegates to the static method, which
 * calls the module on every call and throws NullPointerException with the given message if the
 * module returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.home.book_feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class FeedBookModule_ProvideBookAdapterFactory implements Factory<BookAdapter> {
  private final FeedBookModule module;

  public FeedBookModule_ProvideBookAdapterFactory(FeedBookModule module) {
    this.module = module;
  }

  @Override
  public BookAdapter get() {
    return provideBookAdapter(module);
  }

  public static BookAdapter provideBookAdapter(FeedBookModule module) {
    return Preconditions.checkNotNull(module.provideBookAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
