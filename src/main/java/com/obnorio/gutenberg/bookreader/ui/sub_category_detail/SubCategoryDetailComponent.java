/*
 * Dagger subcomponent that injects SubCategoryDetailFragment with the bindings from
 * SubCategoryDetailModule; its Factory creates it for a given fragment instance.
 */
package com.obnorio.gutenberg.bookreader.ui.sub_category_detail;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = SubCategoryDetailModule.class)
public interface SubCategoryDetailComponent extends AndroidInjector<SubCategoryDetailFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubCategoryDetailFragment> {

    }
}
