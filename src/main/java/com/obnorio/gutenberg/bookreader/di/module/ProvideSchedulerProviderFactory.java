package com.obnorio.gutenberg.bookreader.di.module;

import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not cached: the component calls provideSchedulerProvider directly each time it builds a view
 * model, so every view model gets its own provider.
 */
public final class ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public ProvideSchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static SchedulerProvider provideSchedulerProvider(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
