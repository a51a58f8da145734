package com.obnorio.gutenberg.bookreader.data.model.reader.dictionary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the dictionary look-up: one entry per headword and part of speech.
 */
public class Dictionary {

    @SerializedName("results")
    private List<DictionaryResults> results;

    public List<DictionaryResults> getResults() {
        return results;
    }
}
