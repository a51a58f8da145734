/*
 * Injector contract for TabLibraryFragment. Its Builder is the AndroidInjector.Factory that
 * creates an injector from a fragment instance.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import dagger.android.AndroidInjector;

public interface TabLibraryFragmentSubcomponent extends AndroidInjector<TabLibraryFragment> {
  interface Builder extends AndroidInjector.Factory<TabLibraryFragment> {
  }
}
