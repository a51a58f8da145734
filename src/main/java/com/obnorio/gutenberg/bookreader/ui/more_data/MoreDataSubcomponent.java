package com.obnorio.gutenberg.bookreader.ui.more_data;

import dagger.Subcomponent;

/**
 * Dagger subcomponent that injects MoreDataDialog using only MoreDataModule's bindings.
 */
@Subcomponent(modules = {MoreDataModule.class})
public interface MoreDataSubcomponent extends c.a.b_2<MoreDataDialog> {
    @Subcomponent.Factory
    interface Factory extends c.a.b_2.a_2<MoreDataDialog> {
    }
}
