/*
 * Dagger subcomponent for injecting MainActivity; its nested Factory lets dagger.android build one
 * from the activity instance.
 */
package com.obnorio.gutenberg.bookreader.component;

import com.obnorio.gutenberg.bookreader.ui.main.MainActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
}
