/*
 * Supplies the Context binding as the Application itself: get() takes the Application from
 * applicationProvider, and AppModule.provideContext returns it unchanged, so dependants get an
 * application-wide context rather than an activity one.
 */
package com.obnorio.gutenberg.bookreader.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvideContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // A null Application ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideContext(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ProvideContextFactory(module, applicationProvider);
  }
}
