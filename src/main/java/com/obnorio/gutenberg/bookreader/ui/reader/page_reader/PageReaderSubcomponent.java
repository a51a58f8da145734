/*
 * Declares the injector for PageReaderFragment, along with a nested factory type that creates one
 * injector per fragment instance.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page_reader;

import dagger.android.AndroidInjector;

public interface PageReaderSubcomponent extends AndroidInjector<PageReaderFragment> {
    interface PageReaderSubcomponentBuilder extends AndroidInjector.Factory<PageReaderFragment> {
    }
}
