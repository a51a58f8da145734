/*
 * Dagger subcomponent for injecting ReaderActivity; its nested Factory lets dagger.android build
 * one from the activity instance being injected.
 */
package com.obnorio.gutenberg.bookreader.component;

import com.obnorio.gutenberg.bookreader.ui.reader.ReaderActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ReaderActivitySubcomponent extends AndroidInjector<ReaderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReaderActivity> {}
}
