/*
 * Stand-in for the AndroidX data-binding adapters library (androidx.databinding:databinding-adapters),
 * which no registry here serves. Only the members the project calls.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Conversions the bindings apply between expression and attribute types.
 */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
