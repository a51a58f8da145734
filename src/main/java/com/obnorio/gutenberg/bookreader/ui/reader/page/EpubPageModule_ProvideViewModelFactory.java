/*
 * Dagger factory that supplies EpubPageViewModel through EpubPageModule.provideViewModel, taking a
 * Repository and a SchedulerProvider from their providers on each get call.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.page;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpubPageModule_ProvideViewModelFactory implements Factory<EpubPageViewModel> {
    /**
     * The module and the two providers are kept as given and are resolved only when get runs.
     */
    private final EpubPageModule module;
    private final Provider<Repository> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    public EpubPageModule_ProvideViewModelFactory(EpubPageModule module, Provider<Repository> dataManagerProvider,
            Provider<SchedulerProvider> schedulersProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public EpubPageViewModel get() {
        return provideViewModel(module, dataManagerProvider.get(), schedulersProvider.get());
    }

    /**
     * Static path shared with get. Because the module method is not marked nullable, a null result
     * throws a NullPointerException with the given message instead of being returned.
     */
    public static EpubPageViewModel provideViewModel(EpubPageModule instance, Repository dataManager, SchedulerProvider schedulers) {
        return Preconditions.checkNotNull(instance.provideViewModel(dataManager, schedulers),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
