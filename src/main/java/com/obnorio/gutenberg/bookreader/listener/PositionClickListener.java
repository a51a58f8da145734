/*
 * Turns a view click into a handler call that also carries the position fixed at construction, so
 * one handler can serve many rows.
 */
package com.obnorio.gutenberg.bookreader.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final PositionClickHandler handler;
    final int position;

    public PositionClickListener(PositionClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is the one captured when this listener was made.
        handler.onItemClick(position, view);
    }

    public interface PositionClickHandler {
        void onItemClick(int position, View view);
    }

}
