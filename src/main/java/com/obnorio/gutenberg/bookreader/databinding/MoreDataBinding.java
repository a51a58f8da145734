/*
 * Declares the more-data screen binding: a public RecyclerView reference and a protected
 * MoreDataViewModel slot, with setViewModel left to the subclass that updates the list and header
 * from it.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.more_data.MoreDataViewModel;

public abstract class MoreDataBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected MoreDataViewModel mViewModel;

  protected MoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(MoreDataViewModel viewModel);
}
