/*
 * Dagger-Android injector for AllReviewFragment, with a factory type that creates one per fragment
 * instance.
 */
package com.obnorio.gutenberg.bookreader.ui.all_review;

import dagger.android.AndroidInjector;

public interface AllReviewFragmentSubcomponent extends AndroidInjector<AllReviewFragment> {
    interface Builder extends AndroidInjector.Factory<AllReviewFragment> {
    }
}
