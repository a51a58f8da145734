/*
 * Binds a search-result row to a SearchResultItemViewModel, and a click on titleView calls the
 * view model's onClick. Four observables are registered under local field ids 0 to 3 (nightMode,
 * snippet, title, showTitle); they drive the two text views' text, their colors and subtitleView's
 * visibility. A change in one of them sets its dirty bit (0x1, 0x2, 0x4, 0x8), setViewModel sets
 * 0x10 and invalidateAll sets 0x20. executeBindings snapshots and clears this mask, then
 * recomputes and applies only the groups whose bits are set.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.reader.adapter.SearchResultItemViewModel;

public class ItemTextBindingImpl extends SearchContentItemBinding implements PositionClickListener.PositionClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.TextView subtitleView;
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 4 gives one observer slot per observable registered in
        // executeBindings, slots 0 to 3.
        super(bindingComponent, root, 4
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside all four group masks (0x31, 0x32, 0x34, 0x38), so one pass
                // recomputes every value. It is also the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x20L;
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
            setViewModel((SearchResultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 is in every group mask, so a new view model recomputes all values and moves each
     * observer onto the new model's fields. The click listener is not reattached; it reads
     * this.viewModel at click time.
     */
    @Override
    public void setViewModel(SearchResultItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Returning true reports the change so
     * the base class schedules a rebind; unknown ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeNightModeObservable((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeTitleObservable((ObservableField<SpannableString>) object, fieldId);
        case 2 :
            return onChangeSubtitleObservable((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeVisibleObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Watches nightMode in slot 0; its bit 0x1 recolors both text views on the next pass.
     */
    private boolean onChangeNightModeObservable(ObservableBoolean ViewModelHighlighted, int fieldId) {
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
    /**
     * Watches the snippet field in slot 1; its bit 0x2 re-sets titleView's text.
     */
    private boolean onChangeTitleObservable(ObservableField<SpannableString> ViewModelSnippet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Watches the title field in slot 2; its bit 0x4 re-sets subtitleView's text.
     */
    private boolean onChangeSubtitleObservable(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Watches showTitle in slot 3; its bit 0x8 re-applies subtitleView's visibility.
     */
    private boolean onChangeVisibleObservable(ObservableBoolean ViewModelShowTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The source id is not checked because this row has a single click listener; a click while no
     * view model is bound does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        SearchResultItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultItemViewModel viewModel = this.viewModel;
        int subtitleTextColor;
        int titleTextColor;
        SpannableString viewModelSnippetValue;
        String viewModelTitleValue;
        int subtitleVisibility;
        // 0x3f is the union of all group bits. When none is set, every value falls back to 0 or
        // null and none of the setters below runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean viewModelNightMode = viewModel != null ? viewModel.nightMode : null;
                // Moves the slot-0 observer to the current nightMode object, or drops it when
                // there is none, so later toggles reach onChangeNightModeObservable.
                updateRegistration(0, viewModelNightMode);

                boolean nightMode = viewModelNightMode != null ? viewModelNightMode.get() : false;
        if((dirtyFlags & 0x31L) != 0) {
            if(nightMode) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
        }
                // For example, nightMode true gives both views text_night_mode, while false or a
                // missing view model gives text_day_mode.
                titleTextColor = nightMode ? getColorFromResource(titleView, R.color.text_night_mode) : getColorFromResource(titleView, R.color.text_day_mode);
                subtitleTextColor = nightMode ? getColorFromResource(subtitleView, R.color.text_night_mode) : getColorFromResource(subtitleView, R.color.text_day_mode);
            } else {
                subtitleTextColor = 0;
                titleTextColor = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<SpannableString> viewModelSnippet = viewModel != null ? viewModel.snippet : null;
                updateRegistration(1, viewModelSnippet);

                viewModelSnippetValue = viewModelSnippet != null ? viewModelSnippet.get() : null;
            } else {
                viewModelSnippetValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
                updateRegistration(2, viewModelTitle);

                viewModelTitleValue = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                viewModelTitleValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean viewModelShowTitle = viewModel != null ? viewModel.showTitle : null;
                updateRegistration(3, viewModelShowTitle);

                // A false or missing showTitle hides subtitleView with GONE, so it takes no space
                // in the row.
                boolean showTitle = viewModelShowTitle != null ? viewModelShowTitle.get() : false;
        if((dirtyFlags & 0x38L) != 0) {
            if(showTitle) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
                subtitleVisibility = showTitle ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            viewModelSnippetValue = null;
            viewModelTitleValue = null;
            titleTextColor = 0;
            subtitleTextColor = 0;
            subtitleVisibility = 0;
        }
        // Each setter runs only for its own group. After a snippet change alone (0x2), only
        // titleView's text is re-set and colors and visibility stay untouched.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.subtitleView.setTextColor(subtitleTextColor);
            this.titleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSnippetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
    }
}
