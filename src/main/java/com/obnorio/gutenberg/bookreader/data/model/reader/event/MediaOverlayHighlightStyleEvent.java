package com.obnorio.gutenberg.bookreader.data.model.reader.event;

/**
 * Posted when the style that marks the spoken sentence changes.
 */
public class MediaOverlayHighlightStyleEvent {

    public enum Style {
        DEFAULT, UNDERLINE, ITALIC
    }

    private final Style style;

    public MediaOverlayHighlightStyleEvent(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }
}
