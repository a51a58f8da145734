/*
 * Writes the view model and its factory straight into TextSpeechDialog's package-private fields,
 * so those fields must stay visible within this package.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import androidx.lifecycle.ViewModelProvider;

public final class TextSpeechInjector {
    public static void injectViewModel(TextSpeechDialog target, TextSpeechViewModel viewModel) {
        target.viewModel = viewModel;
    }

    public static void injectViewModelFactory(TextSpeechDialog target,
                                              ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
