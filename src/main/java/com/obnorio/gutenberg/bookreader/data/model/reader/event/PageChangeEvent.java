package com.obnorio.gutenberg.bookreader.data.model.reader.event;

/**
 * Posted when the reader's pager settles on a page.
 */
public class PageChangeEvent {

    private final int currentItem;

    public PageChangeEvent(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
