/*
 * Dagger Android injector contract for EpubPageFragment, with a nested Builder that acts as the
 * factory creating such injectors.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

public interface EpubPageFragmentSubcomponent extends dagger.android.AndroidInjector<EpubPageFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<EpubPageFragment> {}
}
