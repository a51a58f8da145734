package com.obnorio.gutenberg.bookreader.ui.more_data;

import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

/**
 * Static helper that returns MoreDataModule.provideViewModelFactory's result after passing it to
 * Preconditions.checkNotNull with the null-return message.
 */
public final class MoreDataViewModelFactoryProvider {
    public static ViewModelProvider.Factory provideViewModelFactory(MoreDataModule instance, MoreDataViewModel viewModel) {
        ViewModelProvider.Factory factory = instance.provideViewModelFactory(viewModel);
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
