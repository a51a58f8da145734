/*
 * Declares the main-category detail screen binding: public references to an ImageView, a
 * RecyclerView, a Toolbar and a CollapsingToolbarLayout, plus a protected
 * MainCategoryDetailViewModel slot for a subclass to fill.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.main_category_detail.MainCategoryDetailViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class MainCategoryDetailBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  protected MainCategoryDetailViewModel mViewModel;

  /**
   * Stores the four views handed in by the subclass in the order given; none of them is checked
   * for null here.
   */
  protected MainCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }
}
