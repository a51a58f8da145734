package com.obnorio.gutenberg.bookreader.ui.reader.page;

import com.obnorio.gutenberg.bookreader.data.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the page view model from the module with the current DataManager and schedulers. A null
 * return from the module fails at once with the message below, instead of being injected.
 */
public final class EpubPageModule_ProvideViewModelFactory implements Factory<EpubPageViewModel> {
    private final EpubPageModule module;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<DetailSchedulers> schedulersProvider;

    public EpubPageModule_ProvideViewModelFactory(EpubPageModule module, Provider<DataManager> dataManagerProvider,
            Provider<DetailSchedulers> schedulersProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public EpubPageViewModel get() {
        return provideViewModel(module, dataManagerProvider.get(), schedulersProvider.get());
    }

    public static EpubPageViewModel provideViewModel(EpubPageModule instance, DataManager dataManager, DetailSchedulers schedulers) {
        return Preconditions.checkNotNull(instance.provideViewModel(dataManager, schedulers),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
