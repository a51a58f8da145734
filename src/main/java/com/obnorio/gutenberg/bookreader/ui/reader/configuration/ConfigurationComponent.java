/*
 * Declares the Dagger injector that fills the @Inject fields of ConfigurationDialog, and the
 * factory type used to build one.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import dagger.android.AndroidInjector;

public interface ConfigurationComponent extends AndroidInjector<ConfigurationDialog> {

    interface Builder extends AndroidInjector.Factory<ConfigurationDialog> {
    }
}
