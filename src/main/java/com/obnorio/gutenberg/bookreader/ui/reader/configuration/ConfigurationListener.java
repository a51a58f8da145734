/*
 * Callbacks from the settings view model to the sheet; the sheet uses each int argument directly
 * as the new setting.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import android.widget.SeekBar;

interface ConfigurationListener {
    void onDirectionChanged(int position);

    void onFontChanged(int position);

    void onNightModeChanged(int position);

    void onFontSizeChanged(SeekBar seekBar);
}
