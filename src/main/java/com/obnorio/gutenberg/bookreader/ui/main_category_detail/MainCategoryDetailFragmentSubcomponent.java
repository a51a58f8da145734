/*
 * Dagger-Android injector for MainCategoryDetailFragment, whose nested factory creates an injector
 * for a given fragment instance.
 */
package com.obnorio.gutenberg.bookreader.ui.main_category_detail;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public interface MainCategoryDetailFragmentSubcomponent extends AndroidInjector<MainCategoryDetailFragment> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<MainCategoryDetailFragment> {

    }

}
