/*
 * Receives TtsPlayer's play requests, finished-utterance notices and explicit stops.
 */
package com.obnorio.gutenberg.bookreader.utils.tts;

public interface TtsCallback {

    void setPlaying(boolean playing, boolean selectText);

    void onStop();

}
