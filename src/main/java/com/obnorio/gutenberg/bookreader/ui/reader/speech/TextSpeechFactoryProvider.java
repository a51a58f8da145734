package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class TextSpeechFactoryProvider {
  public static ViewModelProvider.Factory provideViewModelFactory(TextSpeechModule instance, TextSpeechViewModel viewModel) {
    // createViewModelFactory always builds a new ViewModelFactory, so factory is never null
    // here.
    ViewModelProvider.Factory factory = instance.createViewModelFactory(viewModel);
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
