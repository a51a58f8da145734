package com.obnorio.gutenberg.bookreader.api;

/**
 * Each get() makes a new GutenbergApiImpl from a fresh provider.get(); nothing is cached between
 * calls.
 */
public final class GutenbergApiFactory implements c.b.c_2<GutenbergApiImpl> {
  private final e.a.a_2<ApiHeaders> provider;

  public GutenbergApiFactory(e.a.a_2<ApiHeaders> provider) {
    this.provider = provider;
  }

  public static GutenbergApiFactory create(e.a.a_2<ApiHeaders> provider) {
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
