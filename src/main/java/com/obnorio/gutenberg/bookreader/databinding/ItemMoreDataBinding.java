/*
 * Declares the binding for one more-data list row: a public reference to its TextView, a protected
 * TextItemViewModel slot filled through the abstract setViewModel, and factory methods that
 * inflate R.layout.item_more_data into this type.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.TextItemViewModel;

public abstract class ItemMoreDataBinding extends ViewDataBinding {
  public final TextView textView;

  protected TextItemViewModel mViewModel;

  protected ItemMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(TextItemViewModel viewModel);

  /**
   * Passes the default binding component, so callers supply only the inflater, the parent and the
   * attach flag.
   */
  public static ItemMoreDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoreDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemMoreDataBinding>inflateInternal(inflater, R.layout.item_more_data, root, attachToRoot, component);
  }
}
