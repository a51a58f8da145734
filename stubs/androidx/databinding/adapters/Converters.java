/*
 * Stand-in for androidx.databinding.adapters.Converters of the AndroidX data-binding
 * adapters library (androidx.databinding:databinding-adapters), which no registry here serves.
 * Written from this app's binding classes: only the adapters they call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Turns a colour the bindings compute into the drawable a background takes.
 */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
