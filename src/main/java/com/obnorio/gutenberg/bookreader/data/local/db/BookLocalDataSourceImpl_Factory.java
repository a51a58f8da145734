/*
 * Dagger factory for BookLocalDataSourceImpl. The database is taken from the provider at each get,
 * and create and newInstance are the static entry points for wiring code.
 */
package com.obnorio.gutenberg.bookreader.data.local.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookLocalDataSourceImpl_Factory implements Factory<BookLocalDataSourceImpl> {
  private final Provider<AppDatabase> databaseProvider;

  public BookLocalDataSourceImpl_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BookLocalDataSourceImpl get() {
    // Builds a new instance on every call; nothing is cached here.
    return newInstance(databaseProvider.get());
  }

  public static BookLocalDataSourceImpl_Factory create(Provider<AppDatabase> databaseProvider) {
    return new BookLocalDataSourceImpl_Factory(databaseProvider);
  }

  public static BookLocalDataSourceImpl newInstance(AppDatabase database) {
    return new BookLocalDataSourceImpl(database);
  }
}
