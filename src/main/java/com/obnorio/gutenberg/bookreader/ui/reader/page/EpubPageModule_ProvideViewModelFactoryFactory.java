/*
 * Asks an EpubPageModule instance for a ViewModelProvider.Factory built around the given
 * EpubPageViewModel, and rejects a null result before returning it.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class EpubPageModule_ProvideViewModelFactoryFactory {

    public static ViewModelProvider.Factory provideViewModelFactory(EpubPageModule instance, EpubPageViewModel viewModel) {
        ViewModelProvider.Factory factory = instance.provideViewModelFactory(viewModel);
        // A null from the module fails here with this message, so it never reaches the fragment as
        // its factory.
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
