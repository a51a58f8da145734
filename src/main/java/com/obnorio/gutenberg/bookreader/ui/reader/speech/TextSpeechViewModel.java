package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayHighlightStyleEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

/**
 * Holds the control state. Every action calls getView() without a null check, so it needs the view
 * set in TextSpeechDialog.onCreateView.
 */
public class TextSpeechViewModel extends BaseViewModel<TextSpeechListener> {
    public ObservableBoolean nightMode = new ObservableBoolean();
    /**
     * Defaults are speed ONE, not playing and DEFAULT highlight. TextSpeechDialog.onCreate overwrites
     * speed and playing from its arguments.
     */
    public ObservableField<MediaOverlaySpeedEvent.Speed> speed = new ObservableField<>(MediaOverlaySpeedEvent.Speed.ONE);
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableField<MediaOverlayHighlightStyleEvent.Style> highlightStyle = new ObservableField<>(MediaOverlayHighlightStyleEvent.Style.DEFAULT);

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
        this.speed.set(speed);
        getView().onSpeedChanged(speed);
    }

    public void setHighlightStyle(MediaOverlayHighlightStyleEvent.Style style) {
        highlightStyle.set(style);
        getView().onHighlightStyleChanged(style);
    }

    // Flips the playing state before notifying the view
    public void togglePlayPause() {
        playing.set(!playing.get());
        getView().onPlayPause();
    }
}
