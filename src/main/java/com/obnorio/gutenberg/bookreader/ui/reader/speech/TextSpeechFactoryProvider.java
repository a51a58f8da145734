package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import androidx.lifecycle.z;

public final class TextSpeechFactoryProvider implements c.b.c_2<z.a_2> {
  public static z.a_2 provideViewModelFactory(TextSpeechModule instance, TextSpeechViewModel viewModel) {
    // createViewModelFactory always builds a new SingleViewModelFactory, so factory is never null
    // here.
    z.a_2 factory = instance.createViewModelFactory(viewModel);
    c.b.f_2.c(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
