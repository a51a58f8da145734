/*
 * Wraps an Android TextToSpeech engine for read-aloud playback. init must run before speak,
 * setSpeed or onPlayPauseEvent use the engine. The engine calls back into onTtsInit, which applies
 * UK English and the stored speed and installs a progress listener. Play and pause events update
 * the playing flag and drive the TtsCallback, and finished utterances are reported on the UI
 * thread. shutdown stops and releases the engine.
 */
package com.obnorio.gutenberg.bookreader.utils.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.appcompat.app.AppCompatActivity;

import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayPlayPauseEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.utils.DateFormats;

import java.util.HashMap;
import java.util.Locale;

public class TtsPlayer {

    private TextToSpeech tts;

    private boolean playing = false;

    private MediaOverlaySpeedEvent.Speed speed = MediaOverlaySpeedEvent.Speed.ONE;

    private TtsCallback callback;

    private Context context;

    public TtsPlayer(Context context, TtsCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Runs once the engine reports back. Language and the chosen speed are set only when
     * initialisation did not fail.
     */
    private void onTtsInit(Context context, int status) {

        if (status != TextToSpeech.ERROR) {
            tts.setLanguage(Locale.UK);
            setSpeed(speed);
        }

        if (tts != null) {
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {

                }

                // onDone arrives off the UI thread, so the report is posted to the UI thread. The
                // cast requires the context given to init to be an AppCompatActivity.
                @Override
                public void onDone(String s) {
                    ((AppCompatActivity) context).runOnUiThread(() -> notifyDone());
                }

                @Override
                public void onError(String s) {

                }

                // Reports completion only while playing is true, so an utterance ending after a
                // pause is not reported.
                private void notifyDone() {
                    if (playing) {
                        callback.setPlaying(false, true);
                    }
                }

            });
        }
    }

    /**
     * Requires init to have created the engine, as tts is used directly.
     */
    private void setSpeechRate(float speechRate) {
        tts.setSpeechRate(speechRate);
    }

    public MediaOverlaySpeedEvent.Speed getSpeed() {
        return speed;
    }

    public boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }

    /**
     * Maps each enum value to a rate multiplier, for example ONE_HALF to 1.5. The value is kept so
     * onTtsInit can reapply it once the engine starts.
     */
    public void setSpeed(MediaOverlaySpeedEvent.Speed speed) {
        switch (speed) {
            case HALF:
                setSpeechRate(0.5f);
                break;
            case ONE:
                setSpeechRate(1.0f);
                break;
            case ONE_HALF:
                setSpeechRate(1.5f);
                break;
            case TWO:
                setSpeechRate(2.0f);
        }

        this.speed = speed;
    }

    public void init(Context context) {
        tts = new TextToSpeech(context, status -> onTtsInit(context, status));
    }

    public void speak(String text) {
        HashMap<String, String> hash = new HashMap<>();
        // A fixed utterance id is used. QUEUE_FLUSH drops anything queued, so only the latest text
        // is spoken.
        hash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, hash);
    }

    public void onPlayPauseEvent(MediaOverlayPlayPauseEvent event) {
        // A state-change event only silences the engine. It leaves the playing flag, the recorded
        // play state and the callback untouched.
        if (event.isStateChanged()) {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
            return;
        }
        if (event.isPlay()) {
            DateFormats.setPlayState(true, context);
        } else {
            DateFormats.setPlayState(false, context);
        }
        if (event.isPlay()) {
            // Play does not speak here: it sets playing and asks the callback to start, and is
            // ignored while speech is already running.
            if (!tts.isSpeaking()) {
                playing = true;
                callback.setPlaying(true, true);
            }
        } else {
            // Pause takes effect only while something is being spoken; otherwise playing keeps its
            // value.
            if (tts.isSpeaking()) {
                tts.stop();
                playing = false;
                callback.onStop();
            }
        }
    }

    /**
     * Does nothing if init never ran. After shutdown, init must be called again before the player
     * can speak.
     */
    public void shutdown() {
        if (tts != null) {
            if (tts.isSpeaking()) {
                tts.stop();
            }
            tts.shutdown();
        }
    }

}
