/*
 * Bottom sheet of read-aloud controls. newInstance packs the playing flag and speed into
 * arguments. onCreate injects the view model and copies night mode and those arguments into it.
 * onCreateView binds the layout to the view model and registers the dialog as its listener. Each
 * control action goes through TextSpeechViewModel, which updates its observable state and calls
 * back here; each callback logs an analytics event and posts a media overlay event on the default
 * EventBus.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.speech;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayHighlightStyleEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayNextPreviousEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayPlayPauseEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.databinding.SpeechControlBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TextSpeechDialog extends BottomSheetDialogFragment
        implements TextSpeechListener {
    /**
     * Set by TextSpeechInjector.injectViewModelFactory.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * speed must be non-null because it is stored through toString(). "playing" and "speed" are
     * the keys that onCreate reads back.
     */
    public static TextSpeechDialog newInstance(boolean playing,
                                               MediaOverlaySpeedEvent.Speed speed) {
        TextSpeechDialog dialog = new TextSpeechDialog();
        Bundle args = new Bundle();
        args.putBoolean("playing", playing);
        args.putString("speed", speed.toString());
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Set by TextSpeechInjector.injectViewModel; onCreate reads it right after inject, so it must
     * be assigned by then.
     */
    TextSpeechViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since the next line already dereferences viewModel.
        dagger.android.support.AndroidSupportInjection.inject(this);
        viewModel.nightMode.set(viewModel.getConfig().isNightMode());
        Bundle args = getArguments();
        // Without arguments the view model keeps its defaults, speed ONE and not playing.
        if (args != null) {
            viewModel.playing.set(args.getBoolean("playing"));
            // A bundle without a "speed" key falls back to the string "ONE".
            viewModel.speed.set(MediaOverlaySpeedEvent.Speed
                    .fromString(args.getString("speed", "ONE")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Registers this dialog so the view model's next, previous, setSpeed, setHighlightStyle
        // and togglePlayPause calls reach the callbacks below.
        viewModel.setView(this);
        SpeechControlBinding binding = DataBindingUtil.inflate(inflater,
                com.obnorio.gutenberg.bookreader.R.layout.dialog_text_speech,
                container,
                false);
        binding.setViewModel(viewModel);
        // getDialog() may be null, so tap-outside cancelling is only set when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        return binding.getRoot();
    }

    @Override
    public void onHighlightStyleChanged(MediaOverlayHighlightStyleEvent.Style style) {
        AnalyticsTracker.trackChangeStyleSpeech(style.toString());
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MediaOverlayHighlightStyleEvent(style));
    }

    @Override
    public void onPrevious() {
        AnalyticsTracker.trackControlSpeech("previous");
        // false marks a step back; onNext posts true.
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MediaOverlayNextPreviousEvent(false));
    }

    @Override
    public void onNext() {
        AnalyticsTracker.trackControlSpeech("next");
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MediaOverlayNextPreviousEvent(true));
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onSpeedChanged(MediaOverlaySpeedEvent.Speed speed) {
        // The speed was already stored by TextSpeechViewModel.setSpeed before this call.
        AnalyticsTracker.trackChangeSpeech(speed.toString());
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MediaOverlaySpeedEvent(speed));
    }

    @Override
    public void onPlayPause() {
        // togglePlayPause has already flipped playing, so both the analytics label and the posted
        // event use the value after the toggle.
        AnalyticsTracker.trackControlSpeech(viewModel.playing.get() ? "pause" : "play");
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MediaOverlayPlayPauseEvent(viewModel.
                        playing.get(), false));
    }
}
