/*
 * Supplies Repository: get() takes a RepositoryImpl from implProvider, and
 * AppModule.provideRepository returns it unchanged as the interface. No instance is kept here, so
 * each get() asks implProvider again and sharing depends on that provider.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.repository.RepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  private final Provider<RepositoryImpl> implProvider;

  public ProvideRepositoryFactory(AppModule module, Provider<RepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Repository get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRepository(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRepositoryFactory create(AppModule module, Provider<RepositoryImpl> implProvider) {
    return new ProvideRepositoryFactory(module, implProvider);
  }
}
