/*
 * Binds the book list layout to a BookFragmentViewModel through a two-bit dirty mask: 0x1 means
 * the view model changed and 0x2 means a full redraw. executeBindings consumes that mask to set
 * the toolbar title from the view model's request and, on full redraws only, the toolbar
 * elevation. The constructor maps the views and then calls invalidateAll, so the first pass
 * applies both.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.ArgumentBookRequest;
import com.obnorio.gutenberg.bookreader.ui.books.BookFragmentViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class BookListBindingImpl extends BookListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 2 and 3 of the array from mapBindings, which the constructor reads
        // as the recycler view and the search view; slot 0 is the root and slot 1 the toolbar.
        sViewsWithIds.put(R.id.recycler_view_book, 2);
        sViewsWithIds.put(R.id.floating_search_view, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public BookListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.arlib.floatingsearchview.FloatingSearchView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 already falls inside both masks that
                // executeBindings tests, 0x3 and 0x2.
                mDirtyFlags = 0x2L;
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
            setViewModel((BookFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only 0x1, so the next pass re-sets the title but skips the elevation, which is tested
     * against 0x2 alone.
     */
    public void setViewModel(BookFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under one lock means a setViewModel landing mid-pass sets
        // a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookFragmentViewModel viewModel = mViewModel;
        String viewModelRequestTitle = null;
        ArgumentBookRequest viewModelRequest = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model or a null request both yield a null title.
                viewModelRequest = viewModel != null ? viewModel.request : null;

                viewModelRequestTitle = viewModelRequest != null ? viewModelRequest.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(viewModelRequestTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
    }
}
