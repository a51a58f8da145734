/*
 * Dagger injector interface for SearchContentFragment, with a Builder that is an
 * AndroidInjector.Factory for it.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.search_result;

import dagger.android.AndroidInjector;

public interface SearchContentFragmentSubcomponent extends AndroidInjector<SearchContentFragment> {
    interface Builder extends AndroidInjector.Factory<SearchContentFragment> {
    }
}
