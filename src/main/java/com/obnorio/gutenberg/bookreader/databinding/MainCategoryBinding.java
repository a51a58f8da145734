/*
 * Declares the main-category screen binding with a public RecyclerView reference and a protected
 * MainCategoryViewModel slot; the subclass supplies the setter and the list binding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.home.main_category.MainCategoryViewModel;

public abstract class MainCategoryBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected MainCategoryViewModel mViewModel;

  protected MainCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
