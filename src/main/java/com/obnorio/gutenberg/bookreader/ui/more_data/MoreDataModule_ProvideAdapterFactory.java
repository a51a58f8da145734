/*
 * Calls MoreDataModule.provideAdapter and returns the adapter after passing it, with a message
 * about null returns from non-@Nullable provides methods, to f_2.c.
 */
package com.obnorio.gutenberg.bookreader.ui.more_data;

import c.b.c_2;
import c.b.f_2;

import com.obnorio.gutenberg.bookreader.view.adapter.MoreDataAdapter;

public final class MoreDataModule_ProvideAdapterFactory implements c_2<MoreDataAdapter> {
    public static MoreDataAdapter provideAdapter(MoreDataModule moreDataModule) {
        MoreDataAdapter provideAdapter = moreDataModule.provideAdapter();
        f_2.c(provideAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return provideAdapter;
    }
}
