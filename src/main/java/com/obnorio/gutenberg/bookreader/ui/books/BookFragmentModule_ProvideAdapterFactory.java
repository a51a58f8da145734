/*
 * Gets the screen's adapter from BookFragmentModule and throws, with the given message, if the
 * module returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.BookPagedAdapter;

public final class BookFragmentModule_ProvideAdapterFactory {
  public static BookPagedAdapter provideAdapter(final BookFragmentModule module) {
    return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
