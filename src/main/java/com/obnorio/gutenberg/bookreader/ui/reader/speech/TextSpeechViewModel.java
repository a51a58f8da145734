package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.k;

import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayHighlightStyleEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * Holds the control state. Every action calls getView() without a null check, so it needs the view
 * set in TextSpeechDialog.L1.
 */
public class TextSpeechViewModel extends BaseViewModel<TextSpeechListener> {
    public ObservableBoolean nightMode = new ObservableBoolean();
    /**
     * Defaults are speed ONE, not playing and DEFAULT highlight. TextSpeechDialog.H1 overwrites
     * speed and playing from its arguments.
     */
    public k<MediaOverlaySpeedEvent.Speed> speed = new k<>(MediaOverlaySpeedEvent.Speed.ONE);
    public ObservableBoolean playing = new ObservableBoolean(false);
    public k<MediaOverlayHighlightStyleEvent.Style> highlightStyle = new k<>(MediaOverlayHighlightStyleEvent.Style.DEFAULT);

    TextSpeechViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * next and previous only notify the view and change no state here.
     */
    public void next() {
        getView().onNext();
    }

    public void previous() {
        getView().onPrevious();
    }

    public void setSpeed(MediaOverlaySpeedEvent.Speed speed) {
        this.speed.j(speed);
        getView().onSpeedChanged(speed);
    }

    public void setHighlightStyle(MediaOverlayHighlightStyleEvent.Style style) {
        highlightStyle.j(style);
        getView().onHighlightStyleChanged(style);
    }

    // Flips the playing state before notifying the view
    public void togglePlayPause() {
        playing.j(!playing.i());
        getView().onPlayPause();
    }
}
