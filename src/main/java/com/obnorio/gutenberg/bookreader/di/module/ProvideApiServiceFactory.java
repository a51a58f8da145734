/*
 * Supplies ApiService: get() takes a GutenbergApiImpl from apiProvider and hands it to
 * AppModule.provideApiService, which returns it unchanged under the interface type. Nothing is
 * cached here, so each get() asks apiProvider again.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.api.ApiService;
import com.obnorio.gutenberg.bookreader.api.GutenbergApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<GutenbergApiImpl> apiProvider;

  public ProvideApiServiceFactory(AppModule module, Provider<GutenbergApiImpl> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiService get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(module.provideApiService(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiServiceFactory create(AppModule module, Provider<GutenbergApiImpl> apiProvider) {
    return new ProvideApiServiceFactory(module, apiProvider);
  }
}
