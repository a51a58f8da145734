/*
 * Dagger factory for LibraryViewModel. On every call, get() takes a DataManager and a
 * DetailSchedulers from its providers and passes them to LibraryModule.provideViewModel, so each
 * get() yields a newly constructed view model.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

import com.obnorio.gutenberg.bookreader.repository.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryViewModelProvider implements Factory<LibraryViewModel> {
    private final LibraryModule module;

    /**
     * Queried again on each get(), so whatever scoping this provider applies decides whether the
     * same DataManager is reused.
     */
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<DetailSchedulers> detailSchedulersProvider;

    public LibraryViewModelProvider(LibraryModule module,
                                    Provider<DataManager> dataManagerProvider,
                                    Provider<DetailSchedulers> detailSchedulersProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.detailSchedulersProvider = detailSchedulersProvider;
    }

    @Override
    public LibraryViewModel get() {
        return provideViewModel(module, dataManagerProvider.get(), detailSchedulersProvider.get());
    }

    public static LibraryViewModel provideViewModel(LibraryModule instance, DataManager dataManager,
                                                    DetailSchedulers detailSchedulers) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(instance.provideViewModel(dataManager, detailSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
