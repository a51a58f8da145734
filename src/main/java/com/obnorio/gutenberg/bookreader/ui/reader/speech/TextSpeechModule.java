/*
 * Creates the speech view model from the repository and scheduler provider, and wraps a given view
 * model in a ViewModelFactory; TextSpeechViewModelFactory and TextSpeechFactoryProvider call these
 * methods.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.ViewModelFactory;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class TextSpeechModule {
    TextSpeechViewModel createViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        return new TextSpeechViewModel(repository, schedulerProvider);
    }

    ViewModelProvider.Factory createViewModelFactory(TextSpeechViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
