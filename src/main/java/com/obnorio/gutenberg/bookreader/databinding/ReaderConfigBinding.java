/*
 * Drives the reader settings panel from a ConfigurationViewModel. Its one observable, config, is
 * registered in slot 0. A new Config value, a new view model or a full rebind each trigger a pass
 * that recomputes every colour and the seek bar progress from that single Config. Night mode sets
 * the panel background and which font-size button is highlighted. The vertical flag sets which
 * direction label is highlighted, the font number highlights one of four labels, and the font size
 * becomes the seek bar progress. Taps on the eight buttons and labels, and the end of a seek bar
 * drag, come back through PositionClickListener and SeekStopListener. Each carries the id set in
 * the constructor and is turned into a call on the view model.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.listener.SeekStopListener;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.ui.reader.configuration.ConfigurationViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.obnorio.gutenberg.bookreader.view.reader.StyleableTextView;

@SuppressWarnings("unchecked")
public class ReaderConfigBinding extends ReaderSeekBarBinding implements PositionClickListener.PositionClickHandler, SeekStopListener.SeekStopHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final StyleableTextView fontFourText;
    private final StyleableTextView verticalText;
    private final StyleableTextView horizontalText;
    private final LinearLayout rootLayout;
    private final ImageButton fontDownButton;
    private final ImageButton fontUpButton;
    private final StyleableTextView fontOneText;
    private final StyleableTextView fontTwoText;
    private final StyleableTextView fontThreeText;
    private final View.OnClickListener onFontFourClick;
    private final View.OnClickListener onFontUpClick;
    private final View.OnClickListener onFontDownClick;
    private final View.OnClickListener onHorizontalClick;
    /**
     * Only the stop-tracking callback is used. It was created with id 7, the seek bar's slot.
     */
    private final SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener;
    private final View.OnClickListener onFontOneClick;
    private final View.OnClickListener onVerticalClick;
    private final View.OnClickListener onFontTwoClick;
    private final View.OnClickListener onFontThreeClick;
    /**
     * -1 marks all bits dirty until the constructor's call to invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReaderConfigBinding(DataBindingComponent bindingComponent, View view) {
        // 10 slots: the root at 0, the two buttons at 1 and 2, the four font labels at 3 to 6, the
        // seek bar at 7 and the two direction labels at 8 and 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ReaderConfigBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the number of observable slots, used only for config. The seek bar in slot 7 is
        // handed to ReaderSeekBarBinding.
        super(bindingComponent, view, 1, (SeekBar) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fontDownButton = (ImageButton) bindings[1];
        this.fontDownButton.setTag(null);
        this.fontUpButton = (ImageButton) bindings[2];
        this.fontUpButton.setTag(null);
        this.fontOneText = (StyleableTextView) bindings[3];
        this.fontOneText.setTag(null);
        this.fontTwoText = (StyleableTextView) bindings[4];
        this.fontTwoText.setTag(null);
        this.fontThreeText = (StyleableTextView) bindings[5];
        this.fontThreeText.setTag(null);
        this.fontFourText = (StyleableTextView) bindings[6];
        this.fontFourText.setTag(null);
        this.verticalText = (StyleableTextView) bindings[8];
        this.verticalText.setTag(null);
        this.horizontalText = (StyleableTextView) bindings[9];
        this.horizontalText.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(view);
        // Each listener's id equals the slot of the view it is attached to, so onItemClick can
        // tell the views apart. Id 7 goes to the seek bar listener and has no case in onItemClick.
        this.onFontFourClick = new PositionClickListener(this, 6);
        this.onFontUpClick = new PositionClickListener(this, 2);
        this.onFontDownClick = new PositionClickListener(this, 1);
        this.onHorizontalClick = new PositionClickListener(this, 9);
        this.seekBarListener = new SeekStopListener(this, 7);
        this.onFontOneClick = new PositionClickListener(this, 3);
        this.onVerticalClick = new PositionClickListener(this, 8);
        this.onFontTwoClick = new PositionClickListener(this, 4);
        this.onFontThreeClick = new PositionClickListener(this, 5);
        invalidateAll();
    }

    private boolean onChangeConfig(ObservableField<Config> configk, int fieldId) {
        // Only fieldId 0, a change of the whole field, sets 0x1 so the next pass rereads the
        // Config. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It also passes the 0x7 mask, so a full rebind both
            // recolours the views and attaches the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeConfig((ObservableField<Config>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id notified in setConfiguration.
        if (1 == variableId) {
            setConfiguration((ConfigurationViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfiguration(ConfigurationViewModel viewModel) {
        this.configuration = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-register slot 0 on the new model's config and
            // recompute every view from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onSeekStop(int seekBarId, SeekBar seekBar) {
        ConfigurationViewModel viewModel = this.configuration;
        boolean viewModelNotNull = viewModel != null;
        // The SeekBar itself, not its progress, is passed on. The call is skipped when no view
        // model is set.
        if (viewModelNotNull) {
            viewModel.onFontSizeSelected(seekBar);
        }
    }

    // The ids are the ones the click listeners were created with in the constructor
    @Override
    public final void onItemClick(int viewId, View clickedView) {
        // Ids 1 and 2 (down and up buttons) pass 0 and 1 to onNightModeToggled. Ids 3 to 6 pass
        // font numbers 1 to 4, and 8 and 9 pass directions 1 and 2. Without a view model each case
        // does nothing, and any other id is ignored.
        switch (viewId) {
            case 1: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onNightModeToggled(0);
                }
                break;
            }
            case 2: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onNightModeToggled(1);
                }
                break;
            }
            case 3: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFontSelected(1);
                }
                break;
            }
            case 4: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFontSelected(2);
                }
                break;
            }
            case 5: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFontSelected(3);
                }
                break;
            }
            case 6: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFontSelected(4);
                }
                break;
            }
            case 8: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onDirectionSelected(1);
                }
                break;
            }
            case 9: {
                ConfigurationViewModel viewModel = this.configuration;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onDirectionSelected(2);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int fontDownButtonAndroidColorWhite = 0;
        int fontFourTextAndroidColorWhite = 0;
        int fontTwoTextAndroidColorWhite = 0;
        int isFontDirectionRatioValueTranslationYDefaultValue = 0;
        int fontOneTextAndroidColorWhite = 0;
        int fontUpButtonAndroidColorWhite = 0;
        int verticalTextAndroidColorWhite = 0;
        int horizontalTextAndroidColorWhite = 0;
        int fontThreeTextAndroidColorWhite = 0;
        int configurationConfigFontSize = 0;
        boolean javaLangBooleanFalse = false;
        // Copying and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConfigurationViewModel viewModel = this.configuration;
        // 0x7 means config changed, view model replaced or full rebind. All three lead to the same
        // full recompute from one Config.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Config> config = viewModel != null ? viewModel.config : null;
            // A null view model gives a null config, which unregisters slot 0.
            updateRegistration(0, config);
            // With no Config value the defaults stand: font 0, horizontal, size 0 and day mode.
            // Example: font 0 matches none of 1 to 4, so all four font labels get grey_color, the
            // horizontal label and the down button get colorPrimaryDark, and the background is
            // white.
            Config isFontDark = config != null ? config.get() : null;
            int font = 0;
            boolean isFontDarkfontOneIntAndroidColorWhiteFont = false;
            boolean isFontDarkisVerticalboolean = false;
            boolean isFontDarkfontThreeInt = false;
            boolean isFontDarkfontFourInt = false;
            boolean isFontDarkfontTwoInt = false;
            if (isFontDark != null) {
                font = isFontDark.getFont();
                isFontDarkisVerticalboolean = isFontDark.isVertical();
                configurationConfigFontSize = isFontDark.getFontSize();
                javaLangBooleanFalse = isFontDark.isNightMode();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isFontDarkisVerticalboolean) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (javaLangBooleanFalse) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
                }
            }
            // Exactly one of these is true for fonts 1 to 4, and none for any other value.
            isFontDarkfontOneIntAndroidColorWhiteFont = font == 1;
            isFontDarkfontFourInt = font == 4;
            isFontDarkfontTwoInt = font == 2;
            isFontDarkfontThreeInt = font == 3;
            // Vertical mode greys the horizontal label and gives the vertical one
            // colorPrimaryDark. Horizontal mode does the reverse.
            horizontalTextAndroidColorWhite = isFontDarkisVerticalboolean ? ViewDataBinding.getColorFromResource(this.horizontalText, R.color.grey_color) : ViewDataBinding.getColorFromResource(this.horizontalText, R.color.colorPrimaryDark);
            verticalTextAndroidColorWhite = isFontDarkisVerticalboolean ? ViewDataBinding.getColorFromResource(this.verticalText, R.color.colorPrimaryDark) : ViewDataBinding.getColorFromResource(this.verticalText, R.color.grey_color);
            // Night mode gives the up button colorPrimaryDark and greys the down button. Day mode
            // does the reverse.
            fontUpButtonAndroidColorWhite = javaLangBooleanFalse ? ViewDataBinding.getColorFromResource(this.fontUpButton, R.color.colorPrimaryDark) : ViewDataBinding.getColorFromResource(this.fontUpButton, R.color.grey_color);
            // The background is black in night mode and white otherwise.
            isFontDirectionRatioValueTranslationYDefaultValue = ViewDataBinding.getColorFromResource(this.rootLayout, javaLangBooleanFalse ? R.color.black : R.color.white);
            fontDownButtonAndroidColorWhite = javaLangBooleanFalse ? ViewDataBinding.getColorFromResource(this.fontDownButton, R.color.grey_color) : ViewDataBinding.getColorFromResource(this.fontDownButton, R.color.colorPrimaryDark);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isFontDarkfontOneIntAndroidColorWhiteFont) {
                    dirtyFlags |= 0x4000;
                } else {
                    dirtyFlags |= 0x2000;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isFontDarkfontFourInt) {
                    dirtyFlags |= 0x100000;
                } else {
                    dirtyFlags |= 0x80000;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isFontDarkfontTwoInt) {
                    dirtyFlags |= 0x1000;
                } else {
                    dirtyFlags |= 0x800;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isFontDarkfontThreeInt) {
                    dirtyFlags |= 0x10000;
                } else {
                    dirtyFlags |= 0x8000;
                }
            }
            // Example: font 3 gives colorPrimaryDark to the third label and grey_color to the
            // other three.
            fontFourTextAndroidColorWhite = isFontDarkfontFourInt ? ViewDataBinding.getColorFromResource(this.fontFourText, R.color.colorPrimaryDark) : ViewDataBinding.getColorFromResource(this.fontFourText, R.color.grey_color);
            fontOneTextAndroidColorWhite = isFontDarkfontOneIntAndroidColorWhiteFont ? ViewDataBinding.getColorFromResource(this.fontOneText, R.color.colorPrimaryDark) : ViewDataBinding.getColorFromResource(this.fontOneText, R.color.grey_color);
            fontTwoTextAndroidColorWhite = isFontDarkfontTwoInt ? ViewDataBinding.getColorFromResource(this.fontTwoText, R.color.colorPrimaryDark) : ViewDataBinding.getColorFromResource(this.fontTwoText, R.color.grey_color);
            fontThreeTextAndroidColorWhite = isFontDarkfontThreeInt ? ViewDataBinding.getColorFromResource(this.fontThreeText, R.color.colorPrimaryDark) : ViewDataBinding.getColorFromResource(this.fontThreeText, R.color.grey_color);
        }
        // Every view is set together whenever any input bit is set, since all values come from the
        // one Config.
        if ((dirtyFlags & 0x7L) != 0) {
            // The colour int is wrapped in a ColorDrawable for the background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(isFontDirectionRatioValueTranslationYDefaultValue));
            ViewBindings.setButtonColor(this.fontDownButton, fontDownButtonAndroidColorWhite);
            ViewBindings.setButtonColor(this.fontUpButton, fontUpButtonAndroidColorWhite);
            this.fontOneText.setTextColor(fontOneTextAndroidColorWhite);
            this.fontTwoText.setTextColor(fontTwoTextAndroidColorWhite);
            this.fontThreeText.setTextColor(fontThreeTextAndroidColorWhite);
            this.fontFourText.setTextColor(fontFourTextAndroidColorWhite);
            this.verticalText.setTextColor(verticalTextAndroidColorWhite);
            this.horizontalText.setTextColor(horizontalTextAndroidColorWhite);
            // The font size goes straight to the progress. SeekBar keeps the progress within its
            // own range.
            SeekBarBindingAdapter.setProgress(this.seekBar, configurationConfigFontSize);
        }
        // Listeners are only attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.fontDownButton.setOnClickListener(this.onFontDownClick);
            this.fontUpButton.setOnClickListener(this.onFontUpClick);
            this.fontOneText.setOnClickListener(this.onFontOneClick);
            this.fontTwoText.setOnClickListener(this.onFontTwoClick);
            this.fontThreeText.setOnClickListener(this.onFontThreeClick);
            this.fontFourText.setOnClickListener(this.onFontFourClick);
            this.verticalText.setOnClickListener(this.onVerticalClick);
            this.horizontalText.setOnClickListener(this.onHorizontalClick);
            // The null arguments leave start-tracking, progress-change and attribute-change
            // unhandled, so only the end of a drag reaches onSeekStop.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, this.seekBarListener, null, null);
        }
    }
}
