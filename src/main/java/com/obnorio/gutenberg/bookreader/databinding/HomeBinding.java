/*
 * Binds the home screen layout. The five views found by mapBindings are split between two places:
 * the search view, pager and tab layout go to SearchPagerBinding, and the root layout and toolbar
 * are kept here. No observable is registered, so onFieldChange never asks for a rebind. The only
 * binding work is a pass, gated by bit 0x2, that sets toolbar and tab elevation from
 * R.dimen.elevation. invalidateAll sets that bit, and executeBindings clears it.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.ui.home.HomePresenter;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.google.android.material.tabs.TabLayout;

public class HomeBinding extends SearchPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the pager and the search view are located by id, landing in slots 3 and 4.
        // mapBindings fills slots 0 to 2 from the layout's binding tags.
        sViewsWithIds.put(R.id.pager_home, 3);
        sViewsWithIds.put(R.id.floating_search_view, 4);
    }

    private final RelativeLayout rootLayout;
    private final Toolbar toolbar;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's call to invalidateAll
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View view) {
        // 5 is the size of the bindings array, with one slot for each view that the private
        // constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FloatingSearchView) bindings[4], (ViewPager) bindings[3],
                (TabLayout) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tags were only needed by mapBindings, so they are cleared once the views are in
        // hand.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(view);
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
            // 0x2 is the only bit that executeBindings tests, so a full rebind here always
            // reapplies both elevations.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false so the caller knows it was
        // not set.
        if (1 == variableId) {
            setViewModel((HomePresenter) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomePresenter viewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a bit set during the pass stays
            // for the next pass.
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
            ViewBindings.setTabElevation(this.tabLayout, this.tabLayout.getResources().getDimension(R.dimen.elevation));
        }
    }
}
