package com.obnorio.gutenberg.bookreader.data.model.reader.event;

/**
 * Posted to start or stop speech. stateChanged marks an event sent because the page changed, which
 * only stops speech. The receiver fills in the href of the current page.
 */
public class MediaOverlayPlayPauseEvent {

    private final boolean play;
    private final boolean stateChanged;
    private String href;

    public MediaOverlayPlayPauseEvent(boolean play, boolean stateChanged) {
        this.play = play;
        this.stateChanged = stateChanged;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean isStateChanged() {
        return stateChanged;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
