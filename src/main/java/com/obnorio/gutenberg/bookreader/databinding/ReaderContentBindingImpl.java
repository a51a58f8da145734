/*
 * Binds the reader content layout to a ReaderViewModel, switching between a contents view and a
 * highlights list with two tab labels. Observable changes, setViewModel and invalidateAll each set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask they hit. The highlights ObservableList and the
 * contentsSelected ObservableBoolean are watched in local slots 0 and 1, which onFieldChange maps
 * back to bits, and tab clicks arrive through PositionClickListener as onItemClick with index 1 or
 * 2.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.reader.HighlightImpl;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class ReaderContentBindingImpl extends ReaderContentBinding implements PositionClickListener.PositionClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 highlights list changed, 0x2 selection flag changed, 0x4 view model replaced, 0x8
     * full refresh including listener setup; starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView leftTab;
    private final TextView rightTab;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the panel needs an id lookup and lands in slot 5; the other views are found by
        // their binding tags in slots 0 to 4.
        sViewsWithIds.put(R.id.content, 5);
    }

    public ReaderContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReaderContentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two local fields are reserved, one per observed value: the highlights list in slot 0 and
        // the selected flag in slot 1.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[4]
            );
        this.container.setTag(null);
        this.highlightsList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftTab = (TextView) bindings[1];
        this.leftTab.setTag(null);
        this.rightTab = (TextView) bindings[2];
        this.rightTab.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags; 0x8 falls inside both the 0xd and 0xe
                // masks, so a full refresh still rebinds every view and reattaches the listeners.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHighlights((androidx.databinding.ObservableList<HighlightImpl>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHighlights(androidx.databinding.ObservableList<HighlightImpl> Highlights, int fieldId) {
        // Only a fieldId of 0 marks the view dirty; returning true reports the change as handled
        // so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReaderViewModel ViewModel) {
        // Bit 0x4 hits both the 0xd and 0xe masks, so a new view model rebinds the highlights list
        // and the tab visuals but does not reattach click listeners, which need 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Index 1 (left tab) selects tab 0 and index 2 (right tab) selects tab 1; a click before
        // any view model is set is ignored.
        switch (index) {
            case 1: {
                    ReaderViewModel viewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.onTabSelected(0);
                    }
                break;
            }
            case 2: {
                    ReaderViewModel viewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.onTabSelected(1);
                    }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while the views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderViewModel viewModel = mViewModel;
        int containerVisibility = 0;
        int highlightsVisibility = 0;
        int leftTabTextColor = 0;
        int rightTabTextColor = 0;
        Drawable leftTabBackground = null;
        Drawable rightTabBackground = null;
        androidx.databinding.ObservableList<HighlightImpl> viewModelHighlights = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers 0x1, 0x4 and 0x8; a change only to the selected flag skips this
            // block, since 0x2 & 0xd = 0.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.highlights
                    viewModelHighlights = viewModel.highlights;
                }
                // Registering null when the view model is absent stops observing any list
                // registered earlier in slot 0.
                updateRegistration(0, viewModelHighlights);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean viewModelContentsSelected = null;
                boolean contentsSelectedValue = false;
                if (viewModel != null) {
                    // read viewModel.contentsSelected
                    viewModelContentsSelected = viewModel.contentsSelected;
                }
                updateRegistration(1, viewModelContentsSelected);
                // A missing flag stays false, so the highlights tab is shown.
                if (viewModelContentsSelected != null) {
                    contentsSelectedValue = viewModelContentsSelected.get();
                }
                if (contentsSelectedValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }

                // the selected tab gets the highlighted background and dark text
                containerVisibility = (contentsSelectedValue) ? (View.VISIBLE) : (View.GONE);
                leftTabTextColor = (contentsSelectedValue) ? getColorFromResource(this.leftTab, R.color.black) : getColorFromResource(this.leftTab, R.color.light_gray);
                // Exactly one of container and highlightsList is visible: true gives VISIBLE and
                // GONE, false gives GONE and VISIBLE.
                highlightsVisibility = (contentsSelectedValue) ? (View.GONE) : (View.VISIBLE);
                leftTabBackground = (contentsSelectedValue) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leftTab.getContext(), R.drawable.background_tab_selected) : null;
                rightTabTextColor = (contentsSelectedValue) ? getColorFromResource(this.rightTab, R.color.light_gray) : getColorFromResource(this.rightTab, R.color.black);
                rightTabBackground = (contentsSelectedValue) ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rightTab.getContext(), R.drawable.background_tab_selected);
            }
        }
        // Uses the same 0xe mask as the computation above, so the views only receive values that
        // were just derived.
        if ((dirtyFlags & 0xeL) != 0) {
            this.container.setVisibility(containerVisibility);
            this.highlightsList.setVisibility(highlightsVisibility);
            ViewBindingAdapter.setBackground(this.leftTab, leftTabBackground);
            this.leftTab.setTextColor(leftTabTextColor);
            ViewBindingAdapter.setBackground(this.rightTab, rightTabBackground);
            this.rightTab.setTextColor(rightTabTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null list is still passed on when the view model or its list is missing.
            ViewBindings.setHighlights(this.highlightsList, viewModelHighlights);
        }
        // Listeners are attached only on a full refresh, bit 0x8, since the same two instances
        // serve for the life of this binding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.leftTab.setOnClickListener(clickListener1);
            this.rightTab.setOnClickListener(clickListener2);
        }
    }
}
