/*
 * Abstract base for the review-writing layout: it exposes the Toolbar as a public field and keeps
 * the attached WriteReviewViewModel in mViewModel for WriteReviewBindingImpl to bind and read.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.ui.write_review.WriteReviewViewModel;

public abstract class WriteReviewBinding extends ViewDataBinding {
  protected WriteReviewViewModel mViewModel;

  public final Toolbar toolbar;

  protected WriteReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
