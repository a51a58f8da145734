package com.obnorio.gutenberg.bookreader.data.model.reader.dictionary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One meaning of an entry: its definitions and example sentences.
 */
public class Senses {

    @SerializedName("definition")
    private List<String> definition;

    @SerializedName("examples")
    private List<Example> examples;

    public List<String> getDefinition() {
        return definition;
    }

    public List<Example> getExamples() {
        return examples;
    }
}
