/*
 * Static provider that asks TextSpeechModule for a TextSpeechViewModel and throws with the given
 * message if the result is null. TextSpeechModule's own createViewModel always constructs one, so
 * with it the check passes.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public final class TextSpeechViewModelFactory {
    public static TextSpeechViewModel provideViewModel(TextSpeechModule instance,
                                                       Repository repository,
                                                       SchedulerProvider schedulerProvider) {
        TextSpeechViewModel viewModel = instance.createViewModel(repository, schedulerProvider);
        dagger.internal.Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
