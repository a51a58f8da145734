/*
 * Returns the TextAdapter that MoreDataModule.provideAdapter builds, passing it through
 * Preconditions.checkNotNull so that a null from the module fails at once with the null-return
 * message.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import dagger.internal.Preconditions;

import com.obnorio.gutenberg.bookreader.browse.TextAdapter;

public final class MoreDataAdapterProvider {
    public static TextAdapter provideAdapter(MoreDataModule instance) {
        TextAdapter adapter = instance.provideAdapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
