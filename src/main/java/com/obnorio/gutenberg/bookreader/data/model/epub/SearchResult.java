package com.obnorio.gutenberg.bookreader.data.model.epub;

/**
 * One match of a search in the book: the chapter it is in, the page to open, the text around the
 * match and which match of that page it is (0 for the first), so the page can mark it.
 */
public class SearchResult {

    private final String title;
    private final String originalHref;
    private final String searchQuery;
    private final String textBefore;
    private final String matchQuery;
    private final String textAfter;
    private final int occurrenceInChapter;

    public SearchResult(String title, String originalHref, String searchQuery, String textBefore,
                        String matchQuery, String textAfter, int occurrenceInChapter) {
        this.title = title;
        this.originalHref = originalHref;
        this.searchQuery = searchQuery;
        this.textBefore = textBefore;
        this.matchQuery = matchQuery;
        this.textAfter = textAfter;
        this.occurrenceInChapter = occurrenceInChapter;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalHref() {
        return originalHref;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getTextBefore() {
        return textBefore;
    }

    public String getMatchQuery() {
        return matchQuery;
    }

    public String getTextAfter() {
        return textAfter;
    }

    public int getOccurrenceInChapter() {
        return occurrenceInChapter;
    }
}
