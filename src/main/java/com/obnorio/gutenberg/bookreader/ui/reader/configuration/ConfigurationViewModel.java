/*
 * Holds the Config edited by the settings sheet and forwards each control event from the layout to
 * the registered ConfigurationListener.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import android.widget.SeekBar;

import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.repository.Repository;
import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;
import com.obnorio.gutenberg.bookreader.utils.i0.SchedulerProvider;

public class ConfigurationViewModel extends BaseViewModel<ConfigurationListener> {
    /**
     * Filled by the sheet in onCreateView; handlers mutate the held Config rather than replacing
     * it.
     */
    public ObservableField<Config> config = new ObservableField<>();

    ConfigurationViewModel(Repository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * getView() must already hold the sheet, which registers itself in onCreateView, before any
     * binding event arrives.
     */
    public void onDirectionSelected(int position) {
        getView().onDirectionChanged(position);
    }

    public void onFontSelected(int position) {
        getView().onFontChanged(position);
    }

    public void onNightModeToggled(int position) {
        getView().onNightModeChanged(position);
    }

    public void onFontSizeSelected(SeekBar seekBar) {
        getView().onFontSizeChanged(seekBar);
    }
}
