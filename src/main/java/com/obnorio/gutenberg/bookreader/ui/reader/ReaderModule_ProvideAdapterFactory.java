/*
 * Calls ReaderModule.provideAdapter and rejects a null result through Preconditions.checkNotNull,
 * because that provider method is not marked @Nullable.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightAdapter;

import dagger.internal.Preconditions;

public final class ReaderModule_ProvideAdapterFactory {
  public static HighlightAdapter provideAdapter(ReaderModule instance) {
    HighlightAdapter adapter = instance.provideAdapter();
    Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
