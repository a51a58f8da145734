/*
 * Abstract binding for a reader control bar that keeps a label text, three floating action
 * buttons, the LinearLayout holding the controls and a counter text, plus a bindable
 * PageReaderViewModel.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ReaderControlsBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView textLabel;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton buttonFirst;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton buttonSecond;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton buttonThird;
  @NonNull
  public final android.widget.LinearLayout layoutControls;
  @NonNull
  public final android.widget.TextView textCounter;
  @Bindable
  protected com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel;

  /**
   * Each view argument is stored unchanged in its public final field, and localFieldCount, the
   * number of observables a subclass tracks, goes to ViewDataBinding.
   */
  protected ReaderControlsBinding(Object component, View root, int localFieldCount,
      android.widget.TextView textLabel,
      com.google.android.material.floatingactionbutton.FloatingActionButton buttonFirst,
      com.google.android.material.floatingactionbutton.FloatingActionButton buttonSecond,
      com.google.android.material.floatingactionbutton.FloatingActionButton buttonThird,
      android.widget.LinearLayout layoutControls,
      android.widget.TextView textCounter) {
    super(component, root, localFieldCount);
    this.textLabel = textLabel;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.layoutControls = layoutControls;
    this.textCounter = textCounter;
  }

  /**
   * Abstract here, so the subclass decides which views the model drives.
   */
  public abstract void setViewModel(
      @Nullable com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderViewModel viewModel);

}
