/*
 * Supplies the BookAdapter for the library tab. Each call to get asks TabLibraryModule again, and
 * this class keeps no instance of its own between calls.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to TabLibraryModule.provideAdapter and passes the result to Preconditions.checkNotNull with the non-null
 * message before returning it.
 */
public final class TabLibraryAdapterFactory implements Factory<BookAdapter> {
  private final TabLibraryModule module;

  public TabLibraryAdapterFactory(TabLibraryModule module) {
    this.module = module;
  }

  @Override
  public BookAdapter get() {
    return provideAdapter(module);
  }

  /**
   * Being static, this can be called with any module instance without a factory object. A null
   * from the module makes checkNotNull throw instead of being returned.
   */
  public static BookAdapter provideAdapter(TabLibraryModule instance) {
    BookAdapter adapter = instance.provideAdapter();
    Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
