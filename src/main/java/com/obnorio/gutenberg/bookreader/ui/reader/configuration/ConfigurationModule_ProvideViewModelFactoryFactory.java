/*
 * Produces the ViewModelProvider.Factory for the settings sheet on demand. get() first obtains a
 * ConfigurationViewModel from its provider, then has ConfigurationModule wrap it, and the static
 * method rejects a null result.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationModule_ProvideViewModelFactoryFactory
        implements Factory<ViewModelProvider.Factory> {
    @Override
    public ViewModelProvider.Factory get() {
        // The view model provider is consulted at every get(), so each call can build a factory
        // around a different instance.
        return provideViewModelFactory(module, configurationViewModelProvider.get());
    }

    private final ConfigurationModule module;

    private final Provider<ConfigurationViewModel> configurationViewModelProvider;

    public ConfigurationModule_ProvideViewModelFactoryFactory(ConfigurationModule module,
                                                              Provider<ConfigurationViewModel> configurationViewModelProvider) {
        this.module = module;
        this.configurationViewModelProvider = configurationViewModelProvider;
    }

    public static ViewModelProvider.Factory provideViewModelFactory(
            ConfigurationModule instance, ConfigurationViewModel configurationViewModel) {
        // Throws with this message if the module returns null instead of a factory.
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(configurationViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
