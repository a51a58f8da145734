/*
 * Abstract base for the reader content layout: it exposes the content container, the bottom panel
 * and the highlights RecyclerView as public fields, and leaves storing the ReaderViewModel to
 * subclasses.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.reader.ReaderViewModel;

public abstract class ReaderContentBinding extends ViewDataBinding {
  public final LinearLayout container;

  protected ReaderViewModel mViewModel;

  public final RelativeLayout bottomPanel;

  public final RecyclerView highlightsList;

  protected ReaderContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RelativeLayout bottomPanel, RecyclerView highlightsList) {
    // _localFieldCount sizes the table of observed fields; ReaderContentBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.bottomPanel = bottomPanel;
    this.highlightsList = highlightsList;
  }

  public abstract void setViewModel(ReaderViewModel viewModel);
}
