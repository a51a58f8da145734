/*
 * Stand-in for com.arlib.floatingsearchview.suggestions.model.SearchSuggestion (FloatingSearchView,
 * com.github.arimorty:floatingsearchview), which no registry here serves. Only the members the project
 * calls.
 */
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

/**
 * One suggestion row of the search view.
 */
public interface SearchSuggestion extends Parcelable {
    /** The text the row shows. */
    String getBody();
}
