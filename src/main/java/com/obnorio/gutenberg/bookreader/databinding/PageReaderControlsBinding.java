/*
 * Binds the page reader's control overlay to a PageReaderViewModel through one observable, its
 * loading flag. While loading is true, both control layouts are shown and the configuration layout
 * gets a translucent white background. While it is false, they are hidden and the background is
 * transparent. Bit 0x1 marks a loading change, 0x2 a new view model and 0x4 a full rebind, and
 * since all three fall in mask 0x7, any dirty bit recomputes every view that depends on loading.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;

public class PageReaderControlsBinding extends ReaderControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three floating buttons are found by resource id rather than by tag and stored at
        // indices 5 to 7 of the bindings array.
        sViewsWithIds.put(R.id.floating_text, 5);
        sViewsWithIds.put(R.id.floating_configuration, 6);
        sViewsWithIds.put(R.id.floating_control, 7);
    }

    /**
     * Replaced by 0x4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout configurationLayout;
    @NonNull
    private final android.widget.LinearLayout controlLayout;

    public PageReaderControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PageReaderControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the slot count, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.textLabel.setTag(null);
        this.layoutControls.setTag(null);
        this.configurationLayout = (android.widget.LinearLayout) bindings[0];
        this.configurationLayout.setTag(null);
        this.controlLayout = (android.widget.LinearLayout) bindings[1];
        this.controlLayout.setTag(null);
        this.textCounter.setTag(null);
        setRootTag(root);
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
                // 0x4 is the full-rebind bit. It matches both masks in executeBindings, so the
                // first pass also sets the text elevations.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds viewModel.loading, registered in executeBindings; only fieldId 0
                // marks it dirty.
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean loadingObservable = null;
        int configurationLayoutJavaLangObjectNullColor = 0;
        int controlLayoutAndroidVisibilityVisible = 0;
        com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: a loading flag of true gives translucent_white and View.VISIBLE. A
                // false flag, a null field or no view model gives transparent and View.GONE.
                if (viewModel != null) {
                    // read viewModel.loading
                    loadingObservable = viewModel.loading;
                }
                updateRegistration(0, loadingObservable);


                boolean loadingObservableGet = false;
                if (loadingObservable != null) {
                    // read viewModel.loading.get()
                    loadingObservableGet = loadingObservable.get();
                }

            // Bits 0x10 and 0x40 record a true loading flag, and 0x8 and 0x20 a false one.
            if((dirtyFlags & 0x7L) != 0) {
                if(loadingObservableGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.loading.get() ? @color/translucent_white : @color/transparent
                configurationLayoutJavaLangObjectNullColor = androidx.databinding.ViewDataBinding.getColorFromResource(configurationLayout, (loadingObservableGet) ? (R.color.translucent_white) : (R.color.transparent));


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                controlLayoutAndroidVisibilityVisible = ((loadingObservableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x4L) != 0) {

                // Elevation depends on no observable, so it is applied only on a full rebind,
                // using dp_3 read in pixels.
                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setTextElevation(this.textLabel, this.textLabel.getResources().getDimension(R.dimen.dp_3));
                com.obnorio.gutenberg.bookreader.utils.ViewBindings.setTextElevation(this.textCounter, this.textCounter.getResources().getDimension(R.dimen.dp_3));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // layoutControls and controlLayout share the same visibility value, so they always
                // appear and disappear together.
                this.layoutControls.setVisibility(controlLayoutAndroidVisibilityVisible);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.configurationLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(configurationLayoutJavaLangObjectNullColor));
                this.controlLayout.setVisibility(controlLayoutAndroidVisibilityVisible);
        }
    }
}
