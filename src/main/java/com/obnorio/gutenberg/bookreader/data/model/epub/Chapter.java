package com.obnorio.gutenberg.bookreader.data.model.epub;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the book's table of contents: its title, its page text (HTML) and the address of
 * its page. Entries are kept flat, so a chapter has no children and is never a group.
 */
public class Chapter {

    public String name;
    public String content;
    public String href;
    public boolean isGroup;
    private final List<Chapter> childrens = new ArrayList<>();

    public Chapter(String name, String content, String href) {
        this.name = name;
        this.content = content;
        this.href = href;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getHref() {
        return href;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public List<Chapter> getChildrens() {
        return childrens;
    }
}
