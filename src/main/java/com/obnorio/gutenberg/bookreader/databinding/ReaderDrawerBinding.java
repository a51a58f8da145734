/*
 * Abstract base for the reader's drawer layout, holding the nested ReaderContentBinding for the
 * included content, the DrawerLayout and the NavigationView, with a protected ReaderViewModel for
 * subclasses.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.obnorio.gutenberg.bookreader.ui.reader.ReaderViewModel;
import com.google.android.material.navigation.NavigationView;

public abstract class ReaderDrawerBinding extends ViewDataBinding {
  public final ReaderContentBinding readerContent;

  public final NavigationView navigationView;

  protected ReaderViewModel mViewModel;

  public final DrawerLayout drawerLayout;

  protected ReaderDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReaderContentBinding readerContent, DrawerLayout drawerLayout,
      FragmentContainerView tocContainer, NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    // readerContent is a separate binding, so the content views and their own view model are
    // reached through it rather than through this class.
    this.readerContent = readerContent;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }
}
