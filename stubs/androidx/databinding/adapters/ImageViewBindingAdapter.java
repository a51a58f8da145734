/*
 * Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter of the AndroidX data-binding
 * adapters library (androidx.databinding:databinding-adapters), which no registry here serves.
 * Written from this app's binding classes: only the adapters they call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets an image view's drawable.
 */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
