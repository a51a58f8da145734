/*
 * Dagger factory for the library pager adapter: get() asks the injected provider for a
 * LibraryFragment and passes it, with the module, to provideAdapter.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import com.obnorio.gutenberg.bookreader.browse.LibraryPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryAdapterProvider implements Factory<LibraryPagerAdapter> {
    private final LibraryModule module;

    private final Provider<LibraryFragment> fragmentProvider;

    public LibraryAdapterProvider(LibraryModule module, Provider<LibraryFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public LibraryPagerAdapter get() {
        return provideAdapter(module, fragmentProvider.get());
    }

    public static LibraryPagerAdapter provideAdapter(LibraryModule instance, LibraryFragment fragment) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // with this message, so callers never receive a null adapter.
        return Preconditions.checkNotNull(instance.provideAdapter(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
