/*
 * Calls the module's provideAdapter and throws a NullPointerException if the result is null, so an
 * injected adapter is never null.
 */
package com.obnorio.gutenberg.bookreader.ui.author_detail;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

public final class AuthorDetailModule_ProvideAdapterFactory {

  public static BookAdapter provideAdapter(AuthorDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
