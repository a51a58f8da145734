/*
 * Declares the injector for BookDetailFragment, plus a Builder typed as its
 * AndroidInjector.Factory.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import dagger.android.AndroidInjector;

public interface BookDetailSubcomponent extends AndroidInjector<BookDetailFragment> {
        interface Builder extends AndroidInjector.Factory<BookDetailFragment> {
        }

}
