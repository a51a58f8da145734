/*
 * Dagger subcomponent that injects a MoreDataDialog with MoreDataModule's bindings; its nested
 * factory creates one subcomponent for each dialog instance.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {MoreDataModule.class})
public interface MoreDataSubcomponent extends AndroidInjector<MoreDataDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreDataDialog> {
    }
}
