package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import c.a.b_2;

/**
 * Subcomponent for TabLibraryFragment. Its Builder declares no members of its own.
 */
public interface TabLibraryFragmentSubcomponent extends b_2<TabLibraryFragment> {
  interface Builder extends b_2.a_2<TabLibraryFragment> {
  }
}
