/*
 * Declares the Dagger injector for BookFragment and the factory type that creates it.
 */
package com.obnorio.gutenberg.bookreader.ui.books;

import dagger.android.AndroidInjector;

public interface BookFragmentSubcomponent extends AndroidInjector<BookFragment> {
  interface Builder extends AndroidInjector.Factory<BookFragment> {

  }
}
