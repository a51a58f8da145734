package com.obnorio.gutenberg.bookreader.ui.home;

import androidx.lifecycle.z;

/**
 * Writes directly into HomeFragment's fields. Those fields are package-private, so this class must
 * stay in the same package.
 */
public final class HomeFragmentMembersInjector {
  public static void injectChildInjector(HomeFragment instance,
      c.a.c_2<Object> childInjector) {
    instance.childInjector = childInjector;
  }

  public static void injectPresenter(HomeFragment instance,
      HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPagerAdapter(HomeFragment instance,
      HomeFragmentPagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }

  public static void injectViewModelFactory(HomeFragment instance,
      z.a_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
