/*
 * Creates a DictionaryResultsAdapter on each get() by calling DictionaryModule, while the static
 * method rejects a null result.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryResultsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DictionaryModule_ProvideAdapterFactory
        implements Factory<DictionaryResultsAdapter> {
    @Override
    public DictionaryResultsAdapter get() {
        return provideAdapter(module);
    }

    private final DictionaryModule module;

    public DictionaryModule_ProvideAdapterFactory(DictionaryModule module) {
        this.module = module;
    }

    public static DictionaryResultsAdapter provideAdapter(DictionaryModule instance) {
        // Throws with this message if the module returns null, so this path never sets the
        // fragment's adapter field to null.
        return Preconditions.checkNotNull(
                instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
