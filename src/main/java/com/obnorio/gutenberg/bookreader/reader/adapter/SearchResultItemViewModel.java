/*
 * Prepares one search hit for a data-bound row: the chapter title, a flag for showing it, the
 * night-mode flag, and a snippet with the matched text in bold and underlined. onClick passes the
 * stored position to the listener.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.epub.SearchResult;

public class SearchResultItemViewModel {
    public ObservableBoolean showTitle;
    public ObservableBoolean nightMode;
    public ObservableField<String> title;
    public ObservableField<SpannableString> snippet;
    private SearchResultClickListener clickListener;
    private int position;

    SearchResultItemViewModel(SearchResult result, SearchResultClickListener clickListener,
                              boolean showTitle, int position, boolean nightMode) {
        this.clickListener = clickListener;
        this.position = position;
        this.showTitle = new ObservableBoolean(showTitle);
        this.title = new ObservableField<>(result.getTitle());
        SpannableString ss = new SpannableString(result.getTextBefore() + result.getMatchQuery() + result
                .getTextAfter());
        // The match runs from the end of the leading text to start plus the match length. For "the
        // ", "cat" and " sat", the snippet is "the cat sat" with both spans over 4–7.
        int start = result.getTextBefore().length();
        int end = start + result.getMatchQuery().length();
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        ss.setSpan(new UnderlineSpan(), start, end, 0);
        this.snippet = new ObservableField<>(ss);
        this.nightMode = new ObservableBoolean(nightMode);
    }

    public void onClick() {
        clickListener.onResultClick(position);
    }

    public interface SearchResultClickListener {
        void onResultClick(int position);
    }

}
