package com.obnorio.gutenberg.bookreader.browse;

import androidx.databinding.ObservableField;

/**
 * One text row. It keeps its position so a click can report it.
 */
public class TextItemViewModel {
    public final ObservableField<String> text;
    public final ObservableField<Integer> selected;
    private final TextClickListener listener;
    private final int position;

    public TextItemViewModel(int position, String text, int selectedIndex,
                             TextClickListener listener) {
        this.listener = listener;
        this.text = new ObservableField<>(text);
        // selected holds the list-wide selected index, not a flag for this row.
        this.selected = new ObservableField<>(selectedIndex);
        this.position = position;
    }

    public void onClick() {
        // listener must be non-null; the position is the one fixed at construction.
        listener.onTextClick(position);
    }

    public interface TextClickListener {
        void onTextClick(int position);
    }

}
