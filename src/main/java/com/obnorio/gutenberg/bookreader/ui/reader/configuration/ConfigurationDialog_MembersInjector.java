/*
 * Static setters that write injected values straight into ConfigurationDialog's package-private
 * fields, one per @Inject field, with no null check.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import androidx.lifecycle.ViewModelProvider;

public final class ConfigurationDialog_MembersInjector {

    public static void injectViewModel(ConfigurationDialog instance,
                                       ConfigurationViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectViewModelFactory(ConfigurationDialog instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
