package com.obnorio.gutenberg.bookreader.ui.reader.speech;

/**
 * Component and Builder types, both parameterised on TextSpeechDialog.
 */
public interface TextSpeechDialogComponent extends c.a.b_2<TextSpeechDialog> {
    public interface Builder extends c.a.b_2.a_2<TextSpeechDialog> {
    }
}
