/*
 * Binds a sub-category screen: the view model's observable list of sub-categories fills a
 * RecyclerView, and the name of its category becomes the toolbar title. The list callback and
 * setViewModel only set dirty bits under the lock and request a rebind. executeBindings later
 * takes the mask, re-registers the list in slot 0 and updates only the views whose bits are set.
 * The bits are 0x1 for a list change, 0x2 for a view model and 0x4 for invalidate-all.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class SubCategoryDetailBinding extends SubCategoryBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // There are no included layouts and no id-only views, so mapBindings gets null for both
        // and finds only the three bound views.
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public SubCategoryDetailBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, SubCategoryDetailBinding.sIncludes, SubCategoryDetailBinding.sViewsWithIds));
    }

    private SubCategoryDetailBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // One observable slot, the sub-category list; array slot 0 is the root, 1 the toolbar and
        // 2 the list.
        super(bindingComponent, view, 1, (RecyclerView)array[2], (Toolbar)array[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag(null);
        this.categoryList.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Field id 0 sets bit 0x1; any other id returns false.
     */
    private boolean onChangeSubCategory(final ObservableList<SubCategory> subCategories, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included layouts, so only this binding's own bits count.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x4; both masks in executeBindings contain it, so a full pass
            // follows.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSubCategory((ObservableList<SubCategory>)object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        if (1 == variableId) {
            this.setViewModel((SubCategoryDetailViewModel)variable);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setViewModel(final SubCategoryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The mask is read and cleared in one locked step; bits set while views update stay
            // for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SubCategoryDetailViewModel viewModel = this.viewModel;
        String name = null;
        ObservableList<SubCategory> subCategories = null;
        Label_0091: {
            // 0x7 covers a list change, a new view model and invalidate-all; the list is
            // re-registered each time, so the binding follows a list that a new view model swaps
            // in.
            if ((mDirtyFlags & 0x7L) != 0x0L) {
                if (viewModel != null) {
                    subCategories = viewModel.subCategories;
                }
                this.updateRegistration(0, subCategories);
                // The title is recomputed only for 0x2 or 0x4; a change to the list alone falls
                // through to the null assignment, which has no effect because the title update
                // below tests the same bits.
                if ((mDirtyFlags & 0x6L) != 0x0L) {
                    Category category = null;
                    if (viewModel != null) {
                        category = viewModel.category;
                    }
                    // A null view model or category leaves name null, so the toolbar title is set
                    // to null.
                    if (category != null) {
                        name = category.getName();
                    }
                    break Label_0091;
                }
            }
            name = null;
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            ViewBindings.setSubCategories(this.categoryList, subCategories);
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.toolbar.setTitle(name);
        }
        // Elevation is set only on a full invalidate, such as the first pass run from the
        // constructor.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
    }
}
