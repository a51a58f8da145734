/*
 * Supplies the API user session. Each get() takes AppPreferences from preferencesProvider, and
 * AppModule.provideUserSession builds a new ApiHeaders.UserSession from the user id and access
 * token stored there at that call. Nothing is cached, so two calls give two session objects.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.api.ApiHeaders;
import com.obnorio.gutenberg.bookreader.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserSessionFactory implements Factory<ApiHeaders.UserSession> {
  private final AppModule module;

  private final Provider<AppPreferences> preferencesProvider;

  public ProvideUserSessionFactory(AppModule module, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ApiHeaders.UserSession get() {
    // A null session throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserSession(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideUserSessionFactory create(AppModule module, Provider<AppPreferences> preferencesProvider) {
    return new ProvideUserSessionFactory(module, preferencesProvider);
  }
}
