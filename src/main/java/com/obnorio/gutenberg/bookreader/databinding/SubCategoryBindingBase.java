/*
 * Holds the category list and toolbar views and a @Bindable SubCategoryDetailViewModel for a
 * sub-category binding. The constructor only stores the two views and forwards the local field
 * count to ViewDataBinding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.sub_category_detail.SubCategoryDetailViewModel;

public abstract class SubCategoryBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SubCategoryDetailViewModel viewModel;

  protected SubCategoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.toolbar = toolbar;
  }

}
