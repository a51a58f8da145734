/*
 * Exposes BookDetailModule.provideBookAdapter as a Factory<BookAdapter>. get() forwards to the
 * static provideItemList, which calls the module and throws through Preconditions.checkNotNull if
 * it returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

/**
 * Supplies a BookAdapter from BookDetailModule.provideBookAdapter, which is a new adapter on every
 * get().
 */
public final class BookDetailModule_ProvideItemListFactory implements Factory<BookAdapter> {
  private final BookDetailModule module;

  public BookDetailModule_ProvideItemListFactory(BookDetailModule module) {
    this.module = module;
  }

  @Override
  public BookAdapter get() {
    return provideItemList(module);
  }

  public static BookAdapter provideItemList(BookDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideBookAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
