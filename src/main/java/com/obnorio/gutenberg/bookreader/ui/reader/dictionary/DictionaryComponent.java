/*
 * Dagger injector that fills DictionaryFragment's fields, with the factory type used to build one.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import dagger.android.AndroidInjector;

public interface DictionaryComponent extends AndroidInjector<DictionaryFragment> {

    interface Builder extends AndroidInjector.Factory<DictionaryFragment> {
    }
}
