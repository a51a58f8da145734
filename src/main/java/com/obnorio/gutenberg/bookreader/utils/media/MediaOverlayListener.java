package com.obnorio.gutenberg.bookreader.utils.media;

/**
 * The reader side of {@link MediaOverlayController}: it marks the sentence to speak in the current
 * page, which hands the sentence back to the controller.
 */
public interface MediaOverlayListener {

    /**
     * @param clearOld true to start again from the first sentence on screen
     * @param forward  the direction in which to move to the next sentence
     */
    void highlightMediaOverlay(boolean clearOld, boolean forward);
}
