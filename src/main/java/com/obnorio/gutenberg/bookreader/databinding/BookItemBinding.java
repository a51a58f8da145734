/*
 * Abstract binding for the item_book layout that exposes its title text and cover image and
 * declares a setter for a BookItemViewModel; the static inflate methods build an instance from
 * that layout.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;

public abstract class BookItemBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView textTitle;
  @NonNull
  public final android.widget.ImageView imageCover;
  @Bindable
  protected com.obnorio.gutenberg.bookreader.browse.BookItemViewModel viewModel;

  protected BookItemBinding(Object component, View root, int localFieldCount,
      android.widget.TextView textTitle,
      android.widget.ImageView imageCover) {
    super(component, root, localFieldCount);
    this.textTitle = textTitle;
    this.imageCover = imageCover;
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent held by DataBindingUtil and forwards to the
    // four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_book into parent, attaching it only when attachToParent is
    // true, and returns the binding for the new views.
    return inflateInternal(inflater, R.layout.item_book, parent, attachToParent, component);
  }

  /**
   * Left abstract so the concrete binding decides how the model is stored and applied.
   */
  public abstract void setViewModel(
      @Nullable com.obnorio.gutenberg.bookreader.browse.BookItemViewModel viewModel);

}
