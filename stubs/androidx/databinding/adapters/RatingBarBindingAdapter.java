/*
 * Stand-in for androidx.databinding.adapters.RatingBarBindingAdapter of the AndroidX data-binding
 * adapters library (androidx.databinding:databinding-adapters), which no registry here serves.
 * Written from this app's binding classes: only the adapters they call.
 */
package androidx.databinding.adapters;

import android.widget.RatingBar;

import androidx.databinding.InverseBindingListener;

/**
 * The rating of a rating bar, bound both ways: set from the binding, and changes by the user
 * told back through an {@link InverseBindingListener}.
 */
public class RatingBarBindingAdapter {
    /** Sets the rating unless it is shown already, so a change told back does not come round again. */
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }

    /** Sets one listener that calls {@code listener} and then {@code ratingChange}, each when given. */
    public static void setListeners(RatingBar view, RatingBar.OnRatingBarChangeListener listener,
            InverseBindingListener ratingChange) {
        view.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (listener != null) {
                listener.onRatingChanged(bar, rating, fromUser);
            }
            if (ratingChange != null) {
                ratingChange.onChange();
            }
        });
    }
}
