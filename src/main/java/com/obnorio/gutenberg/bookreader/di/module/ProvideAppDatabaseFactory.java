/*
 * Supplies the Room AppDatabase by calling AppModule.provideAppDatabase with the database name and
 * the context from its two providers. Each get() runs the module's Room builder again and so
 * returns a new database object; any sharing must come from whoever holds this factory.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import android.content.Context;

import com.obnorio.gutenberg.bookreader.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<String> nameProvider;

  private final Provider<Context> contextProvider;

  public ProvideAppDatabaseFactory(AppModule module, Provider<String> nameProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The arguments go in the module's order: name first, then context.
    return Preconditions.checkNotNull(module.provideAppDatabase(nameProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAppDatabaseFactory create(AppModule module, Provider<String> nameProvider, Provider<Context> contextProvider) {
    return new ProvideAppDatabaseFactory(module, nameProvider, contextProvider);
  }
}
