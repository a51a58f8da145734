/*
 * Callbacks TextSpeechViewModel invokes on its view after each control action; TextSpeechDialog
 * implements them by logging and posting events.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayHighlightStyleEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;

 interface TextSpeechListener{
    void onHighlightStyleChanged(MediaOverlayHighlightStyleEvent.Style style);
    void onPrevious();
    void onNext();
    void onSpeedChanged(MediaOverlaySpeedEvent.Speed speed);
    void onPlayPause();

}
