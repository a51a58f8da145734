/*
 * Binds a MainCategoryViewModel's categories list to the screen's RecyclerView through
 * ViewBindings.setCategories. The view-model setter and the list observer OR bits into
 * mDirtyFlags. executeBindings then snapshots and clears the mask, re-registers on the current
 * list and passes that list on.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class MainCategoryBindingImpl extends MainCategoryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bits are 0x1 categories changed, 0x2 view model replaced and 0x4 full rebind; invalidateAll in
   * the constructor overwrites the -1 start value.
   */
  private long mDirtyFlags = -1L;

  public MainCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private MainCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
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
    // Id 1 maps to the view model, and any other id returns false so the caller knows nothing was
    // set.
    if (1 == variableId) {
      setViewModel((MainCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MainCategoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCategories((androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Category>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCategories(androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Category> ViewModelCategories, int fieldId) {
    // Only fieldId 0 sets 0x1; any other id returns false and no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    androidx.databinding.ObservableList<com.obnorio.gutenberg.bookreader.data.model.api.Category> ViewModelCategories = null;
    com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryViewModel ViewModel = mViewModel;

    // 0x7 covers all three bits, so a list change, a view-model swap or a full rebind all re-read
    // the list; with no view model, setCategories receives null.
    if ((dirtyFlags & 0x7L) != 0) {
      if (ViewModel != null) {
        ViewModelCategories = ViewModel.categories;
      }
      // Moves the list listener to the current view model's categories, so changes to a replaced
      // model's list stop triggering rebinds.
      updateRegistration(0, ViewModelCategories);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindings.setCategories(this.recyclerView, ViewModelCategories);
    }
  }
}
