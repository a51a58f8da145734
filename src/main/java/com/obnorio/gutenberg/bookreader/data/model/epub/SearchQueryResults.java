package com.obnorio.gutenberg.bookreader.data.model.epub;

import java.util.ArrayList;
import java.util.List;

/**
 * All matches of one search, in reading order.
 */
public class SearchQueryResults {

    private final String query;
    private final List<SearchResult> searchResultList = new ArrayList<>();

    public SearchQueryResults(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public List<SearchResult> getSearchResultList() {
        return searchResultList;
    }
}
