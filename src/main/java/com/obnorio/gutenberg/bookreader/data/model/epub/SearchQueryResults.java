package com.obnorio.gutenberg.bookreader.data.model.epub;

import java.util.ArrayList;
import java.util.List;

/**
 * All matches of one search, in reading order.
 */
public class SearchQueryResults {

    private final List<SearchResult> searchResultList = new ArrayList<>();

    public List<SearchResult> getSearchResultList() {
        return searchResultList;
    }
}
