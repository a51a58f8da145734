/*
 * Dagger subcomponent that injects a ProfileFragment with ProfileModule's bindings, created for
 * each fragment through its nested AndroidInjector factory.
 */
package com.obnorio.gutenberg.bookreader.ui.profile;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {ProfileModule.class})
public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ProfileFragment> {
    }
}
