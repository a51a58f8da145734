package com.obnorio.gutenberg.bookreader.ui.home;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class HomeModulePresenterProvider
    implements c.b.c_2<HomePresenter> {
  /**
   * This delegates to the module, which builds a new HomePresenter each time. Reuse of one
   * instance depends on the caller.
   */
  public static HomePresenter providePresenter(HomeModule instance,
      Repository dataManager, SchedulerProvider schedulerProvider) {
    return c.b.f_2.c(instance.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
