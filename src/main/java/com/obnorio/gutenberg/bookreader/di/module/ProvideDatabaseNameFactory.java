/*
 * Supplies the database file name, which AppModule.provideDatabaseName returns as the constant
 * "gutenberg.db"; ProvideAppDatabaseFactory takes it as its name argument.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDatabaseNameFactory implements Factory<String> {
  private final AppModule module;

  public ProvideDatabaseNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module returns a constant, so this check cannot fail.
    return Preconditions.checkNotNull(module.provideDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideDatabaseNameFactory create(AppModule module) {
    return new ProvideDatabaseNameFactory(module);
  }
}
