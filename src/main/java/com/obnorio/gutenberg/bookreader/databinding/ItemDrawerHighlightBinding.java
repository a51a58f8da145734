/*
 * Declares the highlight drawer row's binding: public references to its LinearLayout and
 * UnderlinedTextView, a protected HighlightItemViewModel slot that the subclass fills in
 * setViewModel, and factory methods that inflate R.layout.item_drawer_highlight into this type.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.reader.adapter.HighlightItemViewModel;
import com.obnorio.gutenberg.bookreader.view.reader.UnderlinedTextView;

public abstract class ItemDrawerHighlightBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final UnderlinedTextView text;

  protected HighlightItemViewModel mViewModel;

  /**
   * Keeps the two views passed in by the subclass; the local field count sizes the observed-field
   * slots that onFieldChange later receives.
   */
  protected ItemDrawerHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, UnderlinedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.text = text;
  }

  public abstract void setViewModel(HighlightItemViewModel viewModel);

  /**
   * Uses the default binding component, so callers pass only the inflater, the parent and the
   * attach flag; the four-argument overload does the inflation.
   */
  public static ItemDrawerHighlightBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDrawerHighlightBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemDrawerHighlightBinding>inflateInternal(inflater, R.layout.item_drawer_highlight, root, attachToRoot, component);
  }
}
