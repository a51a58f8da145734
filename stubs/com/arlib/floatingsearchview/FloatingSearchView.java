/*
 * Stand-in for com.arlib.floatingsearchview.FloatingSearchView (FloatingSearchView,
 * com.github.arimorty:floatingsearchview), which no registry here serves. Only the members the project
 * calls. A small working view: a query field above a list of suggestion rows (icon and text). Typing
 * tells the query listener, the keyboard's search action and a row click tell the search listener,
 * and focus changes tell the focus listener; rows show only while the field has focus.
 */
package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * A search field with suggestions.
 */
public class FloatingSearchView extends LinearLayout {
    private final EditText queryInput;
    private final LinearLayout suggestionsList;
    private final List<SearchSuggestion> suggestions = new ArrayList<>();
    private OnQueryChangeListener queryListener;
    private OnSearchListener searchListener;
    private OnFocusChangeListener focusListener;
    private SearchSuggestionsAdapter.OnBindSuggestionCallback bindCallback;
    private String oldQuery = "";

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The view itself takes the focus the field gives up, so a cleared field stays cleared.
        setFocusable(true);
        setFocusableInTouchMode(true);

        queryInput = new EditText(context);
        queryInput.setSingleLine(true);
        queryInput.setHint("Search");
        queryInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        suggestionsList = new LinearLayout(context);
        suggestionsList.setOrientation(VERTICAL);
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                if (!newQuery.equals(oldQuery)) {
                    String previous = oldQuery;
                    oldQuery = newQuery;
                    if (queryListener != null) {
                        queryListener.onSearchTextChanged(previous, newQuery);
                    }
                }
            }
        });
        queryInput.setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (searchListener != null) {
                    searchListener.onSearchAction(queryInput.getText().toString());
                }
                setSearchFocused(false);
                return true;
            }
            return false;
        });
        queryInput.setOnFocusChangeListener((view, hasFocus) -> {
            suggestionsList.setVisibility(hasFocus && !suggestions.isEmpty() ? VISIBLE : GONE);
            if (focusListener != null) {
                if (hasFocus) {
                    focusListener.onFocus();
                } else {
                    focusListener.onFocusCleared();
                }
            }
        });
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        queryListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setOnBindSuggestionCallback(SearchSuggestionsAdapter.OnBindSuggestionCallback callback) {
        bindCallback = callback;
        showSuggestions();
    }

    /**
     * Focuses the field (showing the keyboard and the suggestions) or clears its focus.
     */
    public void setSearchFocused(boolean focused) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused) {
            queryInput.setFocusableInTouchMode(true);
            queryInput.requestFocus();
            if (imm != null) {
                imm.showSoftInput(queryInput, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(queryInput.getWindowToken(), 0);
            }
            queryInput.clearFocus();
        }
    }

    /**
     * Replaces the suggestion rows.
     */
    public void swapSuggestions(List<? extends SearchSuggestion> newSuggestions) {
        suggestions.clear();
        if (newSuggestions != null) {
            suggestions.addAll(newSuggestions);
        }
        showSuggestions();
    }

    private void showSuggestions() {
        // This stub rebuilds every row as a plain LinearLayout each time the suggestions or the
        // bind callback change, unlike the library, whose suggestions sit in a RecyclerView fed by
        // SearchSuggestionsAdapter, so rows here are never recycled.
        suggestionsList.removeAllViews();
        Context context = getContext();
        int iconSize = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int position = 0; position < suggestions.size(); position++) {
            final SearchSuggestion item = suggestions.get(position);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView leftIcon = new ImageView(context);
            row.addView(leftIcon, new LayoutParams(iconSize, iconSize));
            TextView textView = new TextView(context);
            textView.setText(item.getBody());
            row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (bindCallback != null) {
                bindCallback.onBindSuggestion(row, leftIcon, textView, item, position);
            }
            row.setOnClickListener(view -> {
                if (searchListener != null) {
                    searchListener.onSuggestionClicked(item);
                }
                setSearchFocused(false);
            });
            suggestionsList.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        suggestionsList.setVisibility(queryInput.hasFocus() && !suggestions.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Told when the query text changes.
     */
    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    /**
     * Told when a suggestion is clicked or a search is started from the keyboard.
     */
    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    /**
     * Told when the field gains or loses focus.
     */
    public interface OnFocusChangeListener {
        void onFocus();

        void onFocusCleared();
    }
}
