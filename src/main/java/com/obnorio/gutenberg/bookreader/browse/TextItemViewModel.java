package com.obnorio.gutenberg.bookreader.browse;

import androidx.databinding.ObservableField;

/**
 * One text row. It keeps its position so a click can report it.
 */
public class TextItemViewModel {
    public final ObservableField<String> text;
    public final ObservableField<Integer> type;
    private final TextClickListener listener;
    private final int position;

    public TextItemViewModel(int position, String text, int type,
                             TextClickListener listener) {
        this.listener = listener;
        this.text = new ObservableField<>(text);
        // type is the list-wide kind of row; 1 shows the author icon, any other the category icon.
        this.type = new ObservableField<>(type);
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
