/*
 * Dagger Android injector for LibraryFragment, with a nested factory interface that creates it.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import dagger.android.AndroidInjector;

public interface LibraryFragmentSubcomponent extends AndroidInjector<LibraryFragment> {

  interface Builder extends AndroidInjector.Factory<LibraryFragment> { }
}
