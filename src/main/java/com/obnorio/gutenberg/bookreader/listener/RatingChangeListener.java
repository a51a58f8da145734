/*
 * Forwards a rating bar change to the handler together with the position fixed at construction,
 * passing the new value and whether the user made the change.
 */
package com.obnorio.gutenberg.bookreader.listener;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final RatingChangeHandler handler;
    final int position;

    public RatingChangeListener(RatingChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        // The handler receives the ratingBar, value and fromUser arguments unchanged.
        handler.onRatingChanged2(position, ratingBar, value, fromUser);
    }

    public interface RatingChangeHandler {

        void onRatingChanged2(int position, RatingBar ratingBar, float value, boolean fromUser);

    }

}
