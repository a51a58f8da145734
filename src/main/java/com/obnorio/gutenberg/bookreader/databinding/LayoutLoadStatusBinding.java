package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.obnorio.gutenberg.bookreader.ui.base.BaseViewModel;

/**
 * Binds layout_load_status, the load indicator included by the feed, book detail and author detail
 * screens: the progress bar shows while the view model's loading state is set, the error text
 * while its error state is set.
 */
public class LayoutLoadStatusBinding extends BaseViewModelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.TextView errorText;
    /**
     * Bit 0 means the loading state changed, bit 1 the error state, bit 2 a view model was set,
     * bit 3 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public LayoutLoadStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLoadStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two observed slots: 0 loading state, 1 error state.
        super(bindingComponent, root, 2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.errorText = (android.widget.TextView) bindings[2];
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState(0x1L, fieldId);
            case 1 :
                return onChangeState(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChangeState(long flag, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        ObservableBoolean loadingState = null;
        ObservableBoolean errorState = null;
        boolean loading = false;
        boolean error = false;

        // 0xd = 0x1 loading | 0x4 viewModel | 0x8 all; 0xe swaps in 0x2 error.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getLoadingState()
                loadingState = viewModel.getLoadingState();
            }
            updateRegistration(0, loadingState);
            if (loadingState != null) {
                loading = loadingState.get();
            }
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.getErrorState()
                errorState = viewModel.getErrorState();
            }
            updateRegistration(1, errorState);
            if (errorState != null) {
                error = errorState.get();
            }
            this.errorText.setVisibility(error ? View.VISIBLE : View.GONE);
        }
    }
}
