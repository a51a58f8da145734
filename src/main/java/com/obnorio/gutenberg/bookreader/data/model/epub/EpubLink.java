package com.obnorio.gutenberg.bookreader.data.model.epub;

import java.io.Serializable;

/**
 * One page of the reading order (spine item): its id, address, media type, title and HTML. It is
 * handed to each page as a fragment argument, so it is Serializable, and two links are equal when
 * they name the same page.
 */
public class EpubLink implements Serializable {

    public String id;
    public String href;
    public String originalHref;
    public String typeLink;
    public String chapterTitle;
    private String html;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getOriginalHref() {
        return originalHref;
    }

    public void setOriginalHref(String originalHref) {
        this.originalHref = originalHref;
    }

    public void setTypeLink(String typeLink) {
        this.typeLink = typeLink;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpubLink)) return false;
        EpubLink other = (EpubLink) o;
        return (id == null ? other.id == null : id.equals(other.id))
                && (originalHref == null ? other.originalHref == null : originalHref.equals(other.originalHref));
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (originalHref == null ? 0 : originalHref.hashCode());
    }
}
