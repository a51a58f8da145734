/*
 * Dagger factory that builds a GutenbergApiImpl from an ApiHeaders provider; get() asks the
 * provider for headers on every call and hands them to the static provide(), so each call returns
 * a new instance.
 */
package com.obnorio.gutenberg.bookreader.api;

public final class GutenbergApiFactory implements dagger.internal.Factory<GutenbergApiImpl> {
  private final javax.inject.Provider<ApiHeaders> provider;

  public GutenbergApiFactory(javax.inject.Provider<ApiHeaders> provider) {
    this.provider = provider;
  }

  public static GutenbergApiFactory create(javax.inject.Provider<ApiHeaders> provider) {
    return new GutenbergApiFactory(provider);
  }

  public static GutenbergApiImpl provide(ApiHeaders headers) {
    return new GutenbergApiImpl(headers);
  }

  @Override
  public GutenbergApiImpl get() {
    return provide(provider.get());
  }
}
