/*
 * Holds one highlight's content, its date and the night-mode flag as observable fields for a
 * data-bound row. A click is reported by passing the wrapped HighlightImpl to the listener.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;

import java.util.Date;

public class HighlightItemViewModel {
    public ObservableField<Date> date;
    public ObservableField<String> content;
    public ObservableBoolean nightMode;
    private HighlightClickListener clickListener;
    private HighlightImpl highlight;

    /**
     * The fields are copied once from the highlight, so later changes to it do not reach the row
     * until a new view model is built.
     */
    HighlightItemViewModel(HighlightImpl highlight, HighlightClickListener listener, boolean nightMode) {
        this.highlight = highlight;
        this.content = new ObservableField<>(highlight.getContent());
        this.date = new ObservableField<>(highlight.getDate());
        this.nightMode = new ObservableBoolean(nightMode);
        this.clickListener = listener;
    }

    public void onClick() {
        clickListener.onHighlightClick(highlight);
    }

    public interface HighlightClickListener {
        void onHighlightClick(HighlightImpl highlight);
    }
}
