/*
 * Produces the ViewModelProvider.Factory for the dictionary dialog on demand. get() first obtains
 * a DictionaryViewModel from its provider, then has DictionaryModule wrap it, and the static
 * method rejects a null result.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DictionaryModule_ProvideViewModelFactoryFactory
        implements Factory<ViewModelProvider.Factory> {
    @Override
    public ViewModelProvider.Factory get() {
        // The view model provider is consulted at every get(), so each factory may wrap a
        // different instance.
        return provideViewModelFactory(module, dictionaryViewModelProvider.get());
    }

    private final DictionaryModule module;

    private final Provider<DictionaryViewModel> dictionaryViewModelProvider;

    public DictionaryModule_ProvideViewModelFactoryFactory(
            DictionaryModule module, Provider<DictionaryViewModel> dictionaryViewModelProvider) {
        this.module = module;
        this.dictionaryViewModelProvider = dictionaryViewModelProvider;
    }

    public static ViewModelProvider.Factory provideViewModelFactory(
            DictionaryModule instance, DictionaryViewModel dictionaryViewModel) {
        // Throws with this message if the module returns null instead of a factory.
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(dictionaryViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
