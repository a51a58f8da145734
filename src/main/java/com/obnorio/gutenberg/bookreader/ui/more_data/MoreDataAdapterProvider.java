package com.obnorio.gutenberg.bookreader.ui.more_data;

import com.obnorio.gutenberg.bookreader.browse.TextAdapter;

/**
 * Static helper that returns MoreDataModule.provideAdapter's result after the same null-return
 * check.
 */
public final class MoreDataAdapterProvider implements c.b.c_2<TextAdapter> {
    public static TextAdapter provideAdapter(MoreDataModule instance) {
        TextAdapter adapter = instance.provideAdapter();
        c.b.f_2.c(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
