/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the AndroidX data-binding
 * adapters library (androidx.databinding:databinding-adapters), which no registry here serves.
 * Written from this app's binding classes: only the adapters they call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The text of a text view, bound both ways (set from the binding, edits told back through an
 * {@link InverseBindingListener}), and its start drawable.
 */
public class TextViewBindingAdapter {
    /** The watcher last set on each view, taken off when another is set. */
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    /**
     * Sets the text unless the view shows the same characters already (plain text only: styled
     * text is always set), so an edit told back does not reset the text and its cursor.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        boolean same = text == null ? shown.length() == 0
                : !(text instanceof Spanned) && TextUtils.equals(text, shown);
        if (!same) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /** Puts {@code drawable} at the start of the text, keeping the other three. */
    public static void setDrawableStart(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /** Sets one watcher that calls each of the given parts (any may be null) in place of the last. */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textChange) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int added) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, added);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int removed, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, removed, count);
                }
                if (textChange != null) {
                    textChange.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        };
        TextWatcher last = WATCHERS.put(view, watcher);
        if (last != null) {
            view.removeTextChangedListener(last);
        }
        view.addTextChangedListener(watcher);
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
