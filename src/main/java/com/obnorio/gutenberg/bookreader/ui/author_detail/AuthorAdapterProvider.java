/*
 * Dagger factory that asks AuthorDetailModule for the book list adapter on every get and throws
 * through Preconditions.checkNotNull if the module returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorAdapterProvider implements Factory<BookAdapter> {
  private final AuthorDetailModule module;

  public AuthorAdapterProvider(AuthorDetailModule module) {
    this.module = module;
  }

  @Override
  public BookAdapter get() {
    return provideAdapter(module);
  }

  public static BookAdapter provideAdapter(AuthorDetailModule module) {
    // The module builds a new BookAdapter with its own empty list each time, so every get returns
    // a separate adapter.
    return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
