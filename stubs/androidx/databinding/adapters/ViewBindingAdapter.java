/*
 * Stand-in for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters),
 * which no registry here serves. Only the members the project calls.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Binding adapters for plain View attributes.
 */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
