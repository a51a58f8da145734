/*
 * Dagger Android injector for MainCategoryFragment, with a nested factory interface that creates
 * it.
 */
package com.obnorio.gutenberg.bookreader.ui.home.main_category;

import dagger.android.AndroidInjector;

public interface MainCategoryFragmentSubcomponent extends AndroidInjector<MainCategoryFragment> {

  interface Builder extends AndroidInjector.Factory<MainCategoryFragment> { }
}
