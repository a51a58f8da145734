/*
 * Dagger Android injector type for WriteReviewFragment, with a Factory for creating it.
 */
package com.obnorio.gutenberg.bookreader.ui.write_review;

import dagger.android.AndroidInjector;

public interface WriteReviewFragmentSubcomponent extends AndroidInjector<WriteReviewFragment> {

  interface Factory extends AndroidInjector.Factory<WriteReviewFragment> {}
}
