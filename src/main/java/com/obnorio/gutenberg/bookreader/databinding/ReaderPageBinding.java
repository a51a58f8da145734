/*
 * Binds one reader page. The page background and the progress bar color follow the view model's
 * night-mode flag, a progress container shows or hides with controlsVisible, and two text views
 * show the timeLeft and pagesLeft strings. Each of the four observables has its own watch slot and
 * dirty bit. setViewModel and invalidateAll set bits 0x10 and 0x20, which every group mask
 * includes. executeBindings reads the view model for each dirty group, re-registers that group's
 * observable, and then writes only the changed view properties.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageViewModel;
import com.obnorio.gutenberg.bookreader.view.reader.EpubWebView;
import com.obnorio.gutenberg.bookreader.view.reader.WebViewPager;

public class ReaderPageBinding extends ReaderPageBaseBinding {

    /**
     * Views that only this binding's expressions update are kept private here. The base class
     * exposes the rest.
     */
    private final LinearLayout progressContainer;

    private final ProgressBar progressBar;

    private final TextView titleText;

    private final TextView subtitleText;

    /**
     * Bits: 0x1 nightMode, 0x2 timeLeft, 0x4 controlsVisible, 0x8 pagesLeft, 0x10 view model, 0x20
     * invalidate-all. The field starts at -1 (all bits set) until the constructor's invalidateAll
     * assigns 0x20.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public ReaderPageBinding(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 to 5 are found through binding tags, and 6 to 8 through the ids
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReaderPageBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Four watch slots, one per observable. Slot 8 (scrollSeekbar) is exposed as
        // loadingProgress, and slot 3 as pageLayout.
        super(bindingComponent, root, 4
              , (RelativeLayout) bindings[0]
              , (RelativeLayout) bindings[3]
              , (ProgressBar) bindings[8]
              , (EpubWebView) bindings[7]
              , (WebViewPager) bindings[6]
            );
        this.progressContainer = (LinearLayout) bindings[1];
        // Each setTag(null) clears the tag mapBindings used to find that view.
        this.progressContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.pageLayout.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        // invalidate target such that bindings can be re-evaluated
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This layout has no included bindings, so only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone re-evaluates every group, because each group mask (0x31, 0x32, 0x34,
            // 0x38) contains it.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 nightMode, 1
        // timeLeft, 2 controlsVisible, 3 pagesLeft.
        switch (localFieldId) {
            case 0 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeControlsVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        // Only the whole-object change (fieldId 0) marks the bit. Returning true makes the base
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Marks the title group, whose mask 0x32 also reacts to a new view model or
        // invalidate-all.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsVisible(ObservableBoolean ControlsVisible, int fieldId) {
        // Marks the controls group (mask 0x34).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        // Marks the subtitle group (mask 0x38).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is viewModel. Other ids return false so the caller knows nothing was set.
        if (1 == variableId) {
            setViewModel((EpubPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EpubPageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every group mask, so a new view model re-reads and re-registers all four
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock lets changes that arrive mid-pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo = false;
        boolean viewModelControlsVisibleBooleanJavaLangObject0 = false;
        int pageLayoutBackgroundColor = 0;
        int progressBarColor = 0;
        java.lang.String viewModelMinutesLeftJavaLangObjectNullViewModelMinutesLeftString = null;
        int progressContainerViewViewModelControlsVisibleBooleanJavaLangObject0View08 = 0;
        java.lang.String viewModelPagesLeftJavaLangObjectNullViewModelPagesLeftString = null;
        com.obnorio.gutenberg.bookreader.ui.reader.page.EpubPageViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelControlsVisible = null;
        ObservableField<java.lang.String> viewModelMinutesLeft = null;
        androidx.databinding.ObservableBoolean viewModelNightMode = null;
        ObservableField<java.lang.String> viewModelPagesLeft = null;

        // 0x3f is the union of the six bits. The inner checks split the work by group.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is nightMode, view model or invalidate-all. Example: flipping nightMode
            // sets only 0x1, so this group and the background and progress-color writes below run,
            // while the three text and visibility groups are skipped.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nightMode
                        viewModelNightMode = viewModel.nightMode;
                    }
                    // Watch slot 0 follows the current observable. A null value drops the old
                    // registration.
                    updateRegistration(0, viewModelNightMode);


                    if (viewModelNightMode != null) {
                        // read viewModel.nightMode
                        viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo = viewModelNightMode.get();
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        // The branch bits 0x40/0x80 and 0x400/0x800 are recorded in the local copy
                        // only.
                        if(viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                // Night mode gives a black page with a white progress color. Day mode, or no view
                // model, gives a white page with a black progress color.
                pageLayoutBackgroundColor = viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo ? ViewDataBinding.getColorFromResource(pageLayout, com.obnorio.gutenberg.bookreader.R.color.black) : ViewDataBinding.getColorFromResource(pageLayout, com.obnorio.gutenberg.bookreader.R.color.white);
                    progressBarColor = viewModelNightModeBooleanJavaLangObjectNullViewModelNightModeBooleanPojo ? ViewDataBinding.getColorFromResource(progressBar, com.obnorio.gutenberg.bookreader.R.color.white) : ViewDataBinding.getColorFromResource(progressBar, com.obnorio.gutenberg.bookreader.R.color.black);
            }


            // Mask 0x32 is the title group. Its text comes from the view model's timeLeft field.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.minutesLeft
                        viewModelMinutesLeft = viewModel.timeLeft;
                    }
                    // Watch slot 1 tracks the timeLeft observable.
                    updateRegistration(1, viewModelMinutesLeft);


                    if (viewModelMinutesLeft != null) {
                        // read viewModel.minutesLeft
                        viewModelMinutesLeftJavaLangObjectNullViewModelMinutesLeftString = viewModelMinutesLeft.get();
                    }
            }


            // Mask 0x34 is the controls group. It reads the observable through getControlsVisible.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.controlsVisible
                        viewModelControlsVisible = viewModel.getControlsVisible();
                    }
                    // Watch slot 2 tracks controlsVisible.
                    updateRegistration(2, viewModelControlsVisible);


                    if (viewModelControlsVisible != null) {
                        // read viewModel.controlsVisible
                        viewModelControlsVisibleBooleanJavaLangObject0 = viewModelControlsVisible.get();
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelControlsVisibleBooleanJavaLangObject0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // true maps to VISIBLE. false, or a missing observable, maps to GONE, so the
                    // container takes no layout space.
                    progressContainerViewViewModelControlsVisibleBooleanJavaLangObject0View08 = viewModelControlsVisibleBooleanJavaLangObject0 ? View.VISIBLE : View.GONE;
            }


            // Mask 0x38 is the pagesLeft group, shown in the subtitle.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pagesLeft
                        viewModelPagesLeft = viewModel.pagesLeft;
                    }
                    // Watch slot 3 tracks pagesLeft.
                    updateRegistration(3, viewModelPagesLeft);


                    if (viewModelPagesLeft != null) {
                        // read viewModel.pagesLeft
                        viewModelPagesLeftJavaLangObjectNullViewModelPagesLeftString = viewModelPagesLeft.get();
                    }
            }
        }
        // The view writes repeat the group masks, so a property is written only when its group was
        // recomputed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pageLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(pageLayoutBackgroundColor));
            // The progress color is applied through the app's ViewBindings helper.
            com.obnorio.gutenberg.bookreader.utils.ViewBindings.setProgressColor(this.progressBar, progressBarColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.progressContainer.setVisibility(progressContainerViewViewModelControlsVisibleBooleanJavaLangObject0View08);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The text is null when the view model or the timeLeft field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMinutesLeftJavaLangObjectNullViewModelMinutesLeftString);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPagesLeftJavaLangObjectNullViewModelPagesLeftString);
        }
    }

    static {
        // This layout has no include tags.
        sIncludes = null;
        // Ids for views that lack binding tags, mapped to their slots. These must match the casts
        // in the constructor. The static block runs at class initialization, before any
        // constructor uses it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view_pager, 6);
        sViewsWithIds.put(R.id.web_view, 7);
        sViewsWithIds.put(R.id.scrollSeekbar, 8);
    }
}
