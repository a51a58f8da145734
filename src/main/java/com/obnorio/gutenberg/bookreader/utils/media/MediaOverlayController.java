package com.obnorio.gutenberg.bookreader.utils.media;

import android.content.Context;

import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayPlayPauseEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.utils.tts.TtsCallback;
import com.obnorio.gutenberg.bookreader.utils.tts.TtsPlayer;

/**
 * Reads the page aloud sentence by sentence with a {@link TtsPlayer}. Playing asks the listener to
 * mark a sentence; the page hands its text back through {@link #speakSentence(String)}, which
 * speaks it; when it has been spoken the next one is asked for.
 */
public class MediaOverlayController implements TtsCallback {

    private final MediaOverlayListener listener;
    private TtsPlayer ttsPlayer;
    private MediaOverlaySpeedEvent.Speed speed = MediaOverlaySpeedEvent.Speed.ONE;
    private boolean playing = false;

    public MediaOverlayController(Context context, MediaOverlayListener listener) {
        this.listener = listener;
        onResume(context);
    }

    public boolean isPlaying() {
        return playing;
    }

    public MediaOverlaySpeedEvent.Speed getSpeed() {
        return speed;
    }

    public void setSpeed(MediaOverlaySpeedEvent.Speed speed) {
        this.speed = speed;
        if (ttsPlayer != null) {
            ttsPlayer.setSpeed(speed);
        }
    }

    /**
     * Play starts from the first sentence on screen; pause, or a page change (stateChanged),
     * stops speech.
     */
    public void playPause(MediaOverlayPlayPauseEvent event) {
        if (event.isStateChanged() || !event.isPlay()) {
            playing = false;
        }
        if (ttsPlayer != null) {
            ttsPlayer.onPlayPauseEvent(event);
        }
    }

    /**
     * Speaks the sentence the page picked, while playing.
     */
    public void speakSentence(String sentence) {
        if (playing && ttsPlayer != null && sentence != null) {
            if (sentence.trim().isEmpty()) {
                // The end of the page: nothing is left to read.
                playing = false;
            } else {
                ttsPlayer.speak(sentence);
            }
        }
    }

    /**
     * Starts the speech engine if it is not running.
     */
    public void onResume(Context context) {
        if (ttsPlayer == null) {
            ttsPlayer = new TtsPlayer(context, this);
            ttsPlayer.init(context);
            ttsPlayer.setSpeed(speed);
        }
    }

    /**
     * Stops speech and releases the engine.
     */
    public void onPause() {
        playing = false;
        if (ttsPlayer != null) {
            ttsPlayer.shutdown();
            ttsPlayer = null;
        }
    }

    /**
     * From the player: playing = true when play starts, false when a sentence was spoken.
     */
    @Override
    public void setPlaying(boolean playing, boolean selectText) {
        if (playing) {
            this.playing = true;
        }
        if (this.playing && selectText) {
            listener.highlightMediaOverlay(playing, true);
        }
    }

    @Override
    public void onStop() {
        playing = false;
    }
}
