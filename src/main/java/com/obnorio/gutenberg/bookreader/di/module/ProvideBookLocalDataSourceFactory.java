/*
 * Supplies BookLocalDataSource: get() takes a BookLocalDataSourceImpl from implProvider, and
 * AppModule.provideBookLocalDataSource returns it unchanged as the interface. No instance is kept
 * here; each get() asks implProvider again, so sharing depends on that provider.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSource;
import com.obnorio.gutenberg.bookreader.data.local.db.BookLocalDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBookLocalDataSourceFactory implements Factory<BookLocalDataSource> {
  private final AppModule module;

  private final Provider<BookLocalDataSourceImpl> implProvider;

  public ProvideBookLocalDataSourceFactory(AppModule module, Provider<BookLocalDataSourceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BookLocalDataSource get() {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideBookLocalDataSource(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideBookLocalDataSourceFactory create(AppModule module, Provider<BookLocalDataSourceImpl> implProvider) {
    return new ProvideBookLocalDataSourceFactory(module, implProvider);
  }
}
