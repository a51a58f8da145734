/*
 * Produces a DictionaryViewModel on demand for the injector. get() pulls a repository and a
 * scheduler provider from their providers at each call, then delegates to the static method. That
 * method has DictionaryModule build the view model and rejects a null result.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DictionaryModule_ProvideDictionaryViewModelFactory
        implements Factory<DictionaryViewModel> {
    @Override
    public DictionaryViewModel get() {
        // Dependencies are fetched anew at each call, repository first.
        return provideDictionaryViewModel(module, repositoryProvider.get(), schedulerProvider.get());
    }

    private final DictionaryModule module;

    private final Provider<Repository> repositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Only stores the module and providers; nothing is fetched until get().
     */
    public DictionaryModule_ProvideDictionaryViewModelFactory(
            DictionaryModule module,
            Provider<Repository> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static DictionaryViewModel provideDictionaryViewModel(
            DictionaryModule instance, Repository repository, SchedulerProvider schedulerProvider) {
        // checkNotNull throws with this message when the module returns null, so get() never
        // yields a null view model.
        return Preconditions.checkNotNull(
                instance.provideDictionaryViewModel(repository, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
