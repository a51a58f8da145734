package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

/**
 * Delegates to TabLibraryModule.provideAdapter and passes the result to f_2.c with the non-null
 * message before returning it.
 */
public final class TabLibraryAdapterFactory implements c_2<BookAdapter> {
  public static BookAdapter provideAdapter(TabLibraryModule instance) {
    BookAdapter adapter = instance.provideAdapter();
    f_2.c(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
