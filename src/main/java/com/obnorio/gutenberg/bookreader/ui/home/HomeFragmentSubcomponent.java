package com.obnorio.gutenberg.bookreader.ui.home;

import dagger.android.AndroidInjector;

/**
 * Injector component for {@link HomeFragment}.
 */
public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

  /** This component's builder. */
  public interface HomeFragmentSubcomponentBuilder
      extends AndroidInjector.Factory<HomeFragment> {}
}
