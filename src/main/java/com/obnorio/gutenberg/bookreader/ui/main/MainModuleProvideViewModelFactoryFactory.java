/*
 * Static helper that calls MainModule.provideViewModelFactory and rejects a null factory through
 * Preconditions.checkNotNull, which throws NullPointerException.
 */
package com.obnorio.gutenberg.bookreader.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class MainModuleProvideViewModelFactoryFactory {
  public static ViewModelProvider.Factory proxyProvideViewModelFactory(MainModule instance,
      MainViewModel mainViewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(mainViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
