/*
 * Declares the title, cover and author views and a @Bindable BookDetailPresenter slot for a title
 * binding. The constructor stores the three views and forwards the local field count to
 * ViewDataBinding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;

public abstract class TitleBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView authorText;

  @Bindable
  protected BookDetailPresenter viewModel;

  protected TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView coverImage, TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.authorText = authorText;
  }

  /**
   * Abstract, so each concrete binding decides how a new presenter is stored and applied to these
   * views.
   */
  public abstract void setViewModel(@Nullable com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter viewModel);
}
