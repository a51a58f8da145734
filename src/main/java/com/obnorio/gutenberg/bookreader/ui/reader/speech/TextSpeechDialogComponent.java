/*
 * Dagger Android injector for TextSpeechDialog, with a factory type that builds it.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.speech;

public interface TextSpeechDialogComponent extends dagger.android.AndroidInjector<TextSpeechDialog> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<TextSpeechDialog> {
    }
}
