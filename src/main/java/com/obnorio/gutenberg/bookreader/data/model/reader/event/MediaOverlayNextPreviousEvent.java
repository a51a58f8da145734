package com.obnorio.gutenberg.bookreader.data.model.reader.event;

/**
 * Posted to move the spoken sentence one step forward (next) or back.
 */
public class MediaOverlayNextPreviousEvent {

    private final boolean next;

    public MediaOverlayNextPreviousEvent(boolean next) {
        this.next = next;
    }

    public boolean isNext() {
        return next;
    }
}
