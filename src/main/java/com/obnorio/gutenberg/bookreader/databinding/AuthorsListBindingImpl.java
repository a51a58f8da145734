/*
 * Binds an AuthorViewModel to the authors list layout. setModel and invalidateAll set bits in
 * dirtyFlags and request a rebind, and executeBindings later snapshots and clears those bits to
 * decide which views to update. Bit 0x1 means the model changed and 0x2 means a full refresh. The
 * toolbar title follows either bit, while the elevation is applied only on a full refresh. The
 * private constructor maps the views, clears their tags and calls invalidateAll, so the first pass
 * always sets both the title and the elevation.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.authors.AuthorViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class AuthorsListBindingImpl extends AuthorsListBinding  {

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x2 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the recycler view's id at slot 2 of the three-slot array that mapBindings fills.
        // The private constructor reads slot 0 as the root and slot 1 as the toolbar.
        sViewsWithIds.put(R.id.recycler_view_author, 2);
    }

    public AuthorsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Setting the flags under the lock before requesting a rebind means the scheduled pass is
        // sure to see bit 0x2.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised. The cast throws ClassCastException for a value that is
        // not an AuthorViewModel, and any other id returns false without touching the flags.
        if (1 == variableId) {
            setModel((AuthorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setModel(@Nullable com.obnorio.gutenberg.bookreader.ui.authors.AuthorViewModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setModel that runs during this
            // pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String titleModelDataWrap = null;
        AuthorViewModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the title stays null and is passed to the toolbar as null.
                if (model != null) {
                    // read model.title
                    titleModelDataWrap = model.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setTitle(titleModelDataWrap);
        }
        // Only a full refresh reaches this block. For example, flags of 0x1 after setModel skip
        // it, since the elevation dimension does not depend on the model.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
    }

    private AuthorsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        // The root and toolbar tags are cleared once the mapped views have been read from the
        // array.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // invalidate flag values
        invalidateAll();
    }

    private final CoordinatorLayout rootLayout;
}
