/*
 * Supplies EpubRepository: get() takes an EpubRepositoryImpl from implProvider, and
 * AppModule.provideEpubRepository returns it unchanged under the interface type. The factory
 * stores no instance, so each get() calls implProvider again and sharing depends on that provider.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.epub.EpubRepository;
import com.obnorio.gutenberg.bookreader.epub.EpubRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideEpubRepositoryFactory implements Factory<EpubRepository> {
  private final AppModule module;

  private final Provider<EpubRepositoryImpl> implProvider;

  public ProvideEpubRepositoryFactory(AppModule module, Provider<EpubRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public EpubRepository get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideEpubRepository(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideEpubRepositoryFactory create(AppModule module, Provider<EpubRepositoryImpl> implProvider) {
    return new ProvideEpubRepositoryFactory(module, implProvider);
  }
}
