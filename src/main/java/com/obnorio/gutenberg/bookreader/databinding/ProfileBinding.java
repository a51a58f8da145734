/*
 * Abstract binding with no view fields that holds only a bindable ProfileViewModel and an abstract
 * setter for a subclass to implement; localFieldCount goes straight to ViewDataBinding.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {

  @Bindable
  protected com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel viewModel;

  protected ProfileBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setViewModel(
      @Nullable com.obnorio.gutenberg.bookreader.ui.profile.ProfileViewModel viewModel);

}
