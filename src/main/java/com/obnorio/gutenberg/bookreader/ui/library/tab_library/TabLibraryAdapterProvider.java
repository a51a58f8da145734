/*
 * Factory that asks TabLibraryModule for a BookAdapter on every get(). Since the module builds a
 * new adapter each time, each call returns a fresh, empty adapter, and a null result throws.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import com.obnorio.gutenberg.bookreader.browse.BookAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabLibraryAdapterProvider implements Factory<BookAdapter> {
    private final TabLibraryModule module;

    public TabLibraryAdapterProvider(TabLibraryModule module) {
        this.module = module;
    }

    @Override
    public BookAdapter get() {
        return provideAdapter(module);
    }

    public static BookAdapter provideAdapter(TabLibraryModule instance) {
        return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
