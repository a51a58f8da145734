package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class TextSpeechViewModelFactory implements c.b.c_2<TextSpeechViewModel> {
    public static TextSpeechViewModel provideViewModel(TextSpeechModule instance,
                                                       Repository repository,
                                                       SchedulerProvider schedulerProvider) {
        // createViewModel always constructs a new instance, so viewModel is never null here and
        // the message below is never used.
        TextSpeechViewModel viewModel = instance.createViewModel(repository, schedulerProvider);
        c.b.f_2.c(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
