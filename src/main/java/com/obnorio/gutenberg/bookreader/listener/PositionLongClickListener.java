/*
 * Forwards a long click to the handler with the position fixed at construction and returns the
 * handler's result, which tells the view whether the long click was consumed.
 */
package com.obnorio.gutenberg.bookreader.listener;

import android.view.View;

public final class PositionLongClickListener implements View.OnLongClickListener {

    final PositionLongClickHandler handler;
    final int position;

    public PositionLongClickListener(PositionLongClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return handler.onItemLongClick(position, view);
    }

    public interface PositionLongClickHandler {
        boolean onItemLongClick(int position, View view);
    }

}
