package com.obnorio.gutenberg.bookreader.data.model.reader;

import com.google.gson.Gson;

/**
 * Where the reader left a book: the page (by id, address and index) and the element of the page
 * that was first visible, named either by its id (usingId) or by its position value. Stored in the
 * preferences as JSON.
 */
public class ReadPosition {

    private final String chapterId;
    private final String chapterHref;
    private final int chapterIndex;
    private final boolean usingId;
    private final String value;

    public ReadPosition(String chapterId, String chapterHref, int chapterIndex, boolean usingId, String value) {
        this.chapterId = chapterId;
        this.chapterHref = chapterHref;
        this.chapterIndex = chapterIndex;
        this.usingId = usingId;
        this.value = value;
    }

    public static ReadPosition fromJson(String json) {
        return new Gson().fromJson(json, ReadPosition.class);
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterHref() {
        return chapterHref;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public boolean isUsingId() {
        return usingId;
    }

    public String getValue() {
        return value;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
