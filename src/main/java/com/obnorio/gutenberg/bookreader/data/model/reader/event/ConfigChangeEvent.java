package com.obnorio.gutenberg.bookreader.data.model.reader.event;

import com.obnorio.gutenberg.bookreader.data.model.epub.Config;

/**
 * Posted on the EventBus when one reading setting changes. It carries the whole new config and
 * which part of it changed.
 */
public class ConfigChangeEvent {

    public enum TypeChange {
        FONT_SIZE, FONT_NAME, NIGHT_MODE, DIRECTION
    }

    private final TypeChange typeChange;
    private final Config config;

    public ConfigChangeEvent(TypeChange typeChange, Config config) {
        this.typeChange = typeChange;
        this.config = config;
    }

    public TypeChange getTypeChange() {
        return typeChange;
    }

    public Config getConfig() {
        return config;
    }
}
