package com.obnorio.gutenberg.bookreader.view.tree;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnorio.gutenberg.bookreader.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Row of the table of contents: the chapter name, indented by its depth, bold for a group, in the
 * day or night text colour fixed when the holder is made.
 */
public class ChapterViewHolder extends TreeNode.BaseNodeViewHolder<ChapterViewHolder.ChapterItem> {

    private final boolean nightMode;

    public ChapterViewHolder(Context context, boolean nightMode) {
        super(context);
        this.nightMode = nightMode;
    }

    @Override
    public View createNodeView(TreeNode node, ChapterItem item) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding * Math.max(1, node.getLevel()), padding, padding, padding);
        view.setText(item.name);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTypeface(null, item.isGroup ? Typeface.BOLD : Typeface.NORMAL);
        view.setTextColor(ContextCompat.getColor(context,
                nightMode ? R.color.text_night_mode : R.color.text_day_mode));
        return view;
    }

    /**
     * Value of one node: a chapter's name, whether it holds sub-chapters, and its href.
     */
    public static class ChapterItem {
        public String name;
        public boolean isGroup;
        public String href;

        public ChapterItem(String name, boolean isGroup, String href) {
            this.name = name;
            this.isGroup = isGroup;
            this.href = href;
        }
    }
}
