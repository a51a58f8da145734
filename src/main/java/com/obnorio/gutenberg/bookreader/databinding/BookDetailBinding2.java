/*
 * Abstract data-binding base for a book-detail layout: it keeps the attached BookDetailPresenter
 * in mViewModel and leaves setViewModel to subclasses.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;

public abstract class BookDetailBinding2 extends ViewDataBinding {
  protected BookDetailPresenter mViewModel;

  protected BookDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(BookDetailPresenter viewModel);
}
