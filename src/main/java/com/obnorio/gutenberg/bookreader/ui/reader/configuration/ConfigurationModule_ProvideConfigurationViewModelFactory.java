/*
 * Produces a ConfigurationViewModel on demand for the injector. get() pulls a repository and a
 * scheduler provider from their providers at each call, then delegates to the static method. That
 * method asks ConfigurationModule to build the view model and rejects a null result.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationModule_ProvideConfigurationViewModelFactory
        implements Factory<ConfigurationViewModel> {
    @Override
    public ConfigurationViewModel get() {
        // Both dependencies are fetched at each call, in the order repository then scheduler
        // provider.
        return provideConfigurationViewModel(module, repositoryProvider.get(), schedulerProvider.get());
    }

    private final ConfigurationModule module;

    private final Provider<Repository> repositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Only stores the module and providers; no provider is called until get().
     */
    public ConfigurationModule_ProvideConfigurationViewModelFactory(
            ConfigurationModule module,
            Provider<Repository> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ConfigurationViewModel provideConfigurationViewModel(
            ConfigurationModule instance, Repository repository, SchedulerProvider schedulerProvider) {
        // checkNotNull throws with this message when the module returns null, so a caller of get()
        // never receives a null view model.
        return Preconditions.checkNotNull(
                instance.provideConfigurationViewModel(repository, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
