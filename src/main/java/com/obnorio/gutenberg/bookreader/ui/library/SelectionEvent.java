package com.obnorio.gutenberg.bookreader.ui.library;

/**
 * EventBus message. Active with a count puts the library toolbar into selection mode; inactive
 * resets it.
 */
public class SelectionEvent {
    private boolean active;
    private int count;
    private int removeId;

    public SelectionEvent(boolean active, int count, int removeId) {
        this.active = active;
        this.count = count;
        this.removeId = removeId;
    }

    public int getCount() {
        return count;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The tab position of the sender.
     */
    public int getRemoveId() {
        return removeId;
    }
}
