/*
 * Supplies what the settings sheet needs: a ConfigurationViewModel built from the repository and
 * scheduler provider, and a ViewModelProvider.Factory constructed around a given view model.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class ConfigurationModule {
    ViewModelProvider.Factory provideViewModelFactory(ConfigurationViewModel configurationViewModel) {
        return new ViewModelFactory<>(configurationViewModel);
    }

    /**
     * Builds a new view model on every call; nothing here keeps or reuses an instance.
     */
    ConfigurationViewModel provideConfigurationViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new ConfigurationViewModel(repository, schedulerProvider);
    }

}
