/*
 * Plain mutable holder grouping a chapter index with an anchor id, a highlight id and a search
 * result. No field is validated or required, so unset references stay null.
 */
package com.obnorio.gutenberg.bookreader.data.model.reader;

import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;

public class ScrollItem {

    private String anchorId;
    /**
     * Defaults to 0 when never set, which reads the same as the first chapter.
     */
    private int chapterIndex;
    private String highlightId;
    private SearchResult searchResult;

    public String getAnchorId() {
        return anchorId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getHighlightId() {
        return highlightId;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setHighlightId(String highlightId) {
        this.highlightId = highlightId;
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }
}
