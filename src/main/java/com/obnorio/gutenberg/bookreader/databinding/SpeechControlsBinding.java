/*
 * Binds a speech playback panel to a TextSpeechViewModel: it shows previous, play/pause and next
 * buttons, four speed choices and three highlight-style choices, tints the chosen speed and style,
 * and switches the panel background and the play/pause icon. The model's four observables
 * (highlight style, speed, night mode, playing) are registered under local ids 0 to 3. Their
 * changes set bits in dirtyFlags through onFieldChange, and setViewModel and invalidateAll set
 * bits of their own. executeBindings takes and clears those bits, recomputes only the affected
 * values and writes them to the views. Each click goes through a position-numbered listener into
 * onItemClick, which calls the matching view-model action.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlayHighlightStyleEvent;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.MediaOverlaySpeedEvent;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechViewModel;
import com.obnorio.gutenberg.bookreader.view.reader.StyleableTextView;

/**
 * Acts as the click handler for its own listeners, so the number given to each listener in the
 * constructor is the case that onItemClick dispatches on.
 */
public class SpeechControlsBinding extends SpeechControlBinding implements com.obnorio.gutenberg.bookreader.listener.PositionClickListener.PositionClickHandler {


    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; only speed_layout is listed here, while the
     * other views are placed by mapBindings from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // speed_layout goes to slot 12, the last of the 13 slots that mapBindings fills, and the
        // private constructor hands that slot to the base class.
        sViewsWithIds.put(R.id.speed_layout, 12);
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView previousButton;
    private final StyleableTextView underlineText;
    private final StyleableTextView italicText;
    private final ImageView playPauseButton;
    private final ImageView nextButton;
    private final StyleableTextView halfSpeedText;
    private final StyleableTextView oneXSpeedText;
    private final StyleableTextView oneAndHalfSpeedText;
    private final StyleableTextView twoXSpeedText;
    private final LinearLayout speedLayout;
    private final StyleableTextView defaultStyleText;
    // variables
    private long dirtyFlags = -1L;
    // click listeners
    private final View.OnClickListener onNextClickListener;
    /**
     * The listeners are created once in the constructor but attached to views only when
     * executeBindings sees the full-rebind bit 0x20.
     */
    private final View.OnClickListener onTwoXClickListener;
    private final View.OnClickListener onHalfSpeedClickListener;
    private final View.OnClickListener onOneXClickListener;
    private final View.OnClickListener onPreviousClickListener;
    private final View.OnClickListener onUnderlineClickListener;
    private final View.OnClickListener onChangeLayoutProperty;
    private final View.OnClickListener onPlayPauseClickListener;
    private final View.OnClickListener onItalicClickListener;
    private final View.OnClickListener onOneAndHalfClickListener;

