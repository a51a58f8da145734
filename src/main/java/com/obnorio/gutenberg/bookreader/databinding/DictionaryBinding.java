/*
 * Abstract binding for a dictionary screen that exposes its button, list, toolbar and web view as
 * public fields and holds a DictionaryViewModel; a subclass must implement setViewModel to accept
 * the model.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryViewModel;

public abstract class DictionaryBinding extends ViewDataBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final WebView webView;


  /**
   * Protected so the implementing subclass can read it while binding; null until setViewModel
   * runs.
   */
  protected DictionaryViewModel viewModel;

  protected DictionaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(DictionaryViewModel viewModel);
}
