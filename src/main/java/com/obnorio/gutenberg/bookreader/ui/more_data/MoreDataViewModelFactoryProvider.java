package com.obnorio.gutenberg.bookreader.ui.more_data;

import androidx.lifecycle.ViewModelProvider;

/**
 * Static helper that returns MoreDataModule.provideViewModelFactory's result after passing it to
 * c.b.f_2.c with the null-return message.
 */
public final class MoreDataViewModelFactoryProvider implements c.b.c_2<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(MoreDataModule instance, MoreDataViewModel viewModel) {
        ViewModelProvider.Factory factory = instance.provideViewModelFactory(viewModel);
        c.b.f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
