package com.obnorio.gutenberg.bookreader.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;

import java.text.DateFormat;
import java.util.Date;

/**
 * Small view helpers of the reader: icon tints, the style of a highlight row, the date of a
 * highlight, and the text-to-speech play state.
 */
public final class DateFormats {

    /**
     * Sent with the extra "is_playing" whenever speech starts or stops.
     */
    private static final String ACTION_PLAY_STATE = "play_state_broadcast_event";

    /**
     * Tints the drawable itself, so every view showing it changes. A null drawable is skipped.
     */
    public static void tintDrawable(int color, Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints only this icon: it is mutated first, so other users of the same resource keep their
     * colour. A null icon is skipped.
     */
    public static void tintIcon(int color, Drawable icon) {
        if (icon != null) {
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Shows a highlight row in its style: a coloured background, or an underline. The type is the
     * name of a HighlightImpl.HighlightStyle; any other value shows plain text.
     */
    public static void setHighlightStyle(TextView view, String type) {
        HighlightImpl.HighlightStyle style;
        try {
            style = HighlightImpl.HighlightStyle.valueOf(type);
        } catch (IllegalArgumentException | NullPointerException e) {
            style = HighlightImpl.HighlightStyle.Normal;
        }

        int colorId = 0;
        switch (style) {
            case Yellow:
                colorId = R.color.highlight_yellow;
                break;
            case Green:
                colorId = R.color.highlight_green;
                break;
            case Blue:
                colorId = R.color.highlight_blue;
                break;
            case Pink:
                colorId = R.color.highlight_pink;
                break;
            default:
                break;
        }
        Context context = view.getContext();
        view.setBackgroundColor(colorId != 0 ? ContextCompat.getColor(context, colorId) : 0);

        boolean underline = style == HighlightImpl.HighlightStyle.Underline
                || style == HighlightImpl.HighlightStyle.DottetUnderline;
        if (underline) {
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * The date and time of a highlight in the device's format; "" when there is none.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /**
     * Tells the reader's views, by a local broadcast, that speech started or stopped.
     */
    public static void setPlayState(boolean playing, Context context) {
        Intent intent = new Intent(ACTION_PLAY_STATE);
        intent.putExtra("is_playing", playing);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
