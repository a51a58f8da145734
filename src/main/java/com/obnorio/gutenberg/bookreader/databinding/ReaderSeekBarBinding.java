/*
 * Abstract binding base that exposes the reader settings seek bar and holds a
 * ConfigurationViewModel. Subclasses implement setConfiguration to store the model and mark their
 * views for rebinding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationViewModel;

public abstract class ReaderSeekBarBinding extends ViewDataBinding {

    public final SeekBar seekBar;
    protected ConfigurationViewModel configuration;

    protected ReaderSeekBarBinding(Object bindingComponent, View root, int localFieldCount, SeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
    }

    public abstract void setConfiguration(ConfigurationViewModel viewModel);
}
