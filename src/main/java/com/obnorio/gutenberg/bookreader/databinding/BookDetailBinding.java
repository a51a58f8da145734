/*
 * Abstract binding for the book detail layout that exposes two text views as public fields and
 * holds the BookDetailPresenter, which a subclass's setViewModel stores and reads while binding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;

public abstract class BookDetailBinding extends ViewDataBinding {
  public final TextView primaryText;

  public final TextView secondaryText;


  protected BookDetailPresenter viewModel;

  protected BookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(BookDetailPresenter viewModel);
}
