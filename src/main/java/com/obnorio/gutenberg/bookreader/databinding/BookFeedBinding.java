/*
 * Abstract binding for a feed screen that keeps direct references to four RecyclerViews (featured,
 * popular, new and recent) and the ScrollView around them, together with a bindable
 * FeedBookViewModel.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BookFeedBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerFeatured;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPopular;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerNew;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerRecent;
  @NonNull
  public final android.widget.ScrollView scrollContainer;
  @Bindable
  protected com.obnorio.gutenberg.bookreader.ui.home.book_feed.FeedBookViewModel viewModel;

  /**
   * localFieldCount goes straight to ViewDataBinding as the number of observables a subclass
   * tracks, and each view argument is stored exactly as given.
   */
  protected BookFeedBinding(Object component, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerFeatured,
      androidx.recyclerview.widget.RecyclerView recyclerPopular,
      androidx.recyclerview.widget.RecyclerView recyclerNew,
      androidx.recyclerview.widget.RecyclerView recyclerRecent,
      android.widget.ScrollView scrollContainer) {
    super(component, root, localFieldCount);
    this.recyclerFeatured = recyclerFeatured;
    this.recyclerPopular = recyclerPopular;
    this.recyclerNew = recyclerNew;
    this.recyclerRecent = recyclerRecent;
    this.scrollContainer = scrollContainer;
  }

}
