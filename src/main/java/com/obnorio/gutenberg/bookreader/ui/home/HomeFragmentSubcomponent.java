package com.obnorio.gutenberg.bookreader.ui.home;

/**
 * Injector component for {@link HomeFragment}.
 */
public interface HomeFragmentSubcomponent extends c.a.b_2<HomeFragment> {

  /** This component's builder. */
  public interface HomeFragmentSubcomponentBuilder
      extends c.a.b_2.a_2<HomeFragment> {}
}
