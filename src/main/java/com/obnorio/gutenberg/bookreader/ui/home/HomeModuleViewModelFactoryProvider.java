/*
 * Wraps HomeModule.provideViewModelFactory in a null check, so a factory built around the given
 * presenter is required.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class HomeModuleViewModelFactoryProvider {
  public static ViewModelProvider.Factory provideViewModelFactory(HomeModule instance,
      HomePresenter presenter) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
