/*
 * Binds the category detail screen: the toolbar title and the category tag come from
 * viewModel.category, the header image from viewModel.title, and the subcategory tag from
 * viewModel.subCategories. Each tag is shown enabled on background_tag or disabled on
 * background_tag_disable. Changes to the three observables or a new view model set bits in
 * mDirtyFlags; executeBindings takes and clears them and recomputes only the view groups whose
 * mask matches. Taps on the two tags reach onItemClick, which forwards them to the view model with
 * index 0 or 1.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.data.model.api.SubCategory;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MainCategoryDetailBinding2 extends MainCategoryDetailBinding implements PositionClickListener.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_category_title, 5);
        sViewsWithIds.put(R.id.recycler_view_book, 6);
    }

    // bits: 0x1 category, 0x2 title, 0x4 subCategories, 0x8 viewModel, 0x10 all
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;
    private final TextView subCategoriesView;
    private final TextView categoryNameView;
    private final View.OnClickListener mCategoryClickListener;
    private final View.OnClickListener mSubCategoryClickListener;

    public MainCategoryDetailBinding2(DataBindingComponent component,
            View view) {
        // 7 is the size of the mapped array, one slot for each index 0 to 6 read by the
        // constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7,
                sIncludes, sViewsWithIds));
    }
    private MainCategoryDetailBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // 3 is the observed field count, matching registration slots 0 (category), 1 (title) and 2
        // (subCategories). Slot 5, mapped from txt_category_title, is handed up as the
        // CollapsingToolbarLayout.
        super(component, view, 3
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[6]
                , (Toolbar) bindings[2]
                , (CollapsingToolbarLayout) bindings[5]
                );
        // Tags are cleared on the views bound by index once fields hold them; the recycler and
        // collapsing layout reached by id keep theirs.
        this.imageView.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.subCategoriesView = (TextView) bindings[3];
        this.subCategoriesView.setTag(null);
        this.categoryNameView = (TextView) bindings[4];
        this.categoryNameView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // listeners
        mSubCategoryClickListener = new PositionClickListener(this, 1);
        mCategoryClickListener = new PositionClickListener(this, 2);
        // Placed after both listeners exist, because the 0x10 bit it sets is what attaches them in
        // executeBindings.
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
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Slots match the updateRegistration calls in executeBindings; an unknown slot reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategory((ObservableField<Category>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubCategories((androidx.databinding.ObservableList<SubCategory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategory(
            ObservableField<Category> ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(
            ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubCategories(
            androidx.databinding.ObservableList<SubCategory> ViewModelSubCategories, int fieldId) {
        // Reacts only to field id 0; any other id returns false and leaves the subcategory bit
        // clear.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; the cast throws if the value is not a
        // MainCategoryDetailViewModel, and other ids return false.
        if (1 == variableId) {
            setViewModel((MainCategoryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MainCategoryDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three masks 0x19, 0x1a and 0x1c, so a new view model rebinds every
            // view group and re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The subcategory tag (id 1) forwards index 0 and the category tag (id 2) forwards index
        // 1; nothing happens when no view model is set, and any other position is ignored.
        switch (position) {
                case 1: {
                    MainCategoryDetailViewModel ViewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        ViewModel.onItemClick(v, 0);
                    }
                    break;
                }
                case 2: {
                    MainCategoryDetailViewModel ViewModel = mViewModel;
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (ViewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        ViewModel.onItemClick(v, 1);
                    }
                    break;
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving mid-bind sets new
        // bits for the next pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category viewModelCategoryOGutenbergBookreaderDataModelApiCategoryName = null;
        java.lang.String viewModelTitle = null;
        boolean androidDatabindingCollectionsLNotNull = false;
        java.lang.String viewModelCategoryOGutenbergBookreaderDataModelApiCategoryNameString = null;
        ObservableField<java.lang.String> viewModelTitle1 = null;
        boolean viewModelCategoryBoolean = false;
        MainCategoryDetailViewModel viewModel = mViewModel;
        ObservableField<Category> viewModelCategory1 = null;
        Drawable viewModelSubCategoriesBooleanSubCategoriesViewAndroidAttrDrawableBackgroundTagAndroidAttrDrawableBackgroundTagDisable = null;
        androidx.databinding.ObservableList<SubCategory> viewModelSubCategories = null;
        int androidDatabindingCollectionsLSize = 0;
        Context subCategoriesViewContext = null;
        Drawable viewModelCategoryBooleanCategoryNameViewAndroidAttrDrawableBackgroundTagAndroidAttrDrawableBackgroundTagDisable = null;
        Context categoryNameViewContext = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is category, viewModel and full rebind; a title change (0x2) alone skips
            // this block and leaves the toolbar title and category tag as they are.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.category
                            viewModelCategory1 = viewModel.category;
                        }
                        updateRegistration(0, viewModelCategory1);


                        if (viewModelCategory1 != null) {
                            // read viewModel.category.get()
                            viewModelCategoryOGutenbergBookreaderDataModelApiCategoryName = viewModelCategory1.get();
                        }
                if((dirtyFlags & 0x19L) != 0) {
                    // With a null category the name stays null, so setTitle later receives null.
                    if(viewModelCategoryOGutenbergBookreaderDataModelApiCategoryName != null) {
                        // read viewModel.category.get().getName()
                        viewModelCategoryOGutenbergBookreaderDataModelApiCategoryNameString = viewModelCategoryOGutenbergBookreaderDataModelApiCategoryName.getName();
                    }
                }


                        // read (viewModel.category.get()) != (null)
                        viewModelCategoryBoolean = (viewModelCategoryOGutenbergBookreaderDataModelApiCategoryName) != (null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelCategoryBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    categoryNameViewContext = categoryNameView.getContext();
                    if((dirtyFlags & 0x19L) != 0) {
                        // Example: a null category gives viewModelCategoryBoolean false, so the
                        // tag gets background_tag_disable and is disabled below; any non-null
                        // category gets background_tag and is enabled.
                        viewModelCategoryBooleanCategoryNameViewAndroidAttrDrawableBackgroundTagAndroidAttrDrawableBackgroundTagDisable = ((viewModelCategoryBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(categoryNameViewContext, R.drawable.background_tag)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(categoryNameViewContext, R.drawable.background_tag_disable)));
                    }
            }

                    if ((dirtyFlags & 0x1aL) != 0) {
                                if (viewModel != null) {
                                    // read viewModel.title
                                    viewModelTitle1 = viewModel.title;
                                }
                                // Slot 1 tracks viewModel.title, which feeds only the header image
                                // below.
                                updateRegistration(1, viewModelTitle1);


                                if (viewModelTitle1 != null) {
                                    // read viewModel.title.get()
                                    viewModelTitle = viewModelTitle1.get();
                                }
                    }

                // Slot 2 observes the list itself; mask 0x1c is subCategories, viewModel and full
                // rebind.
                if ((dirtyFlags & 0x1cL) != 0) {
                            if (viewModel != null) {
                                // read viewModel.subCategories
                                viewModelSubCategories = viewModel.subCategories;
                            }
                            updateRegistration(2, viewModelSubCategories);


                            if (viewModelSubCategories != null) {
                                // read viewModel.subCategories.size()
                                androidDatabindingCollectionsLSize = viewModelSubCategories.size();
                            }


                            // read (viewModel.subCategories.size()) > (0)
                            androidDatabindingCollectionsLNotNull = (androidDatabindingCollectionsLSize) > (0);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(androidDatabindingCollectionsLNotNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        subCategoriesViewContext = subCategoriesView.getContext();
                        if((dirtyFlags & 0x1cL) != 0) {
                            // A null list counts as size 0. Example: three subcategories give 3 >
                            // 0, so the tag gets background_tag and is enabled; an empty or
                            // missing list gets background_tag_disable and is disabled.
                            viewModelSubCategoriesBooleanSubCategoriesViewAndroidAttrDrawableBackgroundTagAndroidAttrDrawableBackgroundTagDisable = ((androidDatabindingCollectionsLNotNull) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(subCategoriesViewContext, R.drawable.background_tag)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(subCategoriesViewContext, R.drawable.background_tag_disable)));
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The title, possibly null, goes to ViewBindings.setImageByName only when title,
            // viewModel or full rebind is dirty.
            ViewBindings.setImageByName(this.imageView, viewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.subCategoriesView, viewModelSubCategoriesBooleanSubCategoriesViewAndroidAttrDrawableBackgroundTagAndroidAttrDrawableBackgroundTagDisable);
            this.subCategoriesView.setEnabled(androidDatabindingCollectionsLNotNull);
        }
        // Listeners and toolbar elevation do not depend on the view model, so they are applied
        // only on a full rebind (0x10), such as the first pass after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.subCategoriesView.setOnClickListener(mSubCategoryClickListener);
            this.categoryNameView.setOnClickListener(mCategoryClickListener);
                ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryNameView, viewModelCategoryBooleanCategoryNameViewAndroidAttrDrawableBackgroundTagAndroidAttrDrawableBackgroundTagDisable);
            // Enabled state follows the same null check as the background, so a disabled category
            // tag does not pass taps to its click listener.
            this.categoryNameView.setEnabled(viewModelCategoryBoolean);
            this.toolbar.setTitle(viewModelCategoryOGutenbergBookreaderDataModelApiCategoryNameString);
        }
    }
}
