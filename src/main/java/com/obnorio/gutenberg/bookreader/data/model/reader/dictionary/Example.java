package com.obnorio.gutenberg.bookreader.data.model.reader.dictionary;

import com.google.gson.annotations.SerializedName;

/**
 * An example sentence of a sense.
 */
public class Example {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
