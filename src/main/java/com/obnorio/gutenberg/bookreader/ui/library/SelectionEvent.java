/*
 * Value holder saying whether a selection is active and how many are selected; both fields are set
 * once, in the constructor.
 */
package com.obnorio.gutenberg.bookreader.ui.library;

public class SelectionEvent {
    private boolean active;
    private int count;

    public SelectionEvent(boolean active, int count, int tabPosition) {
        this.active = active;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isActive() {
        return active;
    }
}
