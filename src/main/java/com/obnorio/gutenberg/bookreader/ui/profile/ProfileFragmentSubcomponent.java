package com.obnorio.gutenberg.bookreader.ui.profile;

import c.a.b_2;

import dagger.Subcomponent;

/**
 * Dagger subcomponent that injects ProfileFragment using ProfileModule's bindings.
 */
@Subcomponent(modules = {ProfileModule.class})
public interface ProfileFragmentSubcomponent extends b_2<ProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends b_2.a_2<ProfileFragment> {
    }
}
