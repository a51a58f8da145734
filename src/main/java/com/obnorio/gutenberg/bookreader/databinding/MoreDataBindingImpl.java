/*
 * Binds a MoreDataViewModel to a screen with a header TextView above a RecyclerView. The header
 * text is chosen from the view model's type value, and the list receives its titles through
 * ViewBindings.setTags. setViewModel and the two field observers OR bits into mDirtyFlags.
 * executeBindings snapshots and clears the mask, re-registers on the current fields and updates
 * only the views whose inputs changed.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

public class MoreDataBindingImpl extends MoreDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root LinearLayout; only its tag is cleared, and nothing is bound to it.
   */
  private final LinearLayout mboundView0;

  /**
   * The header line that shows the select-author or select-genre prompt.
   */
  private final TextView mboundView1;

  /**
   * Bits are 0x1 type, 0x2 titles, 0x4 view model replaced and 0x8 full rebind; 0x10 and 0x20
   * record which header branch was taken.
   */
  private long mDirtyFlags = -1L;

  public MoreDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MoreDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observed fields (type in slot 0, titles in slot 1), while the layout holds
    // three bound views, which is why mapBindings above is given 3.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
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
    if (1 == variableId) {
      setViewModel((MoreDataViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(MoreDataViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds viewModel.type and sets 0x1; slot 1 holds viewModel.titles and sets 0x2.
        return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((androidx.databinding.ObservableList<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableList<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the mask under the lock lets a change during this pass set a new bit and schedule
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxViewModelCountGet = 0;
    androidx.databinding.ObservableInt ViewModelCount = null;
    androidx.databinding.ObservableList<java.lang.String> ViewModelTitle = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCountGetInt1 = false;
    java.lang.String ViewModelCountGetInt2ViewModelSelectAuthorViewModelSelectGenre = null;
    com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModel ViewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd covers type, view model or full rebind. A titles-only change (0x2) skips the header
      // and leaves its text as it was.
      if ((dirtyFlags & 0xdL) != 0) {
        if (ViewModel != null) {
          ViewModelCount = ViewModel.type;
        }
        updateRegistration(0, ViewModelCount);


        if (ViewModelCount != null) {
          androidxDatabindingViewDataBindingSafeUnboxViewModelCountGet = ViewModelCount.get();
        }
        // Type 1 picks the author prompt. Any other value picks the genre prompt, including the
        // default 0 when the view model or type is null; for example, type 2 gives "Select
        // genre:".
        androidxDatabindingViewDataBindingSafeUnboxViewModelCountGetInt1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelCountGet) == 1;
        if((dirtyFlags & 0xdL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelCountGetInt1) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        ViewModelCountGetInt2ViewModelSelectAuthorViewModelSelectGenre = androidxDatabindingViewDataBindingSafeUnboxViewModelCountGetInt1 ? "Select author:" : "Select genre:";
      }
      // 0xe covers titles, view model or full rebind; re-registering slot 1 keeps the list
      // observer on the current view model's titles.
      if ((dirtyFlags & 0xeL) != 0) {
        if (ViewModel != null) {
          ViewModelTitle = ViewModel.titles;
        }
        updateRegistration(1, ViewModelTitle);
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ViewModelCountGetInt2ViewModelSelectAuthorViewModelSelectGenre);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Receives null when there is no view model.
      ViewBindings.setTags(this.recyclerView, ViewModelTitle);
    }
  }
}
