/*
 * Static setters that fill HomeFragment's package-private fields one at a time. The fields are not
 * final, so each one can be written after the fragment has been constructed.
 */
package com.obnorio.gutenberg.bookreader.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class HomeFragmentMembersInjector {
  public static void injectChildInjector(HomeFragment instance,
      DispatchingAndroidInjector<Object> childInjector) {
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
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
