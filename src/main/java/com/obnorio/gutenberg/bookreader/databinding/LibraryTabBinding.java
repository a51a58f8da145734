/*
 * Abstract binding for a library tab that exposes its RecyclerView and holds the
 * TabLibraryViewModel that LibraryTabBindingImpl sets and reads when binding the list.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.library.tab_library.TabLibraryViewModel;

public abstract class LibraryTabBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;


  protected TabLibraryViewModel viewModel;

  protected LibraryTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
