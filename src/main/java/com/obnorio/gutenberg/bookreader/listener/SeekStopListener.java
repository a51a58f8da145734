/*
 * Forwards the end of a seek bar drag, as the data binding OnStopTrackingTouch event, to the
 * handler with the position fixed at construction.
 */
package com.obnorio.gutenberg.bookreader.listener;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class SeekStopListener implements SeekBarBindingAdapter.OnStopTrackingTouch {

    final SeekStopHandler handler;
    final int position;

    public SeekStopListener(SeekStopHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The handler gets the SeekBar itself and the fixed position; no progress value is passed
        // separately.
        handler.onSeekStop(position, seekBar);
    }

    public interface SeekStopHandler {

        void onSeekStop(int position, SeekBar seekBar);

    }

}
