/*
 * Binds one text row: the text view shows the view model's text and a start drawable chosen from
 * its type, and a tap on the container calls the view model's onClick. Field changes and a new
 * view model set bits in mDirtyFlags under the object lock. executeBindings takes and clears those
 * bits, re-reads only the observables whose bits are set, re-registers observers on them and
 * updates the views. The constructor ends with invalidateAll, so the first pass binds everything
 * and attaches the click listener.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.TextItemViewModel;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;

public class CategoryItemBinding2 extends ItemMoreDataBinding implements PositionClickListener.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bits: 0x1 type, 0x2 text, 0x4 viewModel, 0x8 all
    private long mDirtyFlags = -1L;
    private final LinearLayout containerLayout;
    private final View.OnClickListener mCallback;

    public CategoryItemBinding2(DataBindingComponent component,
            View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2,
                sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 of the mapped views is the root container and slot 1 the text view handed up to the
     * superclass; the 2 passed up is the observed field count, matching registration slots 0
     * (type) and 1 (text).
     */
    private CategoryItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2
                , (TextView) bindings[1]
                );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Called only after mCallback is assigned, because the full-rebind bit 0x8 it sets is what
        // makes executeBindings attach that listener.
        invalidateAll();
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Dispatches by the slot used in updateRegistration: slot 0 is viewModel.type and slot 1
     * viewModel.text; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelType((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelType(
            ObservableField<java.lang.Integer> ViewModelType, int fieldId) {
        // Only field id 0, the id an ObservableField reports when its value is set, marks the type
        // bit; other ids return false and the change is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(
            ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
            setViewModel((TextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TextItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x4 matches both the 0xd (drawable) and 0xe (text) masks, so a new view model
        // refreshes both and re-registers its two observables.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The position argument is ignored, and a tap with no view model set does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        TextItemViewModel ViewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTypeBoolean = false;
        java.lang.Integer viewModelTypeGet = null;
        Drawable viewModelTypeBooleanTextViewAndroidAttrDrawableAuthorTextViewAndroidAttrDrawableCategory = null;
        ObservableField<java.lang.String> viewModelName = null;
        Context textViewContext = null;
        java.lang.String viewModelNameGet = null;
        ObservableField<java.lang.Integer> viewModelType1 = null;
        TextItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers type, viewModel and full rebind. Example: a type change sets only
            // 0x1; 0x1 & 0xd is nonzero, so the drawable is recomputed, while 0x1 & 0xe is 0, so
            // the text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.type
                            viewModelType1 = viewModel.type;
                        }
                        // Called even when the field is null, so the slot-0 observer follows
                        // whichever view model is current.
                        updateRegistration(0, viewModelType1);


                        if (viewModelType1 != null) {
                            // read viewModel.type.get()
                            viewModelTypeGet = viewModelType1.get();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.type.get()) == 1
                        viewModelTypeBoolean = ViewDataBinding.safeUnbox(viewModelTypeGet) == 1;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelTypeBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    textViewContext = textView.getContext();
                    if((dirtyFlags & 0xdL) != 0) {
                        // safeUnbox turns a null type into 0, so a missing view model or type gets
                        // ic_category; only a type of exactly 1 gets ic_author.
                        viewModelTypeBooleanTextViewAndroidAttrDrawableAuthorTextViewAndroidAttrDrawableCategory = androidx.appcompat.content.res.AppCompatResources.getDrawable(textViewContext, (viewModelTypeBoolean) ? R.drawable.ic_author : R.drawable.ic_category);
                    }
            }

                    if ((dirtyFlags & 0xeL) != 0) {
                                if (viewModel != null) {
                                    // read viewModel.text
                                    viewModelName = viewModel.text;
                                }
                                updateRegistration(1, viewModelName);


                                if (viewModelName != null) {
                                    // read viewModel.text.get()
                                    viewModelNameGet = viewModelName.get();
                                }
                    }
                }
        if ((dirtyFlags & 0x8L) != 0) {

            this.containerLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textView, viewModelTypeBooleanTextViewAndroidAttrDrawableAuthorTextViewAndroidAttrDrawableCategory);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelNameGet);
        }
    }
}
