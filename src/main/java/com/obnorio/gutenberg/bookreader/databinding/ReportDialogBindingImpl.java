/*
 * Binds a report dialog to a ReportViewModel: three option views and a submit button show the view
 * model's selectedReason, and clicks go back to the view model. Bit 0x1 marks a selectedReason
 * change, 0x2 a new view model and 0x4 a full redraw. executeBindings snapshots and clears this
 * mask, and any of the three bits recomputes every option's color and background plus the submit
 * state. Each click listener carries a source id that onItemClick maps to selectReason or
 * submitReport, and listeners are attached only on a full redraw.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.report.ReportViewModel;

public class ReportDialogBindingImpl extends ReportBinding implements PositionClickListener.PositionClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The comment field's id maps it to slot 5 of the mapBindings array. Slots 0 to 4 are the
        // root, the three options and the submit button, read positionally in the constructor.
        sViewsWithIds.put(R.id.edit_comment, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.TextView optionOne;
    private final android.widget.TextView optionTwo;
    private final android.widget.TextView optionThree;
    private final android.widget.Button submitButton;
    // listeners
    private final android.view.View.OnClickListener submitListener;
    private final android.view.View.OnClickListener optionOneListener;
    private final android.view.View.OnClickListener optionThreeListener;
    private final android.view.View.OnClickListener optionTwoListener;

    public ReportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 gives the single observer slot, slot 0, used for
        // selectedReason.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.optionOne = (android.widget.TextView) bindings[1];
        this.optionOne.setTag(null);
        this.optionTwo = (android.widget.TextView) bindings[2];
        this.optionTwo.setTag(null);
        this.optionThree = (android.widget.TextView) bindings[3];
        this.optionThree.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        submitListener = new PositionClickListener(this, 4);
        // Ids 1 to 3 are the same numbers onItemClick passes to selectReason, and 4 routes to
        // submitReport.
        optionOneListener = new PositionClickListener(this, 1);
        optionThreeListener = new PositionClickListener(this, 3);
        optionTwoListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask and is the only bit that attaches the listeners,
                // so the constructor's call both styles the views and wires the clicks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of the view model
        if (1 == variableId) {
            setViewModel((ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 recomputes the whole selection state from the new model and re-registers its
     * selectedReason. Listeners stay as they are because they read this.viewModel on each click.
     */
    @Override
    public void setViewModel(ReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Only slot 0 is ever registered, so any other id returns false and causes no rebind.
            return onReportTypeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onReportTypeChanged(ObservableInt ViewModelBookId, int fieldId) {
        switch (fieldId) {
            // any property of the observable
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        ReportViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model bound, every case does nothing, and a sourceId outside 1 to 4 matches
        // no case.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitReport();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectReason(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectReason(3);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectReason(2);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a selectedReason change that arrives mid-pass
        // as a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportViewModel viewModel = this.viewModel;
        ObservableInt viewModelReportType = null;
        boolean isOne = false;
        boolean isTwo = false;
        boolean isThree = false;
        boolean submitEnabled = false;
        int optionOneTextColor = 0;
        int optionTwoTextColor = 0;
        int optionThreeTextColor = 0;
        int submitTextColor = 0;
        Drawable optionOneBackground = null;
        Drawable optionTwoBackground = null;
        Drawable optionThreeBackground = null;
        if ((dirtyFlags & 0x7L) != 0) {
                // Without a view model the observable stays null, so updateRegistration drops any
                // earlier observer and reportType falls back to 0.
                if (viewModel != null) {
                    viewModelReportType = viewModel.selectedReason;
                }
                updateRegistration(0, viewModelReportType);

                int reportType = viewModelReportType != null ? viewModelReportType.get() : 0;
                // Only the exact values 1, 2 and 3 highlight an option, and since reportType holds
                // one value at most one option looks selected.
                isThree = reportType == 3;
                isOne = reportType == 1;
                isTwo = reportType == 2;
                // a chosen reason enables the submit button
                submitEnabled = reportType > 0;
        if((dirtyFlags & 0x7L) != 0) {
            if(isThree) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(isOne) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(isTwo) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            // Any positive reportType enables submit, including one above 3 that highlights no
            // option; 0, the default, disables it.
            if(submitEnabled) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // Colors and drawables are looked up afresh on every pass through this block, each from
        // its own view's context.
        optionThreeTextColor = isThree ? getColorFromResource(optionThree, R.color.white) : getColorFromResource(optionThree, R.color.black);
        optionThreeBackground = isThree ? AppCompatResources.getDrawable(optionThree.getContext(), R.drawable.bg_report_selected)
                : AppCompatResources.getDrawable(optionThree.getContext(), R.drawable.bg_report_unselected);
        optionOneTextColor = isOne ? getColorFromResource(optionOne, R.color.white) : getColorFromResource(optionOne, R.color.black);
        Context context = optionOne.getContext();
        optionOneBackground = isOne ? AppCompatResources.getDrawable(context, R.drawable.bg_report_selected)
                : AppCompatResources.getDrawable(context, R.drawable.bg_report_unselected);
        optionTwoBackground = isTwo ? AppCompatResources.getDrawable(optionTwo.getContext(), R.drawable.bg_report_selected)
                : AppCompatResources.getDrawable(optionTwo.getContext(), R.drawable.bg_report_unselected);
        optionTwoTextColor = isTwo ? getColorFromResource(optionTwo, R.color.white) : getColorFromResource(optionTwo, R.color.black);
        // For example, reportType 2 gives optionTwo white text on bg_report_selected, options one
        // and three black text on bg_report_unselected, and the submit button white text;
        // reportType 0 gives dark gray.
        submitTextColor = submitEnabled ? getColorFromResource(submitButton, R.color.white) : getColorFromResource(submitButton, R.color.dark_gray);
    }
        // A reason change (0x1) or a new view model (0x2) alone skips this, so listeners set once
        // by the constructor's invalidateAll stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.optionOne.setOnClickListener(optionOneListener);
            this.optionTwo.setOnClickListener(optionTwoListener);
            this.optionThree.setOnClickListener(optionThreeListener);
            this.submitButton.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.optionOne.setTextColor(optionOneTextColor);
            ViewBindingAdapter.setBackground(this.optionOne, optionOneBackground);
            this.optionTwo.setTextColor(optionTwoTextColor);
            ViewBindingAdapter.setBackground(this.optionTwo, optionTwoBackground);
            this.optionThree.setTextColor(optionThreeTextColor);
            ViewBindingAdapter.setBackground(this.optionThree, optionThreeBackground);
            // While disabled the button does not fire on taps, so submitReport can only be reached
            // by tap once a positive reason is selected.
            this.submitButton.setEnabled(submitEnabled);
            this.submitButton.setTextColor(submitTextColor);
        }
    }
}
