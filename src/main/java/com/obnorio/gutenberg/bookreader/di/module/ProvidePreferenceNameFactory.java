/*
 * Supplies the preferences file name, the constant "gutenberg_pref" from
 * AppModule.providePreferenceName, as a String binding with no dependencies.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePreferenceNameFactory implements Factory<String> {
  private final AppModule module;

  public ProvidePreferenceNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module returns a constant, so this check cannot fail.
    return Preconditions.checkNotNull(module.providePreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidePreferenceNameFactory create(AppModule module) {
    return new ProvidePreferenceNameFactory(module);
  }
}
