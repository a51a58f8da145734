package com.obnorio.gutenberg.bookreader.ui.home;

import androidx.lifecycle.z;

/**
 * Static access to HomeModule.provideViewModelFactory for the given module and presenter.
 */
public final class HomeModuleViewModelFactoryProvider
    implements c.b.c_2<z.a_2> {
  public static z.a_2 provideViewModelFactory(HomeModule instance,
      HomePresenter presenter) {
    return c.b.f_2.c(instance.provideViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
