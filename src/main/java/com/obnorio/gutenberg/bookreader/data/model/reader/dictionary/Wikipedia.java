package com.obnorio.gutenberg.bookreader.data.model.reader.dictionary;

/**
 * First hit of the Wikipedia look-up: the article title, its description and its address.
 */
public class Wikipedia {

    private String word;
    private String definition;
    private String link;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
