/*
 * Dagger factory for TabLibraryViewModel. On every call, get() takes a repository and a scheduler
 * provider from its providers and passes them to TabLibraryModule.provideViewModel, which
 * constructs a new view model each time.
 */
package com.obnorio.gutenberg.bookreader.ui.library.tab_library;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabLibraryViewModelProvider implements Factory<TabLibraryViewModel> {
    private final TabLibraryModule module;

    private final Provider<Repository> dataManagerProvider;

    private final Provider<SchedulerProvider> detailSchedulersProvider;

    public TabLibraryViewModelProvider(TabLibraryModule module,
                                       Provider<Repository> dataManagerProvider,
                                       Provider<SchedulerProvider> detailSchedulersProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.detailSchedulersProvider = detailSchedulersProvider;
    }

    @Override
    public TabLibraryViewModel get() {
        return provideViewModel(module, dataManagerProvider.get(), detailSchedulersProvider.get());
    }

    public static TabLibraryViewModel provideViewModel(final TabLibraryModule instance,
                                                       final Repository dataManager,
                                                       final SchedulerProvider detailSchedulers) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null, so get() never returns null.
        return Preconditions.checkNotNull(instance.provideViewModel(dataManager, detailSchedulers),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
