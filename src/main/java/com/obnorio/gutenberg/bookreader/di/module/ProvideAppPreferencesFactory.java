/*
 * Supplies AppPreferences: get() takes a SharedPreferencesStore from storeProvider, and
 * AppModule.provideAppPreferences returns that same store under the interface type. The factory
 * keeps no instance, so whether callers share one store depends on storeProvider.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;
import com.obnorio.gutenberg.bookreader.preferences.SharedPreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<SharedPreferencesStore> storeProvider;

  public ProvideAppPreferencesFactory(AppModule module, Provider<SharedPreferencesStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public AppPreferences get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAppPreferences(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAppPreferencesFactory create(AppModule module, Provider<SharedPreferencesStore> storeProvider) {
    return new ProvideAppPreferencesFactory(module, storeProvider);
  }
}
