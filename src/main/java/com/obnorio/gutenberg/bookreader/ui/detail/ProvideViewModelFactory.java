/*
 * Dagger factory for the detail view model. On each get it pulls a DataManager and
 * DetailSchedulers from their providers and passes them with the module to the static
 * provideViewModel, which rejects a null result. Callers that already hold the arguments can use
 * the static method directly.
 */
package com.obnorio.gutenberg.bookreader.ui.detail;

import com.obnorio.gutenberg.bookreader.manager.DataManager;
import com.obnorio.gutenberg.bookreader.utils.rx.DetailSchedulers;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewModelFactory implements Factory<BookDetailViewModel> {
    private final BookDetailModule module;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<DetailSchedulers> schedulerProvider;

    /**
     * Providers are stored rather than resolved here, so the dependencies are fetched only when
     * get runs, and fetched again on every call.
     */
    public ProvideViewModelFactory(BookDetailModule module, Provider<DataManager> dataManagerProvider, Provider<DetailSchedulers> schedulerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public BookDetailViewModel get() {
        return provideViewModel(this.module, (DataManager) this.dataManagerProvider.get(), (DetailSchedulers) this.schedulerProvider.get());
    }

    public static BookDetailViewModel provideViewModel(BookDetailModule module, DataManager dataManager, DetailSchedulers scheduler) {
        BookDetailViewModel bookDetailViewModel = module.provideViewModel(dataManager, scheduler);
        // Throws if the module returned null, so callers never receive a null view model.
        Preconditions.checkNotNull(bookDetailViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return (BookDetailViewModel) bookDetailViewModel;
    }
}
