/*
 * Static helper that calls MainModule.provideMainViewModel with the repository and scheduler
 * provider, and rejects a null result through Preconditions.checkNotNull, which throws
 * NullPointerException.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class MainModuleProvideMainViewModelFactory {
  public static MainViewModel proxyProvideMainViewModel(MainModule instance, Repository repository,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideMainViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