    /**
     * mapBindings walks the root view and fills a 13-slot array with the layout's views before the
     * private constructor picks them out by index.
     */
    public SpeechControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SpeechControlsBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 4 is the number of observable local ids this binding registers (0 highlight style, 1
        // speed, 2 night mode, 3 playing), which matches the four cases in onFieldChange; slot 12,
        // the speed_layout view, goes to the base class.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[12]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Every bound view has its tag reset to null right after it is taken from its slot, and
        // the same is done for each view below.
        this.rootLayout.setTag(null);
        this.previousButton = (ImageView) bindings[1];
        this.previousButton.setTag(null);
        this.underlineText = (StyleableTextView) bindings[10];
        this.underlineText.setTag(null);
        this.italicText = (StyleableTextView) bindings[11];
        this.italicText.setTag(null);
        this.playPauseButton = (ImageView) bindings[2];
        this.playPauseButton.setTag(null);
        this.nextButton = (ImageView) bindings[3];
        this.nextButton.setTag(null);
        this.halfSpeedText = (StyleableTextView) bindings[4];
        this.halfSpeedText.setTag(null);
        this.oneXSpeedText = (StyleableTextView) bindings[5];
        this.oneXSpeedText.setTag(null);
        this.oneAndHalfSpeedText = (StyleableTextView) bindings[6];
        this.oneAndHalfSpeedText.setTag(null);
        this.twoXSpeedText = (StyleableTextView) bindings[7];
        this.twoXSpeedText.setTag(null);
        this.speedLayout = (LinearLayout) bindings[8];
        this.speedLayout.setTag(null);
        this.defaultStyleText = (StyleableTextView) bindings[9];
        this.defaultStyleText.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        onNextClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 3);
        // Position numbers: 1 previous, 2 play/pause, 3 next, 4 half, 5 one, 6 one and a half, 7
        // two, 8 default style, 9 underline, 10 italic. onItemClick maps each number to a
        // view-model call, so a number changed here must also change there.
        onTwoXClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 7);
        onHalfSpeedClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 4);
        onOneXClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 5);
        onPreviousClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 1);
        onUnderlineClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 9);
        onChangeLayoutProperty = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 8);
        onPlayPauseClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 2);
        onItalicClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 10);
        onOneAndHalfClickListener = new com.obnorio.gutenberg.bookreader.listener.PositionClickListener(this, 6);
        // Sets the full-rebind bit and schedules a bind, so the first executeBindings applies all
        // listeners, label texts, colors, background and icon.
        invalidateAll();
    }
    /**
     * Returns true while any dirty bit is set, which includes the 0x20 set in the constructor
     * until the first executeBindings clears it; the read takes the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces the flags with 0x20 rather than ORing it in, because 0x20 alone already selects
     * every branch of executeBindings: the masks 0x31, 0x32, 0x34, 0x38 and 0x3f all include it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * Called when a registered observable notifies. localFieldId is the id that executeBindings
     * passed to updateRegistration, and it picks the handler that marks the matching bit; ids
     * other than 0 to 3 report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHighlightStyle((androidx.databinding.ObservableField<MediaOverlayHighlightStyleEvent.Style>) object, fieldId);
            case 1 :
                return onChangeSpeed((androidx.databinding.ObservableField<MediaOverlaySpeedEvent.Speed>) object, fieldId);
            case 2 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value notice that an ObservableField sends when it is set, marks
     * bit 0x1. Returning true tells the base class a rebind is needed, and any other id returns
     * false.
     */
    private boolean onChangeHighlightStyle(androidx.databinding.ObservableField<MediaOverlayHighlightStyleEvent.Style> highlightStyle, int id) {
        if (id == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change of speed marks bit 0x2, which the 0x32 mask in executeBindings picks
     * up.
     */
    private boolean onChangeSpeed(androidx.databinding.ObservableField<MediaOverlaySpeedEvent.Speed> speed, int id) {
        if (id == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A night-mode change marks bit 0x4, which is read through the 0x34 mask.
     */
    private boolean onChangeNightMode(ObservableBoolean nightMode, int id) {
        if (id == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change of playing marks bit 0x8, which is read through the 0x38 mask that swaps the
     * play/pause drawable.
     */
    private boolean onChangePlaying(ObservableBoolean playing, int id) {
        if (id == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Variable id 1 is the view model; any other id is ignored and reported as not set. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
                setViewModel((TextSpeechViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the model in the inherited field and marks 0x10 so every value group is read again
     * from the new model, then notifies property id 1 before scheduling the rebind. A null model
     * is accepted: each group then reads nothing and falls back to its defaults.
     */
    @Override
    public void setViewModel(TextSpeechViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Works in two phases: it computes new values for the groups whose bits are set, then writes
     * only those groups to the views. For example, after a speed change the bits are 0x2, so only
     * the 0x32 group is read and only the four speed texts are recolored.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The inherited model field is read once, so every group in this pass reads from the same
        // model.
        TextSpeechViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<MediaOverlayHighlightStyleEvent.Style> highlightStyle = null;
        MediaOverlayHighlightStyleEvent.Style highlightStyleValue = null;
        androidx.databinding.ObservableField<MediaOverlaySpeedEvent.Speed> audioSpeed = null;
        MediaOverlaySpeedEvent.Speed audioSpeedValue = null;
        ObservableBoolean nightMode = null;
        boolean nightModeIsTrue = false;
        ObservableBoolean playing = null;
        boolean playingIsTrue = false;
        Drawable playPauseDrawable = null;
        boolean styleIsDefault = false;
        boolean styleIsUnderline = false;
        boolean styleIsItalic = false;
        boolean speedIsTwoX = false;
        boolean speedIsOneX = false;
        boolean speedIsHalf = false;
        boolean speedIsOneAndAHalf = false;
        int colorDefault = 0;
        int colorUnderline = 0;
        int colorItalic = 0;
        int colorTwoX = 0;
        int colorOneX = 0;
        int colorHalf = 0;
        int colorOneAndAHalf = 0;
        int rootColor = 0;
        // 0x3f covers the six change bits 0x1 to 0x20. If none of them is set, nothing is
        // computed, and none of the write masks below match either.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Highlight-style group: it runs on a style change (0x1), a new model (0x10) or a full
            // rebind (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.highlightStyle
                        highlightStyle = viewModel.highlightStyle;
                    }
                    // Registers the style observable under local id 0 so that later sets come back
                    // through onFieldChange; with no model, null is passed.
                    updateRegistration(0, highlightStyle);

                if (highlightStyle != null) {
                    // read viewModel.highlightStyle.get()
                    highlightStyleValue = highlightStyle.get();
                }


                    // With a null model or a null value all three comparisons are false, so every
                    // style text gets grey_color.
                    styleIsDefault = highlightStyleValue == MediaOverlayHighlightStyleEvent.Style.DEFAULT;
                    styleIsUnderline = highlightStyleValue == MediaOverlayHighlightStyleEvent.Style.UNDERLINE;
                    styleIsItalic = highlightStyleValue == MediaOverlayHighlightStyleEvent.Style.ITALIC;
                if((dirtyFlags & 0x31L) != 0) {
                    if(styleIsDefault) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(styleIsUnderline) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(styleIsItalic) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read styleIsDefault ? @color/colorPrimaryDark : @color/grey_color
                    colorDefault = styleIsDefault ? getColorFromResource(this.defaultStyleText, R.color.colorPrimaryDark) : getColorFromResource(this.defaultStyleText, R.color.grey_color);
                    // read styleIsUnderline ? @color/colorPrimaryDark : @color/grey_color
                    colorUnderline = styleIsUnderline ? getColorFromResource(this.underlineText, R.color.colorPrimaryDark) : getColorFromResource(this.underlineText, R.color.grey_color);
                    // read styleIsItalic ? @color/colorPrimaryDark : @color/grey_color
                    colorItalic = styleIsItalic ? getColorFromResource(this.italicText, R.color.colorPrimaryDark) : getColorFromResource(this.italicText, R.color.grey_color);
            }
            // The speed group follows the same steps with local id 1. The four comparisons test
            // distinct enum values, so at most one speed text gets colorPrimaryDark.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.audioSpeed
                        audioSpeed = viewModel.speed;
                    }
                    updateRegistration(1, audioSpeed);

                if (audioSpeed != null) {
                    // read viewModel.audioSpeed.get()
                    audioSpeedValue = audioSpeed.get();
                }


                    // A null speed leaves all four flags false, and all four texts are grey.
                    speedIsTwoX = audioSpeedValue == MediaOverlaySpeedEvent.Speed.TWO;
                    speedIsOneX = audioSpeedValue == MediaOverlaySpeedEvent.Speed.ONE;
                    speedIsHalf = audioSpeedValue == MediaOverlaySpeedEvent.Speed.HALF;
                    speedIsOneAndAHalf = audioSpeedValue == MediaOverlaySpeedEvent.Speed.ONE_HALF;
                if((dirtyFlags & 0x32L) != 0) {
                    if(speedIsTwoX) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(speedIsOneX) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(speedIsHalf) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(speedIsOneAndAHalf) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read speedIsTwoX ? @color/colorPrimaryDark : @color/grey_color
                    colorTwoX = speedIsTwoX ? getColorFromResource(this.twoXSpeedText, R.color.colorPrimaryDark) : getColorFromResource(this.twoXSpeedText, R.color.grey_color);
                    // read speedIsOneX ? @color/colorPrimaryDark : @color/grey_color
                    colorOneX = speedIsOneX ? getColorFromResource(this.oneXSpeedText, R.color.colorPrimaryDark) : getColorFromResource(this.oneXSpeedText, R.color.grey_color);
                    // read speedIsHalf ? @color/colorPrimaryDark : @color/grey_color
                    colorHalf = speedIsHalf ? getColorFromResource(this.halfSpeedText, R.color.colorPrimaryDark) : getColorFromResource(this.halfSpeedText, R.color.grey_color);
                    // read speedIsOneAndAHalf ? @color/colorPrimaryDark : @color/grey_color
                    colorOneAndAHalf = speedIsOneAndAHalf ? getColorFromResource(this.oneAndHalfSpeedText, R.color.colorPrimaryDark) : getColorFromResource(this.oneAndHalfSpeedText, R.color.grey_color);
            }
            // 0x34 is 0x4 (nightMode changed) plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nightMode
                        nightMode = viewModel.nightMode;
                    }
                    // Local id 2 links night mode to bit 0x4 through onFieldChange.
                    updateRegistration(2, nightMode);

                // A null observable leaves nightModeIsTrue false, which gives the white
                // background.
                if (nightMode != null) {
                    // read viewModel.nightMode.get()
                    nightModeIsTrue = nightMode.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(nightModeIsTrue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read nightModeIsTrue ? @color/black : @color/white
                    rootColor = nightModeIsTrue ? getColorFromResource(this.rootLayout, R.color.black) : getColorFromResource(this.rootLayout, R.color.white);
            }
            // 0x38 is 0x8 (playing changed) plus the view model and full-rebind bits. The
            // play/pause icon follows playing.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playing
                        playing = viewModel.playing;
                    }
                    // Local id 3 links playing to bit 0x8 through onFieldChange.
                    updateRegistration(3, playing);

                // With no model, playing stays false and the button shows ic_play; once it is true
                // the button shows ic_pause.
                if (playing != null) {
                    // read viewModel.playing.get()
                    playingIsTrue = playing.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(playingIsTrue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read playingIsTrue ? @drawable/ic_pause : @drawable/ic_play
                    playPauseDrawable = playingIsTrue ? AppCompatResources.getDrawable(this.playPauseButton.getContext(), R.drawable.ic_pause) : AppCompatResources.getDrawable(this.playPauseButton.getContext(), R.drawable.ic_play);
            }
        }
        // The root background follows nightMode: black while true, white otherwise.
        if ((dirtyFlags & 0x34L) != 0) {
            // The resolved color is wrapped in a drawable before it is set as the root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootColor));
        }
        // Only invalidateAll sets 0x20, so listeners and label texts are attached once per full
        // rebind and not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.previousButton.setOnClickListener(onPreviousClickListener);
            this.underlineText.setOnClickListener(onUnderlineClickListener);
            // Each label comes from a string resource parsed as HTML, so any markup in the string
            // shows up as styling on the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.underlineText, Html.fromHtml(this.underlineText.getResources().getString(R.string.style_underline)));
            this.italicText.setOnClickListener(onItalicClickListener);
            this.playPauseButton.setOnClickListener(onPlayPauseClickListener);
            this.nextButton.setOnClickListener(onNextClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.halfSpeedText, Html.fromHtml(this.halfSpeedText.getResources().getString(R.string.half_speed_text)));
            this.halfSpeedText.setOnClickListener(onHalfSpeedClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oneXSpeedText, Html.fromHtml(this.oneXSpeedText.getResources().getString(R.string.onex)));
            this.oneXSpeedText.setOnClickListener(onOneXClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oneAndHalfSpeedText, Html.fromHtml(this.oneAndHalfSpeedText.getResources().getString(R.string.one_and_half_speed)));
            this.oneAndHalfSpeedText.setOnClickListener(onOneAndHalfClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twoXSpeedText, Html.fromHtml(this.twoXSpeedText.getResources().getString(R.string.two_x)));
            this.twoXSpeedText.setOnClickListener(onTwoXClickListener);
            // The click on defaultStyleText is position 8, which sets the DEFAULT highlight style.
            this.defaultStyleText.setOnClickListener(onChangeLayoutProperty);
        }
        // Style colors are written under the same 0x31 mask that computed them, so a text never
        // gets the zero default of a color that was not computed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            this.underlineText.setTextColor(colorUnderline);
            this.italicText.setTextColor(colorItalic);
            this.defaultStyleText.setTextColor(colorDefault);
        }
        // The drawable is written under the same 0x38 mask that chose it.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, playPauseDrawable);
        }
        // Speed colors use the 0x32 mask, matching the block that computed them.
        if ((dirtyFlags & 0x32L) != 0) {
            this.halfSpeedText.setTextColor(colorHalf);
            this.oneXSpeedText.setTextColor(colorOneX);
            this.oneAndHalfSpeedText.setTextColor(colorOneAndAHalf);
            this.twoXSpeedText.setTextColor(colorTwoX);
        }
    }

    /**
     * Gets the position number of the clicked listener and reads the current view model at click
     * time. When no model is set the click does nothing, and numbers outside 1 to 10 are ignored.
     */
    @Override
    public final void onItemClick(int number, View view) {
        switch(number) {
            case 1: {
                // viewModel
                TextSpeechViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null check is repeated in every case, because the model can be set to null
                // after the listeners are attached.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 1, the previous button.
                    viewModel.previous();
                }
                break;
            }
            case 5: {
                // viewModel
                TextSpeechViewModel viewModel1 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 5, the 1x speed text.
                    viewModel1.setSpeed(MediaOverlaySpeedEvent.Speed.ONE);
                }
                break;
            }
            case 4: {
                // viewModel
                TextSpeechViewModel viewModel2 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 4, the half-speed text.
                    viewModel2.setSpeed(MediaOverlaySpeedEvent.Speed.HALF);
                }
                break;
            }
            case 9: {
                // viewModel
                TextSpeechViewModel viewModel3 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 9, the underline style text.
                    viewModel3.setHighlightStyle(MediaOverlayHighlightStyleEvent.Style.UNDERLINE);
                }
                break;
            }
            case 10: {
                // viewModel
                TextSpeechViewModel viewModel4 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 10, the italic style text.
                    viewModel4.setHighlightStyle(MediaOverlayHighlightStyleEvent.Style.ITALIC);
                }
                break;
            }
            case 8: {
                // viewModel
                TextSpeechViewModel viewModel5 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 8 comes from the click listener on defaultStyleText.
                    viewModel5.setHighlightStyle(MediaOverlayHighlightStyleEvent.Style.DEFAULT);
                }
                break;
            }
            case 7: {
                // viewModel
                TextSpeechViewModel viewModel6 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel6) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 7, the 2x speed text.
                    viewModel6.setSpeed(MediaOverlaySpeedEvent.Speed.TWO);
                }
                break;
            }
            case 6: {
                // viewModel
                TextSpeechViewModel viewModel7 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel7) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 6, the one-and-a-half speed text.
                    viewModel7.setSpeed(MediaOverlaySpeedEvent.Speed.ONE_HALF);
                }
                break;
            }
            case 2: {
                // viewModel
                TextSpeechViewModel viewModel8 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel8) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 2, the play/pause button; the model decides whether to play or
                    // pause.
                    viewModel8.togglePlayPause();
                }
                break;
            }
            case 3: {
                // viewModel
                TextSpeechViewModel viewModel9 = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel9) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Position 3, the next button.
                    viewModel9.next();
                }
                break;
            }
        }
    }
}
