/*
 * Calls HomeModule.providePresenter and passes the result through Dagger's
 * Preconditions.checkNotNull, which throws with the given message if the module returns null.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Preconditions;

public final class HomeModulePresenterProvider {
  public static HomePresenter providePresenter(HomeModule instance,
      Repository dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
