/*
 * Stand-in for com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter (FloatingSearchView,
 * com.github.arimorty:floatingsearchview), which no registry here serves. Only the members the project
 * calls: the row-binding callback.
 */
package com.arlib.floatingsearchview.suggestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * The suggestion list of the search view.
 */
public class SearchSuggestionsAdapter {

    private SearchSuggestionsAdapter() {
    }

    /**
     * Lets the app fill a suggestion row: its icon and its text.
     */
    public interface OnBindSuggestionCallback {
        void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView,
                              SearchSuggestion item, int itemPosition);
    }
}
