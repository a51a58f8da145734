package com.obnorio.gutenberg.bookreader.ui.home;

/**
 * Static access to HomeModule.provideTabAdapter for the given fragment.
 */
public final class HomeModuleTabAdapterProvider
    implements c.b.c_2<HomeFragmentPagerAdapter> {
  public static HomeFragmentPagerAdapter provideTabAdapter(HomeModule instance,
      HomeFragment context) {
    return c.b.f_2.c(instance.provideTabAdapter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
