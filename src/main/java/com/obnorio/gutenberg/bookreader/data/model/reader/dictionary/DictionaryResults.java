package com.obnorio.gutenberg.bookreader.data.model.reader.dictionary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One dictionary entry: the word as listed, its part of speech and its senses.
 */
public class DictionaryResults {

    @SerializedName("headword")
    private String headword;

    @SerializedName("part_of_speech")
    private String partOfSpeech;

    @SerializedName("senses")
    private List<Senses> senses;

    public String getHeadword() {
        return headword;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public List<Senses> getSenses() {
        return senses;
    }
}
