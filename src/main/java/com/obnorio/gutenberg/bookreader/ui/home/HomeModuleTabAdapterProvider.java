/*
 * Delegates to HomeModule.provideTabAdapter for the given fragment and fails if the module returns
 * null.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import dagger.internal.Preconditions;

public final class HomeModuleTabAdapterProvider {
  public static HomeFragmentPagerAdapter provideTabAdapter(HomeModule instance,
      HomeFragment context) {
    return Preconditions.checkNotNull(instance.provideTabAdapter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
