/*
 * Binds one sub-category item: its title text follows the view model's observable name, and a
 * click on the title calls the view model's onClick. A name change, a new view model or
 * invalidateAll each set a bit in mDirtyFlags. executeBindings then reads and clears those bits
 * under a lock and updates the text view.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.browse.SubCategoryViewModel;

public class TitleBinding extends ItemSubCategoryDetailBinding implements PositionClickListener.PositionClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView titleView;
    @NonNull
    private final View.OnClickListener clickListener;

    // bit 0: viewModel.name, 1: viewModel, 2: initial bind
    private long mDirtyFlags = -1L;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is asked for one slot, and the private constructor reads slot 0 as the title
        // text view.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View view,
                         Object[] objects) {
        // One observed field is tracked: the name, under local id 0.
        super(bindingComponent, view, 1
        );
        this.titleView = (TextView) objects[0];
        this.titleView.setTag(null);
        setRootTag(view);
        // The listener is created once and routes clicks back to onItemClick on this binding. It
        // is attached only on the initial bind.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because both masks in executeBindings include it, so a full
            // rebind also reattaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0 marks the name dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SubCategoryViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubCategoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int position, View clickedView) {
        SubCategoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubCategoryViewModel viewModel = mViewModel;
        ObservableField<String> Title = null;
        String title = null;

        // 0x7 covers the name, view model and initial-bind bits. Registration follows the current
        // model's name field, and with no model the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.name
                Title = viewModel.name;
            }
            updateRegistration(0, Title);


            if (Title != null) {
                // read viewModel.name.get()
                title = Title.get();
            }

        }
        // The click listener depends on no value, so it is set only when bit 2 is present.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    static {
        sViewsWithIds = null;
    }
}
